package com.soltetix.messenger.lock;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.MultiViewAdapter;

/**
 * The lock screen: the PIN is typed on a 3 x 4 pad. Once it is as long as the lock code it is
 * checked: the right code unlocks the app (RESULT_OK), a wrong one is cleared.
 */
public class PasswordActivity extends BaseActivity {
    /** The pad, row by row: null is an empty key, -1 backspace. */
    public static final Integer[] DIGITS = {1, 2, 3, 4, 5, 6, 7, 8, 9, null, 0, -1};
    /** The key labels in mode 1 (letters beside the digits, as on a phone), by digit. */
    public static final String[] DIGIT_LABELS = {"0", "1", "2 ABC", "3 DEF", "4 GHI", "5 JKL", "6 MNO", "7 PQRS", "8 TUV", "9 WXYZ"};
    public int mode;
    public String pin = "";
    public TextView pinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pinView = new TextView(this);
        pinView.setText(R.string.lock_enterPin);
        RecyclerView pad = new RecyclerView(this);
        pad.setLayoutManager(new GridLayoutManager(this, 3));
        pad.setAdapter(new MultiViewAdapter(this, 4));
        root.addView(pinView);
        root.addView(pad);
        setContentView(root);
    }

    /** Adds a typed digit, or takes one away for "\u232b". */
    public void append(String key) {
        pin = "\u232b".equals(key) ? pin.substring(0, Math.max(0, pin.length() - 1)) : pin + key;
        String code = getAppInstance().getPrefs().getLockCode();
        if (code != null && pin.length() >= code.length()) {
            if (pin.equals(code)) {
                getAppInstance().lastTimestamp = System.currentTimeMillis();
                setResult(RESULT_OK);
                finish();
                return;
            }
            pin = "";
        }
        pinView.setText(pin.isEmpty() ? getString(R.string.lock_enterPin) : "\u2022".repeat(pin.length()));
    }
}
