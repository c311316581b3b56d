/*
 * The layout `activity_airmsg_chat` is bound by hand into `ChatBinding`, and the peer's id comes
 * from `EXTRA_ADDRESS`. The conversation is then resolved in the background by
 * `MessageCallback.threadFor`, and `AirMsgChatCallback` takes the result. Every send looks up the
 * `AirMsgManager`'s current `SocketConnection` through `getService`, so the session in force at
 * send time is the one used. Texts go through `BackgroundTask`; files go through `sendFile`, which
 * stores the message before sending it.
 */
package com.soltetix.messenger.airmsg;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetix.messenger.App;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.db.Provider;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.io.FilesKt;
import messages.messenger.messages.R;
import unnamed.AirMsgChatCallback;
import unnamed.AirMsgClickListener;
import unnamed.AirMsgManager;
import unnamed.BackgroundTask;
import unnamed.ChatActivityRef;
import unnamed.ChatBinding;
import unnamed.EventDispatcher;
import unnamed.HandshakeResult;
import unnamed.MessageCallback;
import unnamed.MessagePart;
import unnamed.MessageRecord;
import unnamed.SocketConnection;

/**
 * The chat with one AirMsg peer (address = its user id): its messages are stored as AirMsg
 * messages (transport type 3) of the peer's conversation and sent over the open AirMsg session.
 * Without a session a banner offers to turn AirMsg on.
 */
public class AirMsgChatActivity extends ChatActivityRef {
    public static final int REQUEST_CODE = 0;
    public static final int companionFlag = 0;
    public static final String EXTRA_ADDRESS = "com.soltetix.messenger.airmsg.EXTRA_ADDRESS";
    public ChatBinding binding;

    /**
     * Nothing is cached: each call asks the app for its manager.
     */
    public final AirMsgManager getService() {
        return getAppInstance().getAirMsg();
    }

    /**
     * A session is simply a non-null connection on the manager.
     */
    public final boolean hasSession() {
        return getService().connection != null;
    }

    /** Stores and sends one text (its input is cleared) or one file; the list reloads once stored. */
    @Override
    public void sendMessage(String text, String contentType, byte[] data) {
        // Data takes precedence: a call with both data and text sends only the file.
        if (data != null) {
            App.runInBackground(() -> sendFile(contentType, data), new EventDispatcher(0, this, contentType));
        } else if (text != null && !text.isEmpty()) {
            App.runInBackground(new BackgroundTask(1, text, this), new AirMsgChatCallback(this, 2));
            ChatInputFragment input = getInputFragment();
            if (input != null) {
                // The input is cleared at once, before the background send has finished.
                input.setText("");
            }
        }
    }

    /**
     * (Background) Saves the file, stores it as a sent message with the file as its attachment and
     * sends it; as with a text, only a file that went out is marked delivered (2048).
     */
    private Uri sendFile(String contentType, byte[] data) {
        // A MIME type ending in vcard gives "vcf". Otherwise the mapped extension is used, for
        // example "image/jpeg" gives "jpg", and an unmapped type gives "bin".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
        File file = new File(getCacheDir(), "airmsg_" + System.currentTimeMillis() + "."
                + (contentType.toLowerCase(Locale.ROOT).endsWith("vcard") ? "vcf" : extension != null ? extension : "bin"));
        FilesKt.writeBytes(file, data);
        ArrayList parts = new ArrayList();
        parts.add(new MessagePart(contentType, null, Uri.fromFile(file)));
        ContentValues values = new ContentValues();
        values.put("type", 2);
        // The message is stored with status 32. Only a `sendFile` that returns true raises it to
        // 2048, so a failed or sessionless send keeps 32.
        values.put("status", 32);
        values.put("address", address);
        values.put("transport_type", 3);
        values.put("mime_type", contentType);
        values.put("parts", MessageRecord.partsToJson(parts));
        // The row goes into the conversation given by `chatId`.
        Uri uri = getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, chatId), values);
        // The connection is read once, so the null check and the send use the same object.
        SocketConnection connection = getService().connection;
        if (uri != null && connection != null && connection.sendFile(file.getName(), contentType, data)) {
            values.clear();
            values.put("status", 2048);
            getContentResolver().update(uri, values, null, null);
        }
        // The URI is handed to the `EventDispatcher` callback; it is null if the insert failed.
        return uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_airmsg_chat, null, false);
        binding = new ChatBinding((ConstraintLayout) root, root.findViewById(R.id.adViewContainer),
                root.findViewById(R.id.button_closeQuickReply), root.findViewById(R.id.button_deactivateScheduled),
                root.findViewById(R.id.button_disableQuickReply), root.findViewById(R.id.frame_keyboard),
                root.findViewById(R.id.imageView_wallpaper), root.findViewById(R.id.infoBanner),
                root.findViewById(R.id.layout_extra), root.findViewById(R.id.layout_menu),
                root.findViewById(R.id.layout_messages), root.findViewById(R.id.layout_scheduled),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.quickReply),
                root.findViewById(R.id.surfaceView), root.findViewById(R.id.textView_scheduled),
                root.findViewById(R.id.toolbar));
        setContentView(binding.container);
        setSupportActionBar(binding.toolbar);
        keyboardFrame = binding.frameKeyboard;
        // The bubbles take AirMsg's colour, as a chat's take the chat colour
        getMessagesFragment().adapter.setAccentColor(getColor(R.color.airmsg));
        ChatInputFragment input = getInputFragment();
        inputField = input != null ? input.getInputField() : null;
        String peer = getIntent().getStringExtra(EXTRA_ADDRESS);
        // A missing extra leaves the address empty rather than null, so the `equals` call below is
        // always possible.
        address = peer != null ? peer : "";
        HandshakeResult user = getService().selected;
        // The peer's user name is shown only when the manager's selected peer matches this
        // address; otherwise the raw id is shown.
        getSupportActionBar().setTitle(user != null && address.equals(user.userId) ? user.userName : address);
        binding.toolbar.setOnClickListener(new AirMsgClickListener(this, 1));
        // Whether to show the banner is decided from the session state at creation.
        if (!hasSession()) {
            binding.infoBanner.setText(R.string.airmsg_off);
            binding.infoBanner.setVisibility(View.VISIBLE);
            binding.infoBanner.setOnClickListener(new AirMsgClickListener(this, 0));
        }
        // The conversation lookup runs off the main thread; `AirMsgChatCallback` mode 1 receives
        // its result.
        App.runInBackground(() -> MessageCallback.threadFor(this, address), new AirMsgChatCallback(this, 1));
    }
}
