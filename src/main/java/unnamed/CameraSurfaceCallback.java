/*
 * Starts and stops the chat activity's camera preview as the preview surface is created and
 * destroyed. The camera is held by the activity and may be null, in which case both callbacks do
 * nothing. A failure to attach or start the preview is logged rather than thrown.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;

/** Shows the walking-mode camera preview on the chat's surface once the surface exists. */
public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final ChatActivity activity;

    public CameraSurfaceCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            if (activity.camera != null) {
                // The surface has to be attached before startPreview, or the preview has nowhere
                // to draw.
                activity.camera.setPreviewDisplay(holder);
                activity.camera.startPreview();
            }
        } catch (Exception e) {
            AppHelpers.logException("ChatActivity.surfaceCreated", e);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.camera != null) {
            activity.camera.stopPreview();
        }
    }
}
