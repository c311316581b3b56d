/*
 * Before anything else is shown, the set is looked up in the sticker manager by the id in the
 * extra; if there is no such set, the screen closes. unlock hands unlockSet a progress callback:
 * -1 means the download failed, up to 100 is progress, and at 100 or -1 the screen is refreshed.
 * update builds the whole state from the manager: the coins, and whether the set is unlocked,
 * downloaded or still downloading (its id is in callbacks). The grid adapter is told to redraw at
 * every update.
 */
package com.soltetix.messenger.sticker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.ActionDispatcher;
import unnamed.MultiViewAdapter;
import unnamed.StickerContext;
import unnamed.UnitValue;

/**
 * One sticker set (EXTRA_STICKER_SET_ID): its stickers, and unlock for its price in coins (with the
 * download's progress; a free set is just downloaded); without enough coins the coin shop opens (ActionDispatcher 24), as does the
 * pulsing coins button (pulseView).
 */
public final class StickerSetActivity extends BaseActivity {
    public static final int initMarker = 0;

    public View pulseView;
    public StickerSet set;
    public RecyclerView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_set);
        setSupportActionBar(findViewById(R.id.toolbar));
        StickerContext stickers = getAppInstance().getStickerManager();
        // A missing extra gives -1, which getSet may not find; a null set closes the screen at
        // once.
        set = stickers.getSet(getIntent().getLongExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", -1L));
        if (set == null) {
            finish();
            // Returning here keeps the rest of setup from touching a null set.
            return;
        }
        setTitle(set.getName());
        int count = set.getStickers().size();
        ((TextView) findViewById(R.id.textView_text)).setText(getResources().getQuantityString(R.plurals.sticker_count, count, count));
        grid = findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(new MultiViewAdapter(set, stickers));
        pulseView = findViewById(R.id.button_coins);
        pulseView.setOnClickListener(view -> new ActionDispatcher(this, 24).invoke());
        findViewById(R.id.button_unlock).setOnClickListener(view -> unlock());
        update();
    }

    private void unlock() {
        ProgressBar progress = findViewById(R.id.progressBar);
        StickerContext stickers = getAppInstance().getStickerManager();
        // In the callback, a progress of 42 sets the bar to 42 and nothing else. A value of -1
        // puts the bar at 0 through the max, shows the failure toast and then refreshes the
        // screen.
        boolean started = stickers.unlockSet(set, percent -> {
            int value = (Integer) percent;
            progress.setProgress(Math.max(value, 0));
            if (value == -1) {
                Toast.makeText(this, R.string.sticker_unlockFailed, Toast.LENGTH_LONG).show();
            }
            if (value == 100 || value == -1) {
                // Only at the end of the download (100) or on a failure (-1) is the state read
                // again, so the unlock button and the bar are set to match.
                update();
            }
            return UnitValue.INSTANCE;
        });
        // If unlockSet does not start, the coin shop opens and the button stays as it was.
        if (!started) {
            new ActionDispatcher(this, 24).invoke();
            return;
        }
        // The bar is shown at once; the update that follows sets the views again from the
        // manager's callbacks.
        findViewById(R.id.button_unlock).setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        update();
    }

    /** The coins, and the unlock button while the set is locked and not downloading. */
    private void update() {
        StickerContext stickers = getAppInstance().getStickerManager();
        ((TextView) findViewById(R.id.textView_coins)).setText(String.valueOf(getAppInstance().getPrefs().getCoins()));
        // A download is under way while callbacks holds this set's id.
        boolean downloading = stickers.callbacks.containsKey(set.getId());
        Button unlock = findViewById(R.id.button_unlock);
        boolean unlocked = stickers.isUnlocked(set);
        // a free set (or one whose download failed) is downloaded for nothing
        unlock.setText(unlocked ? getString(R.string.sticker_download) : getString(R.string.sticker_unlock, set.getPrice()));
        // The && binds first, so the test is (unlocked and downloaded) or downloading. An unlocked
        // set whose files are missing keeps the button, labelled as a download; a locked set that
        // is not downloading keeps it, labelled with the price.
        unlock.setVisibility(unlocked && set.isDownloaded() || downloading ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(downloading ? View.VISIBLE : View.GONE);
        // The stickers are redrawn, so the files just downloaded appear in the grid.
        grid.getAdapter().notifyDataSetChanged();
    }

    /** Shows sticker page of the set (StickerSetCallback 0). */
    public void showPage(int page) {
        // The page is used as the grid's adapter position.
        grid.smoothScrollToPosition(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips the refresh if the set was not found.
        if (set != null) {
            update();
        }
    }
}
