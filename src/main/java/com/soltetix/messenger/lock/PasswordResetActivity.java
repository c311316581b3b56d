package com.soltetix.messenger.lock;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;

/**
 * Reached through "forgot password" on the lock screen, which locks the app for ten minutes.
 * Resetting (after an interstitial) clears the password time and sets the lock up again.
 */
public class PasswordResetActivity extends BaseActivity {
    public static final int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.lock_reset_text);
        Button reset = new Button(this);
        reset.setText(android.R.string.ok);
        reset.setOnClickListener(new DispatchClickListener(this, 21));
        root.addView(text);
        root.addView(reset);
        setContentView(root);
    }

    /** Starts the reset, as the button does. */
    public void resetPassword() {
        new DispatchClickListener(this, 21).onClick(null);
    }
}
