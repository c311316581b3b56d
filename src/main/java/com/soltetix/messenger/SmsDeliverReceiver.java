/*
 * The parts are grouped by originating address in a `LinkedHashMap` and appended in arrival order.
 * Each sender ends up with one body, and senders keep the order they were first seen in. `goAsync`
 * keeps the broadcast alive until the background task's callback finishes it.
 */
package com.soltetix.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.LinkedHashMap;

import unnamed.DispatchTask;

/**
 * SMS_DELIVER (the app is the default SMS app): joins the parts of each sender's message and
 * stores them in the background (DispatchTask 9), which skips blocked senders and notifies.
 */
public class SmsDeliverReceiver extends BroadcastReceiver {
    public static final int initMarker = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null) {
            return;
        }
        LinkedHashMap<String, String> bodies = new LinkedHashMap<>();
        for (SmsMessage part : parts) {
            // Null parts and parts without an address are dropped.
            String address = part != null ? part.getOriginatingAddress() : null;
            if (address != null) {
                String body = bodies.get(address);
                bodies.put(address, (body != null ? body : "") + part.getMessageBody());
            }
        }
        // Nothing usable was left, so no async work is started and the broadcast ends normally.
        if (bodies.isEmpty()) {
            return;
        }
        // This must come before the handoff, because the pending result is finished only in the
        // callback.
        PendingResult pending = goAsync();
        App.runInBackground(new DispatchTask(bodies, context, intent, 9), result -> {
            pending.finish();
            return null;
        });
    }
}
