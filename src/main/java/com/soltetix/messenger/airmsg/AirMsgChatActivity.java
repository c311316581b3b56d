package com.soltetix.messenger.airmsg;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soltetix.messenger.App;

import unnamed.AirMsgManager;
import unnamed.BackgroundTask;
import unnamed.ChatActivityRef;
import unnamed.EventDispatcher;
import unnamed.SmsHelper;

/**
 * The chat with one AirMsg peer: its texts are stored as AirMsg messages (transport type 3) of
 * the peer's conversation and sent over the open AirMsg session.
 */
public class AirMsgChatActivity extends ChatActivityRef {
    public static final int REQUEST_CODE = 0;
    public static final int companionFlag = 0;
    public static final String EXTRA_ADDRESS = "com.soltetix.messenger.airmsg.EXTRA_ADDRESS";

    public final AirMsgManager getService() {
        return getAppInstance().getAirMsg();
    }

    public final boolean hasSession() {
        return getService().connection != null;
    }

    /** Stores and sends one text; the message list reloads when it has been stored. */
    @Override
    public void sendMessage(String text, String contentType, byte[] data) {
        if (text != null) {
            App.runInBackground(new BackgroundTask(1, text, this), new EventDispatcher(0, this, "text/plain"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String peer = getIntent().getStringExtra(EXTRA_ADDRESS);
        address = peer != null ? peer : "";
        chatId = SmsHelper.getThreadIdForKey(this, address);
        setTitle(address);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.isEmpty()) {
                input.setText("");
                sendMessage(text, null, null);
            }
        });
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }
}
