package com.soltetix.messenger.lock;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

import unnamed.ClickActionListener;
import unnamed.MultiViewAdapter;

/**
 * The lock screen: the PIN is typed on a 3 x 4 pad. In mode 1 (asking, the default) a PIN as long
 * as the lock code is checked: the right one unlocks the app (RESULT_OK), a wrong one is cleared and
 * leaves an intruder record; "forgot PIN" leads to the reset. In mode 0 a new four-digit PIN is
 * typed twice and becomes the lock code.
 */
public class PasswordActivity extends LockScreenActivity {
    /** The pad, row by row: null is an empty key, -1 backspace. */
    public static final Integer[] DIGITS = {1, 2, 3, 4, 5, 6, 7, 8, 9, null, 0, -1};
    /** The key labels in mode 1 (letters beside the digits, as on a phone), by digit. */
    public static final String[] DIGIT_LABELS = {"0", "1", "2 ABC", "3 DEF", "4 GHI", "5 JKL", "6 MNO", "7 PQRS", "8 TUV", "9 WXYZ"};
    public static final int NEW_PIN_LENGTH = 4;
    public String pin = "";
    /** Mode 0: the new PIN typed first, waiting for its repetition. */
    public String newPin;
    public TextView pinView;
    public TextView forgotView;
    /** What the PIN line says while no digit is typed. */
    public int hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pinView = new TextView(this);
        RecyclerView pad = new RecyclerView(this);
        pad.setLayoutManager(new GridLayoutManager(this, 3));
        pad.setAdapter(new MultiViewAdapter(this, 4));
        root.addView(pinView);
        root.addView(pad);
        if (mode != 0) {
            forgotView = new TextView(this);
            forgotView.setText(R.string.lock_forgot);
            forgotView.setOnClickListener(v -> showForgotDialog());
            root.addView(forgotView);
        }
        setContentView(root);
        show(mode != 0 ? R.string.lock_enterPin : R.string.lock_newPin);
    }

    /** Adds a typed digit, or takes one away for "\u232b". */
    public void append(String key) {
        pin = "\u232b".equals(key) ? pin.substring(0, Math.max(0, pin.length() - 1)) : pin + key;
        if (mode == 0) {
            if (pin.length() == NEW_PIN_LENGTH) {
                if (newPin == null) {
                    newPin = pin;
                    pin = "";
                    AppHelpers.logEvent(this, App.AnalyticsEvent.LockEntered);
                    show(R.string.lock_confirmPin);
                } else if (newPin.equals(pin)) {
                    getAppInstance().getLock().setCode(pin);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    newPin = null;
                    pin = "";
                    show(R.string.lock_pinMismatch);
                }
                return;
            }
        } else {
            String code = getAppInstance().getPrefs().getLockCode();
            if (code != null && pin.length() >= code.length()) {
                if (getAppInstance().getLock().check(pin)) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                pin = "";
                show(R.string.lock_wrongPin);
                return;
            }
        }
        pinView.setText(pin.isEmpty() ? getString(hint) : "\u2022".repeat(pin.length()));
    }

    public void show(int text) {
        hint = text;
        pinView.setText(text);
    }

    /** "Forgot PIN": agreeing locks the app for ten minutes, then the reset (ClickActionListener 22). */
    public void showForgotDialog() {
        Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.lock_forgot).setMessage(R.string.lock_forgot_text)
                .setPositiveButton(R.string.app_next, null).setNegativeButton(android.R.string.cancel, null).show();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionListener(22, this, dialog));
    }
}
