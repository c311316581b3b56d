package com.soltetix.messenger.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.soltetix.messenger.App;
import com.soltetix.messenger.BaseActivity;

import unnamed.BackgroundTask;
import unnamed.UnitValue;

/**
 * Previews a wallpaper for the chat with number (EXTRA_NUMBER): an image the user picks. Apply
 * saves it as that chat's wallpaper (BackgroundTask 29) and closes the screen with RESULT_OK.
 */
public class WallpaperPreviewActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int PICK_REQUEST = 1;
    public static final String EXTRA_NUMBER = "com.soltetix.messenger.chat.EXTRA_NUMBER";
    public static final String EXTRA_WALLPAPER_ID = "com.soltetix.messenger.wallpaper.EXTRA_WALLPAPER_ID";

    public String number;
    public int wallpaperId;
    public Uri mediaUri;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = getIntent().getStringExtra(EXTRA_NUMBER);
        if (number == null) {
            number = "";
        }
        wallpaperId = getIntent().getIntExtra(EXTRA_WALLPAPER_ID, -1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Button apply = new Button(this);
        apply.setText(android.R.string.ok);
        apply.setOnClickListener(v -> apply());
        root.addView(imageView, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(apply);
        setContentView(root);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(
                getIntent().getBooleanExtra("com.soltetix.messenger.chat.EXTRA_VIDEO", false) ? "video/*" : "image/*"), PICK_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST) {
            if (resultCode != RESULT_OK || data == null || data.getData() == null) {
                finish();
                return;
            }
            mediaUri = data.getData();
            Glide.with(this).load(mediaUri).into(imageView);
        }
    }

    private void apply() {
        Drawable drawable = imageView.getDrawable();
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap == null) {
            finish();
            return;
        }
        App.runInBackground(new BackgroundTask(29, this, bitmap), saved -> {
            onWallpaperApplied();
            return UnitValue.INSTANCE;
        });
    }

    /** The wallpaper is stored: the chat screen reloads it from the result. */
    public void onWallpaperApplied() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_NUMBER, number));
        finish();
    }
}
