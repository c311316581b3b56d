package com.soltetix.messenger.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.WallpaperClickListener;
import unnamed.WallpaperPreviewBinding;
import unnamed.WallpaperUri;

/**
 * Previews a wallpaper for the chat with number (EXTRA_NUMBER; none: all chats): the catalogue wallpaper
 * EXTRA_WALLPAPER_ID (0 the built-in one), else an image or video (EXTRA_VIDEO) the user picks. Apply
 * (WallpaperClickListener) stores it and closes the screen with RESULT_OK.
 */
public class WallpaperPreviewActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int PICK_REQUEST = 1;
    public static final String EXTRA_NUMBER = "com.soltetix.messenger.chat.EXTRA_NUMBER";
    public static final String EXTRA_WALLPAPER_ID = "com.soltetix.messenger.wallpaper.EXTRA_WALLPAPER_ID";
    public static final String EXTRA_VIDEO = "com.soltetix.messenger.chat.EXTRA_VIDEO";

    public String number;
    public int wallpaperId;
    public Uri mediaUri;
    public WallpaperPreviewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = getIntent().getStringExtra(EXTRA_NUMBER);
        if (number == null) {
            number = "";
        }
        wallpaperId = getIntent().getIntExtra(EXTRA_WALLPAPER_ID, -1);
        binding = WallpaperPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.primaryButton.setOnClickListener(new WallpaperClickListener(this, 1));
        binding.secondaryButton.setOnClickListener(new WallpaperClickListener(this, 0));
        if (wallpaperId == 0) {
            binding.imageView.setImageResource(R.drawable.wallpaper);
        } else if (wallpaperId > 0) {
            // A video wallpaper shows its thumbnail; apply downloads the video
            Glide.with(this).load(WallpaperUri.getWallpaperUrl(this, wallpaperId, WallpaperUri.isInGroup(wallpaperId, 1500))).into(binding.imageView);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(
                    getIntent().getBooleanExtra(EXTRA_VIDEO, false) ? "video/*" : "image/*"), PICK_REQUEST);
        }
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
            Glide.with(this).load(mediaUri).into(binding.imageView);
        }
    }

    /** The wallpaper is stored: the chat screen reloads it from the result. */
    public void onWallpaperApplied() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_NUMBER, number));
        finish();
    }
}
