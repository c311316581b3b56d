package com.soltetix.messenger.secretchat;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

/**
 * Explains secret chats (timed messages, no screenshots) before the first one. Going on marks
 * secret chat as used and answers RESULT_OK; anything else answers RESULT_CANCELED.
 */
public class SecretChatDialog extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        new AlertDialog.Builder(this)
                .setIcon(getAppInstance().getSecretChat().activeIcon)
                .setTitle(R.string.chat_secret_title)
                .setMessage(R.string.chat_secret_text)
                .setPositiveButton(R.string.app_next, (dialog, which) -> {
                    SharedPreferences prefs = getAppInstance().getSecretChat().prefs;
                    if (prefs != null) {
                        prefs.edit().putBoolean("usedAtLeastOnce", true).apply();
                    }
                    setResult(RESULT_OK);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
