package com.soltetix.messenger.lock;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;
import unnamed.DispatchRunnable;

/**
 * Reached through "forgot PIN" on the lock screen, which locks the app for ten minutes
 * (lockedUntil). When they are over the reset runs (DispatchRunnable 19, or the button): after an
 * interstitial the password time goes back to 0, which takes the lock off, and the app opens.
 */
public class PasswordResetActivity extends BaseActivity {
    public static final int requestCode = 0;
    public Button resetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.lock_reset_text);
        resetButton = new Button(this);
        resetButton.setText(android.R.string.ok);
        resetButton.setOnClickListener(v -> resetPassword());
        root.addView(text);
        root.addView(resetButton);
        setContentView(root);
        long wait = getAppInstance().getPrefs().getLockedUntil() - System.currentTimeMillis();
        resetButton.setEnabled(wait <= 0);
        root.postDelayed(new DispatchRunnable(this, 19), Math.max(0L, wait));
    }

    /** Starts the reset (DispatchClickListener 21) once the ten minutes are over. */
    public void resetPassword() {
        if (System.currentTimeMillis() >= getAppInstance().getPrefs().getLockedUntil()) {
            resetButton.setEnabled(true);
            new DispatchClickListener(this, 21).onClick(resetButton);
        }
    }

    /** The app stays locked while the reset waits. */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
