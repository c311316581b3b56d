package com.soltetix.messenger;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * The delivery report of a sent SMS (MessageSender asks for one while "deliveryReport" is on): the
 * report's status (3GPP TS 23.040 TP-Status) goes to the message in the app's store (the intent's
 * data) and to its system row (EXTRA_SYSTEM_ID), as Telephony's status: 0 delivered, 32 still
 * pending, 64 failed.
 */
public final class SmsDeliveredReceiver extends BroadcastReceiver {
    public static final String EXTRA_SYSTEM_ID = "com.soltetix.messenger.EXTRA_SYSTEM_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] pdu = intent.getByteArrayExtra("pdu");
        SmsMessage report = pdu != null ? SmsMessage.createFromPdu(pdu, intent.getStringExtra("format")) : null;
        if (report == null || intent.getData() == null) {
            return;
        }
        int status = report.getStatus();
        ContentValues values = new ContentValues(1);
        values.put("status", status < 0x20 ? Telephony.Sms.STATUS_COMPLETE : status < 0x40 ? Telephony.Sms.STATUS_PENDING : Telephony.Sms.STATUS_FAILED);
        long systemId = intent.getLongExtra(EXTRA_SYSTEM_ID, 0L);
        if (systemId > 0) {
            context.getContentResolver().update(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, systemId), values, null, null);
        }
        context.getContentResolver().update(intent.getData(), values, null, null);
    }
}
