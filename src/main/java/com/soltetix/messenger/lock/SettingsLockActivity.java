package com.soltetix.messenger.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import messages.messenger.messages.R;

import unnamed.SettingsLockClickListener;

/**
 * Lock settings: the lock button sets the lock up (SettingsLockClickListener 0: the PIN pad, or the
 * calculator when gamify is on) or, asking for the code first, takes it off (kind 1); below, the
 * intruder records (when and where someone failed to unlock).
 */
public final class SettingsLockActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lock);
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
        getAppInstance().getPrefs().sharedPreferences.edit().putLong("lastIntrudersViewed", System.currentTimeMillis()).apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        update();
    }

    /** Shows the lock's state and the intruder records. */
    public void update() {
        boolean locked = getAppInstance().getPrefs().getLockCode() != null;
        Button lock = findViewById(R.id.button_lock);
        lock.setText(locked ? R.string.lock_off : R.string.lock_on);
        lock.setOnClickListener(new SettingsLockClickListener(this, locked ? 1 : 0));
        ArrayList<String> rows = new ArrayList<>();
        for (IntruderRecord record : getAppInstance().getPrefs().getIntruderRecords()) {
            rows.add(DateUtils.formatDateTime(this, record.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)
                    + String.format(Locale.ROOT, "  %.4f, %.4f", record.getLat(), record.getLng()));
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
