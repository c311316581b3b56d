package com.soltetix.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;

/**
 * Asks the user to make this the default SMS app and to grant the permissions it needs; it closes
 * (RESULT_OK) once both are done. The only screen that opens without the permissions.
 */
public class DefaultSmsAppActivity extends BaseActivity {
    /** The request code of the default-SMS-app request. */
    public static final int requestCode = 1;
    public boolean pendingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.defaultSmsApp_text, getString(R.string.app_name)));
        Button button = new Button(this);
        button.setText(R.string.defaultSmsApp_button);
        button.setOnClickListener(v -> request());
        root.addView(text);
        root.addView(button);
        setContentView(root);
    }

    /** The default-SMS-app request first, then (DispatchClickListener 7) the permissions. */
    public void request() {
        pendingRequest = true;
        if (!getAppInstance().isDefaultSmsApp()) {
            getAppInstance().requestDefaultSmsApp(this, requestCode);
        } else {
            new DispatchClickListener(this, 7).onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getAppInstance().isDefaultSmsApp() && getAppInstance().hasRequiredPermissions()) {
            pendingRequest = false;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == requestCode && getAppInstance().isDefaultSmsApp() && !getAppInstance().hasRequiredPermissions()) {
            new DispatchClickListener(this, 7).onClick(null);
        }
    }
}
