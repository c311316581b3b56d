package unnamed;

import android.content.Intent;
import android.view.View;

import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

/**
 * A tile of the wallpaper grid: opens the preview of that catalogue wallpaper (mode + position) for the
 * grid's chat. The placeholder (position -1) is the wallpaper already set (check shows on it).
 */
public final class WallpaperGridClickListener implements View.OnClickListener {
    public final View check;
    public final SettingsWallpaperActivity activity;
    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperGridClickListener(View check, SettingsWallpaperActivity activity, WallpaperAdapter adapter, int position) {
        this.check = check;
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position < 0) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, WallpaperPreviewActivity.class)
                .putExtra(WallpaperPreviewActivity.EXTRA_NUMBER, adapter.chatId)
                .putExtra(WallpaperPreviewActivity.EXTRA_WALLPAPER_ID, adapter.mode + position), WallpaperPreviewActivity.REQUEST_CODE);
    }
}
