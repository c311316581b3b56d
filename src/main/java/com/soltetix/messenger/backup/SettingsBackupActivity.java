package com.soltetix.messenger.backup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.PageCallbackInvoker;
import unnamed.SuccessCallback;
import unnamed.TaskExecutor;

/**
 * Backup settings: backing up needs the Google account (sign-in, request 1); once signed in
 * (PageCallbackInvoker 26) the backup runs (BackupWorker) and repeats at backupFrequency.
 */
public final class SettingsBackupActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public TaskExecutor executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_backup);
        setSupportActionBar(findViewById(R.id.toolbar));
        findViewById(R.id.button_backup).setOnClickListener(view -> {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null) {
                new PageCallbackInvoker(this, 26).invoke(account);
            } else {
                startActivityForResult(GoogleSignIn.getClient(this, com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new SuccessCallback(new PageCallbackInvoker(this, 26), 0));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void startBackup() {
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(BackupWorker.class));
        Toast.makeText(this, R.string.backup_started, Toast.LENGTH_SHORT).show();
    }
}
