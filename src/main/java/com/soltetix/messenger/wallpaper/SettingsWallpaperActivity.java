package com.soltetix.messenger.wallpaper;

import android.os.Bundle;
import android.view.View;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;
import unnamed.PageCallbackInvoker;

/** Chat wallpaper: pick an image (1), a video (2) or a colour (3); PageCallbackInvoker 27 opens the picker. */
public final class SettingsWallpaperActivity extends BaseActivity {
    private static final int[] OPTIONS = {R.id.button_image, R.id.button_video, R.id.button_colour};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_wallpaper);
        setSupportActionBar(findViewById(R.id.toolbar));
        for (int id : OPTIONS) {
            findViewById(id).setOnClickListener(new DispatchClickListener(this, 28));
        }
    }

    // An option button was tapped (DispatchClickListener 28): its place in OPTIONS is the choice
    public final void onOptionClick(View view) {
        for (int i = 0; i < OPTIONS.length; i++) {
            if (OPTIONS[i] == view.getId()) {
                new PageCallbackInvoker(this, 27).invoke(i + 1);
            }
        }
    }
}
