package com.soltetix.messenger.sticker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.ActionDispatcher;
import unnamed.StickerContext;

/**
 * One sticker set (EXTRA_STICKER_SET_ID): its stickers and the coins to unlock it; the pulsing
 * button (pulseView) opens the coin shop.
 */
public final class StickerSetActivity extends BaseActivity {
    public View pulseView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_set);
        setSupportActionBar(findViewById(R.id.toolbar));
        long id = getIntent().getLongExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", -1L);
        StickerContext stickers = getAppInstance().getStickerManager();
        StickerSet set = stickers.currentSet;
        int count = set != null && set.getId() == id ? set.getStickers().size() : 0;
        ((TextView) findViewById(R.id.textView_text)).setText(getResources().getQuantityString(R.plurals.sticker_count, count, count));
        pulseView = findViewById(R.id.button_coins);
        pulseView.setOnClickListener(view -> new ActionDispatcher(this, 24).invoke());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.textView_coins)).setText(String.valueOf(getAppInstance().getPrefs().getCoins()));
    }
}
