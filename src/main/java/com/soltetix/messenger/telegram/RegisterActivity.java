/*
 * Builds the sign-up form in code: two name fields and a button, all bundled into a
 * RegisterBinding. The button's listener gets that binding, the activity and the terms text from
 * resources, and reads the names from the binding when tapped.
 */
package com.soltetix.messenger.telegram;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.ActionClickListener;
import unnamed.RegisterBinding;

/**
 * Telegram sign-up for a new number: first and last name. The button shows Telegram's terms;
 * agreeing registers the account (ActionClickListener 10, TermsClickListener).
 */
public class RegisterActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public RegisterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText first = new EditText(this);
        EditText last = new EditText(this);
        Button register = new Button(this);
        register.setText(android.R.string.ok);
        root.addView(first);
        root.addView(last);
        root.addView(register);
        // Built before the listener is created, because the listener takes the binding and reads
        // both fields through it.
        binding = new RegisterBinding(root, first, last, register);
        register.setOnClickListener(new ActionClickListener(binding, 10, this, getString(R.string.telegram_register_termsText)));
        setContentView(root);
    }
}
