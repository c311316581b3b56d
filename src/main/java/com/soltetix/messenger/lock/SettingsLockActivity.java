package com.soltetix.messenger.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;

import messages.messenger.messages.R;

/** Lock settings: set up the calculator lock, and the intruder records (when someone failed to unlock). */
public final class SettingsLockActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lock);
        setSupportActionBar(findViewById(R.id.toolbar));
        findViewById(R.id.button_lock).setOnClickListener(view -> startActivity(new Intent(this, CalculatorOnboardingActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> rows = new ArrayList<>();
        for (IntruderRecord record : getAppInstance().getPrefs().getIntruderRecords()) {
            rows.add(DateUtils.formatDateTime(this, record.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        getAppInstance().getPrefs().sharedPreferences.edit().putLong("lastIntrudersViewed", System.currentTimeMillis()).apply();
    }
}
