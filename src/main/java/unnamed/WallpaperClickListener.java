/*
 * Handles the two buttons of the wallpaper preview screen: action 0 goes back and any other action
 * applies the wallpaper. Applying branches on activity.wallpaperId. Id 0 saves a
 * WallpaperDataStore for the current number straight to prefs, and a positive id hands work to a
 * background job. A negative id applies either the chosen video or the previewed image. Background
 * work runs through App.runInBackground, with a WallpaperCallback whose code differs per branch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.soltetix.messenger.App;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

import messages.messenger.messages.R;

public final class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperPreviewActivity activity;

    /**
     * 0 means back; every other value means apply.
     */
    public final int action;

    public WallpaperClickListener(WallpaperPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperPreviewActivity activity = this.activity;
        switch (action) {
            case 0:
                // Back behaves like the system back button by calling onBackPressed.
                activity.onBackPressed();
                break;
            default:
                int wallpaperId = activity.wallpaperId;
                // Id 0 needs no background work: the setting is stored synchronously and the
                // activity is notified right away.
                if (wallpaperId == 0) {
                    // number must have been set on the activity before this click.
                    AppPrefs prefs = activity.getAppInstance().getPrefs();
                    String number = activity.number;
                    if (number == null) {
                        // This call always throws; throw null only tells the compiler the branch
                        // ends. The same pattern guards each binding read below.
                        Intrinsics.throwUninitializedPropertyAccessException("number");
                        throw null;
                    }
                    prefs.setWallpaper(new WallpaperDataStore(number, 0, null));
                    activity.onWallpaperApplied();
                    break;
                } else if (wallpaperId > 0) {
                    // Ids in group 1500 are handled by ActionDispatcher without using the
                    // previewed bitmap.
                    if (WallpaperUri.isInGroup(wallpaperId, 1500)) {
                        // Hide buttons and show progress bar
                        WallpaperPreviewBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.primaryButton.setVisibility(View.INVISIBLE);

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.secondaryButton.setVisibility(View.INVISIBLE);

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.statusText.setVisibility(View.VISIBLE);
                        activity.getAppInstance();

                        App.runInBackground(new ActionDispatcher(activity, 25),
                                new WallpaperCallback(activity, 2));
                        // break ends the apply path, so the bitmap route below is skipped.
                        break;
                    }

                    WallpaperPreviewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Other positive ids reuse the bitmap already shown in the preview. A drawable
                    // that is not a BitmapDrawable, or has no bitmap, closes the screen instead.
                    Drawable drawable = binding.imageView.getDrawable();
                    Bitmap bitmap = null;
                    BitmapDrawable bitmapDrawable =
                            drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;

                    if (bitmapDrawable != null) {
                        bitmap = bitmapDrawable.getBitmap();
                    }
                    if (bitmap == null) {
                        activity.finish();
                        break;
                    }

                    // Derives the other UI mode from the ui_mode resource: "dark" gives "light",
                    // and any other value, "light" included, gives "dark".
                    String sourceMode = activity.getResources().getString(R.string.ui_mode);
                    String targetMode;
                    if (sourceMode.equals("dark")) {
                        targetMode = "light";
                    } else {
                        targetMode = "dark";
                    }

                    // Both mode paths for the same id are passed to BitmapTask, so the background
                    // job receives the paths for both modes together with the bitmap.
                    String sourceModePath =
                            WallpaperUri.getPath(activity.wallpaperId, sourceMode, false);
                    String targetModePath =
                            WallpaperUri.getPath(activity.wallpaperId, targetMode, false);
                    WallpaperPreviewBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The buttons are hidden and progress is shown before the job starts, as in
                    // the group 1500 branch.
                    binding2.primaryButton.setVisibility(View.INVISIBLE);
                    binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding2.secondaryButton.setVisibility(View.INVISIBLE);
                    binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding2.progressBar.setVisibility(View.VISIBLE);
                    binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.statusText.setVisibility(View.VISIBLE);
                    activity.getAppInstance();
                    App.runInBackground(new BitmapTask(activity,
                                    sourceModePath, targetModePath, bitmap, 3),
                            new WallpaperCallback(activity, 3));

                } else if (activity.getIntent().getBooleanExtra("com.soltetix.messenger.chat.EXTRA_VIDEO", false)) {
                    // Video wallpapers come from mediaUri. A null uri returns quietly, and unlike
                    // the positive-id branches, no progress UI is shown.
                    Uri uri = activity.mediaUri;
                    if (uri == null) {
                        return;
                    }
                    activity.getAppInstance();
                    App.runInBackground(
                            new UriTask(activity, uri, 1),
                            new WallpaperCallback(activity, 4));

                } else {
                    WallpaperPreviewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Negative ids that are not videos apply the previewed bitmap through
                    // BackgroundTask, or finish the screen if no bitmap is shown.
                    Drawable drawable = binding.imageView.getDrawable();
                    Bitmap bitmap = null;
                    BitmapDrawable bitmapDrawable =
                            drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;

                    if (bitmapDrawable != null) {
                        bitmap = bitmapDrawable.getBitmap();
                    }
                    if (bitmap == null) {
                        activity.finish();
                    } else {
                        activity.getAppInstance();
                        App.runInBackground(new BackgroundTask(29, activity, bitmap), new WallpaperCallback(activity, 0));
                    }
                }
        }
    }
}
