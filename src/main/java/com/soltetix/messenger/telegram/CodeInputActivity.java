package com.soltetix.messenger.telegram;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soltetix.messenger.BaseActivity;

import org.drinkless.tdlib.TdApi;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;
import unnamed.PageCallbackInvoker;

/**
 * Telegram sign-in, second step: the code Telegram sent. A code that is accepted closes the
 * screen (a new account then registers, TelegramClient); a wrong one shows an error (PageCallbackInvoker 3). A button opens the Telegram app,
 * where the code arrives.
 */
public class CodeInputActivity extends BaseActivity {
    public static final int requestCode = 0;

    public EditText codeInput;
    public Button checkButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        checkButton = new Button(this);
        checkButton.setText(android.R.string.ok);
        checkButton.setOnClickListener(v -> checkCode(codeInput.getText().toString().trim()));
        Button openTelegram = new Button(this);
        openTelegram.setText(R.string.telegram_codeInput_openTelegram_button);
        openTelegram.setOnClickListener(new DispatchClickListener(this, 5));
        root.addView(codeInput);
        root.addView(checkButton);
        root.addView(openTelegram);
        setContentView(root);
    }

    public void checkCode(String code) {
        if (!code.isEmpty()) {
            PageCallbackInvoker onResult = new PageCallbackInvoker(this, 3);
            getAppInstance().getTelegram().sendRequest(new TdApi.CheckAuthenticationCode(code), onResult::invoke);
        }
    }
}
