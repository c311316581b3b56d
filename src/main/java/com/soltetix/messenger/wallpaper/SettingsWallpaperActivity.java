/*
 * Loads the wallpaper catalogue in the background, then adds one tab per category and records each
 * category's count in WallpaperDataStore.counts. Selecting a tab puts a new WallpaperAdapter for
 * that category's mode on the three-column grid. All three option buttons route to onOptionClick,
 * which turns the button's place in OPTIONS into the choice. A returned colour is stored as the
 * wallpaper, and any successful result rebuilds the grid for the selected tab.
 */
package com.soltetix.messenger.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.App;
import com.soltetix.messenger.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;
import messages.messenger.messages.R;

import unnamed.AdPositions;
import unnamed.AppContextHolder;
import unnamed.DispatchClickListener;
import unnamed.HttpFetcher;
import unnamed.PageCallbackInvoker;
import unnamed.UnitValue;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperDataStore;

/**
 * The wallpaper of all chats: a grid of the catalogue's wallpapers, a tab per category (the catalogue
 * index wallpapers.json on the wallpaper server: name, mode = first id, count), and the options to pick
 * an image (1), a video (2) or a colour (3); PageCallbackInvoker 27 opens them.
 */
public final class SettingsWallpaperActivity extends BaseActivity {
    /**
     * Order matters: a button's index plus one is the choice passed on, so reordering changes what
     * each button opens.
     */
    private static final int[] OPTIONS = {R.id.button_image, R.id.button_video, R.id.button_colour};

    public AdPositions adPositions;
    public TabLayout tabs;
    public RecyclerView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_wallpaper);
        setSupportActionBar(findViewById(R.id.toolbar));
        for (int id : OPTIONS) {
            // One kind of listener for all three buttons; onOptionClick tells them apart by view
            // id.
            findViewById(id).setOnClickListener(new DispatchClickListener(this, 28));
        }
        adPositions = new AdPositions(getAppInstance(), "Wallpapers");
        tabs = findViewById(R.id.tabLayout);
        grid = findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // Added before any tab exists; TabLayout selects the first tab added, so this listener
        // also loads the first category's grid.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the integer mode set in showCatalogue.
                grid.setAdapter(new WallpaperAdapter(SettingsWallpaperActivity.this, "", (Integer) tab.getTag()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The network read runs off the main thread; the result handler only ever receives the
        // array or null.
        App.runInBackground(() -> {
            HttpFetcher fetcher = new HttpFetcher(AppContextHolder.getString("urlWallpapers") + "wallpapers.json");
            try {
                return new JSONArray(new String(ByteStreamsKt.readBytes(fetcher.open()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Any read or parse failure is rethrown wrapped.
                throw new IllegalStateException(e);
            } finally {
                // Closed whether the read succeeded or failed.
                fetcher.close();
            }
        }, catalogue -> {
            // Without a catalogue no tabs are added and the grid stays empty.
            if (catalogue != null) {
                showCatalogue((JSONArray) catalogue);
            }
            return UnitValue.INSTANCE;
        });
    }

    private void showCatalogue(JSONArray catalogue) {
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject category = catalogue.optJSONObject(i);
            // Keyed by mode: a repeated mode overwrites the earlier count, and a missing field
            // reads as 0.
            WallpaperDataStore.counts.put(category.optInt("mode"), category.optInt("count"));
            tabs.addTab(tabs.newTab().setText(category.optString("name")).setTag(category.optInt("mode")));
        }
    }

    // An option button was tapped (DispatchClickListener 28): its place in OPTIONS is the choice
    public final void onOptionClick(View view) {
        // For example, tapping the colour button matches index 2 and passes 3.
        for (int i = 0; i < OPTIONS.length; i++) {
            if (OPTIONS[i] == view.getId()) {
                new PageCallbackInvoker(this, 27).invoke(i + 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing, not even the grid.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 3 && data != null) {
            // Stored as the chat options panel stores a colour
            int colour = data.getIntExtra(WallpaperColourActivity.EXTRA_COLOUR, 0);
            // The wallpaper gets an empty name, id 0 and the colour as a 0x-prefixed base-16
            // string.
            getAppInstance().getPrefs().setWallpaper(new WallpaperDataStore("", 0, "0x" + Integer.toString(colour, 16)));
        }
        // With no selected tab (-1) the first one is used; before the catalogue loads there is no
        // tab and the grid stays as it is.
        TabLayout.Tab tab = tabs.getTabAt(Math.max(tabs.getSelectedTabPosition(), 0));
        if (tab != null) {
            grid.setAdapter(new WallpaperAdapter(this, "", (Integer) tab.getTag()));
        }
    }
}
