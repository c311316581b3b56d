package com.soltetix.messenger.main;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;

import messages.messenger.messages.R;

/** Message ringtone: the device's notification sounds; a tap plays it and makes it the ringtone ("ringtone"). */
public final class SettingsRingtoneActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public Uri selectedUri;
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_ringtone);
        setSupportActionBar(findViewById(R.id.toolbar));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        while (cursor != null && cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
            uris.add(manager.getRingtoneUri(cursor.getPosition()));
        }
        String stored = getAppInstance().getPrefs().sharedPreferences.getString("ringtone", null);
        selectedUri = stored != null ? Uri.parse(stored) : null;
        ListView list = findViewById(R.id.listView);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        list.setItemChecked(uris.indexOf(selectedUri), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selectedUri = uris.get(position);
            getAppInstance().getPrefs().sharedPreferences.edit().putString("ringtone", selectedUri.toString()).apply();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, selectedUri);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
