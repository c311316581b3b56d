package com.soltetix.messenger;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.soltetix.messenger.bubble.ChatHeadService;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.utils.ConversationContactCache;

import messages.messenger.messages.R;

import unnamed.MessageRecord;
import unnamed.NotificationChannels;

/**
 * Posts the notification of a received message: ACTION_NOTIFY_MESSAGE with the message's id in
 * the app's store (EXTRA_ID) shows its sender and text on the "notification" channel (or, with a
 * ringtone chosen, a channel of that sound), one notification per conversation; a tap opens the
 * chat. Muted conversations and the chat on screen get none.
 */
public final class NotificationService extends Service {
    public static final String ACTION_NOTIFY_MESSAGE = "com.soltetix.messenger.ACTION_NOTIFY_MESSAGE";
    public static final String EXTRA_ID = "com.soltetix.messenger.EXTRA_ID";
    /** The id of the persistent notification; message notifications use 1000 + the thread id. */
    public static final int notificationId = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NOTIFY_MESSAGE.equals(intent.getAction())) {
            long id = intent.getLongExtra(EXTRA_ID, -1L);
            App.runInBackground(() -> {
                notifyMessage(id);
                return null;
            }, result -> {
                stopSelf(startId);
                return null;
            });
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    public void notifyMessage(long id) {
        MessageRecord message;
        try (Cursor cursor = getContentResolver().query(ContentUris.withAppendedId(Provider.MESSAGES_URI, id), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            message = new MessageRecord(cursor);
        }
        App app = AppHelpers.getApp(this);
        BaseActivity current = app.baseActivity;
        if (message.address == null || app.getPrefs().isConversationMuted(message.address)
                || (current instanceof ChatActivity && current.resumed && message.address.equals(((ChatActivity) current).address))) {
            return;
        }
        String name = ConversationContactCache.lookup(this, message.address).getName();
        Intent open = new Intent(this, ChatActivity.class).setData(Uri.parse("smsto:" + message.address))
                .putExtra("com.soltetix.messenger.chat.EXTRA_THREAD_ID", message.threadId);
        int notification = 1000 + (int) message.threadId;
        // The chat's ringtone, else the app's (SettingsRingtoneActivity), on a channel of that sound; else the default.
        String ringtone = app.getPrefs().getChatSettings(message.address).getString("ringtone", app.getPrefs().sharedPreferences.getString("ringtone", null));
        Uri sound = ringtone != null ? Uri.parse(ringtone) : null;
        String channel = sound != null ? "notification_" + Integer.toHexString(ringtone.hashCode()) : "notification";
        if (sound != null) {
            // The system plays it: a sound of the app's own files (a picked music file) is lent to it.
            if ("messages.messenger.messages.fileprovider".equals(sound.getAuthority())) {
                grantUriPermission("com.android.systemui", sound, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            NotificationChannels.createChannel(this, channel, getString(R.string.notification_notification_channelName),
                    R.string.notification_notification_channelDescription, NotificationManager.IMPORTANCE_HIGH, sound);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSound(sound != null ? sound : Settings.System.DEFAULT_NOTIFICATION_URI)
                .setSmallIcon(R.drawable.ic_tab_messages)
                .setContentTitle(name != null ? name : message.address)
                .setContentText(message.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.body))
                .setWhen(message.date)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(PendingIntent.getActivity(this, notification, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        getSystemService(NotificationManager.class).notify(notification, builder.build());
        // With chat heads on, the sender also shows as a chat head.
        if (app.getPrefs().isChatHeadsEnabled() && Settings.canDrawOverlays(this)) {
            startService(new Intent(this, ChatHeadService.class).putExtra(ChatHeadService.EXTRA_ADDRESS, message.address)
                    .putExtra(ChatHeadService.EXTRA_THREAD_ID, message.threadId).putExtra(ChatHeadService.EXTRA_TEXT, message.body));
        }
        AppHelpers.logEvent(this, App.AnalyticsEvent.MessageReceived);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
