package com.soltetix.messenger.chat;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

/**
 * Explains walking mode (the camera shows behind the chat) before its first use. Going on allows
 * walking mode and answers RESULT_OK; anything else answers RESULT_CANCELED.
 */
public class WalkingModeDialog extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_walkingmode)
                .setTitle(R.string.chat_walkingMode_title)
                .setMessage(R.string.chat_walkingMode_text)
                .setPositiveButton(R.string.app_next, (dialog, which) -> {
                    getAppInstance().getPrefs().setWalkingAllowed(true);
                    setResult(RESULT_OK);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
