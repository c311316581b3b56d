package com.soltetix.messenger;

import android.app.PendingIntent;
import android.os.Bundle;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The phone's radio for every test (robolectric.properties): Robolectric's SmsManager has no telephony
 * service behind it, so it cannot divide a text (one part here: the tests send short texts), it keeps only
 * the last send, and the carrier allows no MMS.
 */
@Implements(SmsManager.class)
public class TestRadio extends ShadowSmsManager {
    /** Every text sent, as "number: text"; TestApp empties it for each test. */
    public static final List<String> sent = new ArrayList<>();

    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        return new ArrayList<>(List.of(text));
    }

    @Override
    @Implementation
    protected void sendMultipartTextMessage(String to, String center, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        super.sendMultipartTextMessage(to, center, parts, sentIntents, deliveryIntents);
        sent.add(to + ": " + String.join("", parts));
    }

    @Implementation
    protected Bundle getCarrierConfigValues() {
        Bundle config = new Bundle();
        config.putBoolean("enabledMMS", true);
        return config;
    }
}
