package unnamed;

import android.view.View;

import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import java.io.File;

import messages.messenger.messages.R;

/**
 * The preview's apply, once its background work is done (on the main thread), by kind: 0 a picked image
 * was saved, 2 a catalogue video was downloaded, 3 a catalogue image was saved, 4 a picked video was
 * copied. The wallpaper is stored for the preview's chat (or all chats) and the preview closes; when the
 * work failed the preview says so and shows its buttons again.
 */
public final class WallpaperCallback implements Callback {
    public final WallpaperPreviewActivity activity;
    public final int kind;

    public WallpaperCallback(WallpaperPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        int type = kind == 0 ? WallpaperDataStore.CUSTOM_IMAGE : kind == 4 ? WallpaperDataStore.CUSTOM_VIDEO : activity.wallpaperId;
        WallpaperDataStore wallpaper = new WallpaperDataStore(activity.number, type, type < 0 ? "" : null);
        File file = wallpaper.getFile(activity);
        if (Boolean.FALSE.equals(result) || file == null || !file.exists()) {
            WallpaperPreviewBinding binding = activity.binding;
            binding.progressBar.setVisibility(View.GONE);
            binding.statusText.setText(R.string.wallpaper_failed);
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
            return UnitValue.INSTANCE;
        }
        activity.getAppInstance().getPrefs().setWallpaper(wallpaper);
        activity.onWallpaperApplied();
        return UnitValue.INSTANCE;
    }
}
