/*
 * Observes the Glide image request of MmsDetailActivity: a failure is written to the debug log
 * under the showPart tag, and a success passes through untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.MmsDetailActivity;

/** The MMS image load of the detail screen: logs a failure; Glide shows the image itself. */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final MmsDetailActivity activity;

    public ImageLoadListener(MmsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        AppHelpers.logDebug("MmsDetailActivity.showPart", "Image load failed: " + e);
        // Returning false leaves the failure to Glide, which then applies its usual error handling
        // to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the target itself.
        return false;
    }
}
