package com.soltetix.messenger.main;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.CallbackDispatcher;
import unnamed.RingtoneSettingsFragment;

/**
 * The message ringtone, of the app or, with EXTRA_ADDRESS, of one contact: tabs of the device's
 * notification sounds, its ringtones and the music picked as ringtones (RingtoneSettingsFragment);
 * EXTRA_TAB opens one. A tap plays a sound and selects it; the selection is kept ("ringtone") when
 * the screen is left.
 */
public final class SettingsRingtoneActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public static final String EXTRA_TAB = "com.soltetix.messenger.main.SettingsRingtoneActivity.EXTRA_TAB";
    public static final String EXTRA_ADDRESS = "com.soltetix.messenger.main.SettingsRingtoneActivity.EXTRA_ADDRESS";
    public Uri selectedUri;
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_ringtone);
        setSupportActionBar(findViewById(R.id.toolbar));
        mediaPlayer = new MediaPlayer();
        String stored = settings().getString("ringtone", null);
        selectedUri = stored != null ? Uri.parse(stored) : null;
        ViewPager2 pager = findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return RingtoneSettingsFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), pager, new CallbackDispatcher(this, 0)).attach();
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, DEFAULT_TAB), false);
    }

    /** The settings the ringtone is kept in: the contact's chat settings, else the app's. */
    public SharedPreferences settings() {
        String address = getIntent().getStringExtra(EXTRA_ADDRESS);
        return address != null ? getAppInstance().getPrefs().getChatSettings(address) : getAppInstance().getPrefs().sharedPreferences;
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.reset();
        settings().edit().putString("ringtone", selectedUri != null ? selectedUri.toString() : null).apply();
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
