// Stand-in for Play Billing's internal failure reasons (play_billing.zzjd) used in its logs.
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    MISSING_RESULT_FROM_EXECUTE_ASYNC
}
