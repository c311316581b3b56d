// Stand-in for the Giphy SDK GifView: an ImageView that keeps the Media it shows.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.giphy.sdk.core.models.Media;

public class GifView extends AppCompatImageView {
    Media media;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public static void a(GifView view, Media media) {
        view.setMedia(media);
    }
}
