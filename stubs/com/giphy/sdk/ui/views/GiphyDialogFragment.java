// Stand-in for the Giphy SDK GIF picker: it shows an empty grid and returns no media unless a test hands some over (select).
package com.giphy.sdk.ui.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;

public class GiphyDialogFragment extends DialogFragment {
    GifSelectionListener gifSelectionListener;
    boolean selected;

    public static GiphyDialogFragment newInstance() {
        return new GiphyDialogFragment();
    }

    public GifSelectionListener getGifSelectionListener() {
        return gifSelectionListener;
    }

    public void setGifSelectionListener(GifSelectionListener listener) {
        this.gifSelectionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new GiphyDialogView(inflater.getContext());
    }

    // A GIF picked in the grid: only a test hands one over.
    public void select(Media media) {
        selected = true;
        if (gifSelectionListener != null) {
            gifSelectionListener.onGifSelected(media, null, GPHContentType.gif);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!selected && gifSelectionListener != null) {
            gifSelectionListener.onDismissed(GPHContentType.gif);
        }
    }

    // The close button.
    public static void k(GiphyDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        void onDismissed(GPHContentType selectedContentType);

        void didSearchTerm(String term);
    }
}
