/*
 * Shows the palette as square swatches in a five-column grid. A tap on a swatch returns its colour
 * to the caller with RESULT_OK and closes the screen.
 */
package com.soltetix.messenger.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import com.soltetix.messenger.BaseActivity;

/** Picks a plain colour as chat wallpaper: the colour is returned as EXTRA_COLOUR (ARGB). */
public class WallpaperColourActivity extends BaseActivity {
    public static final String EXTRA_COLOUR = "com.soltetix.messenger.chat.EXTRA_COLOUR";
    // The accent palette chat_accent_0..9 (pinned at 0x7f050041..).
    public static final int PALETTE_START = 2131034177;
    /**
     * The palette is read as this many consecutive colour ids starting at PALETTE_START.
     */
    public static final int PALETTE_SIZE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(5);
        // A fifth of the screen width: on a 1080 px screen each swatch is 216 px square, and 10
        // swatches fill two rows.
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        for (int n = 0; n < PALETTE_SIZE; n++) {
            // Each id is PALETTE_START plus the index, so the palette ids must stay contiguous.
            int color = getColor(PALETTE_START + n);
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // Each listener captures the colour of its own iteration.
            swatch.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_COLOUR, color));
                finish();
            });
            grid.addView(swatch, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        setContentView(grid);
    }
}
