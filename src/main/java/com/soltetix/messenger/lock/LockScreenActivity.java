package com.soltetix.messenger.lock;

import android.os.Bundle;

import com.soltetix.messenger.BaseActivity;

import unnamed.LockManager;

/**
 * What the two lock screens (PIN pad and calculator) share: their mode, 1 asking for the code (the
 * default) or 0 setting a new one, and how a screen that asks when the app opens leaves.
 */
public abstract class LockScreenActivity extends BaseActivity {
    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(LockManager.EXTRA_MODE, 1);
    }

    /** A lock screen left over from before the code was given closes. */
    @Override
    public void onResume() {
        super.onResume();
        if (mode != 0 && getCallingActivity() == null && !getAppInstance().getLock().isLocked()) {
            finish();
        }
    }

    /** Asked for the code when the app opened, back leaves the app locked; asked by a screen, back cancels. */
    @Override
    public void onBackPressed() {
        if (mode != 0 && getCallingActivity() == null) {
            moveTaskToBack(true);
        } else {
            finish();
        }
    }
}
