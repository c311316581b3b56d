package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.soltetix.messenger.AppHelpers;

import java.util.ArrayList;

/**
 * Sends one text SMS to one address and stores it in the thread's sent box. subscriptionId -1 uses
 * the default SIM; a positive time is stored as the message date instead of now.
 */
public final class SmsSendTask {
    public final Context context;
    public final long threadId;
    public final String address;
    public final String text;
    public final int subscriptionId;
    public final long time;

    public SmsSendTask(Context context, long threadId, String address, String text, int subscriptionId, long time) {
        this.context = context;
        this.threadId = threadId;
        this.address = address;
        this.text = text;
        this.subscriptionId = subscriptionId;
        this.time = time;
    }

    /** Runs on the calling thread; true once the message is handed to the radio. */
    public Boolean execute(Object unused) {
        try {
            SmsManager manager = subscriptionId == -1 ? SmsManager.getDefault() : SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
            ArrayList<String> parts = manager.divideMessage(text);
            manager.sendMultipartTextMessage(address, null, parts, null, null);
            ContentValues values = new ContentValues();
            values.put("address", address);
            values.put("body", text);
            values.put("date", time > 0 ? time : System.currentTimeMillis());
            values.put("read", 1);
            values.put("type", 2);
            values.put("thread_id", threadId);
            context.getContentResolver().insert(Telephony.Sms.Sent.CONTENT_URI, values);
            return Boolean.TRUE;
        } catch (Exception e) {
            AppHelpers.logException("SmsSendTask", e);
            return Boolean.FALSE;
        }
    }
}
