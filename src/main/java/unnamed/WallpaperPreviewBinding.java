/*
 * Looks up the preview screen's views once, by id, from an inflated root, so the activity and
 * WallpaperCallback can reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import messages.messenger.messages.R;

/** The views of activity_wallpaper_preview: the wallpaper, apply (primary) and back (secondary), the progress. */
public final class WallpaperPreviewBinding {
    public final View root;
    public final ImageView imageView;
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;
    public final ProgressBar progressBar;
    public final TextView statusText;

    /**
     * Each lookup searches root by id, and a layout that lacks an id leaves that field null.
     */
    public WallpaperPreviewBinding(View root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.imageView);
        this.primaryButton = root.findViewById(R.id.button_apply);
        this.secondaryButton = root.findViewById(R.id.button_back);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.statusText = root.findViewById(R.id.textView_status);
    }

    public static WallpaperPreviewBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent attaches the root nowhere and gives it no parent layout
        // params, so the caller has to place root itself.
        return new WallpaperPreviewBinding(inflater.inflate(R.layout.activity_wallpaper_preview, null));
    }
}
