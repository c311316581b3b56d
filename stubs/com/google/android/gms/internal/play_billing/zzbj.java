// Stand-in for Play Billing's internal precondition helper (play_billing.zzbj): zzc checks a value is there.
package com.google.android.gms.internal.play_billing;

public final class zzbj {
    public static Object zzc(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
