package com.soltetix.messenger.backup;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.services.drive.model.File;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.db.Provider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.internal.Ref;
import messages.messenger.messages.R;

import unnamed.BackgroundTask;
import unnamed.DispatchTask;
import unnamed.PageCallbackInvoker;
import unnamed.ResultHolder;
import unnamed.SuccessCallback;
import unnamed.SwitchRunnable2;
import unnamed.TaskDispatcher;
import unnamed.TaskDispatcher2;
import unnamed.TaskExecutor;
import unnamed.TaskRunner;
import unnamed.UnitValue;

/**
 * Backup settings: backing up needs the Google account (sign-in, request 1); once signed in
 * (PageCallbackInvoker 26) the messages go to the account's Drive (TaskRunner), and repeat at
 * backupFrequency. The screen shows the date of the last backup, and restore brings its messages
 * back into the app's store.
 */
public final class SettingsBackupActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public TaskExecutor executor;
    public TextView statusView;
    public ProgressBar progressBar;
    /** What the sign-in is for: 0 a backup, 1 a restore. */
    public int pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_backup);
        setSupportActionBar(findViewById(R.id.toolbar));
        statusView = findViewById(R.id.textView_lastBackup);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.button_backup).setOnClickListener(view -> signedIn(0));
        findViewById(R.id.button_restore).setOnClickListener(view -> signedIn(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        showLastBackup();
    }

    /** Runs the action with the signed-in account, or asks to sign in first. */
    private void signedIn(int action) {
        pendingAction = action;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), 1);
        } else if (action == 0) {
            new PageCallbackInvoker(this, 26).invoke(account);
        } else {
            restore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new SuccessCallback(account -> {
                if (pendingAction == 0) {
                    new PageCallbackInvoker(this, 26).invoke(account);
                } else {
                    restore();
                }
                return UnitValue.INSTANCE;
            }, 0));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TaskExecutor executor() {
        if (executor == null) {
            executor = new TaskExecutor(this);
        }
        return executor;
    }

    /** The date of the last backup on Drive (BackgroundTask 2); signed out, the request to sign in. */
    public void showLastBackup() {
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            statusView.setText(R.string.backup_signIn);
            return;
        }
        BackgroundTask lookup = new BackgroundTask(2, executor().drive, (ResultHolder) (file, date) -> {
            statusView.setText(date != null ? getString(R.string.backup_last, App.dateTimeFormat.format((Date) date)) : getString(R.string.backup_none));
            return UnitValue.INSTANCE;
        });
        executor().executor.execute(lookup::invoke);
    }

    /** Backs the messages up now (DispatchTask 2), showing the progress and then the new date. */
    public final void startBackup() {
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchTask backup = new DispatchTask(new TaskRunner(this, executor().drive), 2, handler, progressHolder(R.string.backup_failed));
        progressBar.setVisibility(View.VISIBLE);
        executor().executor.execute(backup::invoke);
    }

    /**
     * Restore: the backup file is downloaded (progress to 25, TaskDispatcher 2) and each of its
     * messages the store lacks goes back in, in its thread on this device (to 100, TaskDispatcher 3);
     * errors, and no backup at all, end it (TaskDispatcher2 16).
     */
    public final void restore() {
        Handler handler = new Handler(Looper.getMainLooper());
        ResultHolder holder = progressHolder(R.string.backup_restoreFailed);
        progressBar.setVisibility(View.VISIBLE);
        executor().executor.execute(() -> {
            try {
                File file = null;
                for (File found : executor.drive.files().list().setSpaces("appDataFolder").setQ("name='smsbackup.json'")
                        .setFields("files(id,size)").execute().getFiles()) {
                    file = found;
                }
                if (file == null) {
                    handler.post(new TaskDispatcher2(16, holder, new java.io.FileNotFoundException("smsbackup.json")));
                    return;
                }
                File backup = file;
                Ref.LongRef received = new Ref.LongRef();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                executor.drive.files().get(file.getId()).executeMediaAndDownloadTo(new OutputStream() {
                    @Override
                    public void write(int b) {
                        write(new byte[]{(byte) b}, 0, 1);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        bytes.write(b, off, len);
                        received.element += len;
                        handler.post(new TaskDispatcher(holder, 2, received, backup));
                    }
                });
                JSONArray rows = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                Ref.IntRef done = new Ref.IntRef();
                Ref.IntRef total = new Ref.IntRef();
                total.element = rows.length();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, row.getString(key));
                    }
                    // The old phone's ids mean nothing here: a message this device lacks goes into the
                    // thread of its address, under new ids (a received SMS into the system's inbox too)
                    values.remove("_id");
                    values.remove("thread_id");
                    values.remove("system_id");
                    if (!held(values)) {
                        getContentResolver().insert(threadOf(values.getAsString("address")), values);
                    }
                    done.element = i + 1;
                    handler.post(new TaskDispatcher(holder, 3, done, total));
                }
                handler.post(new SwitchRunnable2(holder, 7));
            } catch (Exception e) {
                AppHelpers.logException("SettingsBackupActivity.restore", e);
                handler.post(new TaskDispatcher2(16, holder, e));
            }
        });
    }

    /** Whether the store holds this message already: the same address, text, date and type. */
    private boolean held(ContentValues values) {
        StringBuilder where = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        for (String column : new String[]{"address", "body", "date", "type"}) {
            String value = values.getAsString(column);
            where.append(where.length() > 0 ? " AND " : "").append(column).append(value == null ? " IS NULL" : "=?");
            if (value != null) {
                args.add(value);
            }
        }
        try (Cursor cursor = getContentResolver().query(Provider.MESSAGES_URI, new String[]{"_id"}, where.toString(), args.toArray(new String[0]), null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /** Where a restored message goes: the thread of its address on this device, made when there is none. */
    private Uri threadOf(String address) {
        if (address == null) {
            return Provider.MESSAGES_URI;
        }
        try (Cursor cursor = getContentResolver().query(Uri.withAppendedPath(Provider.ADDRESS_URI, Uri.encode(address)), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, cursor.getLong(0)) : Provider.MESSAGES_URI;
        }
    }

    /** Shows the progress (percent) of a backup or restore; at 100 the new state, on an error the message. */
    private ResultHolder progressHolder(int failure) {
        return (progress, error) -> {
            progressBar.setProgress((Integer) progress);
            if (error != null) {
                progressBar.setVisibility(View.GONE);
                statusView.setText(failure);
            } else if ((Integer) progress == 100) {
                progressBar.setVisibility(View.GONE);
                showLastBackup();
            }
            return UnitValue.INSTANCE;
        };
    }
}
