// Stand-in for the Kotlin extension com.google.firebase.crashlytics.FirebaseCrashlyticsKt (Firebase.crashlytics).
package com.google.firebase.crashlytics;

import com.google.firebase.Firebase;

public final class FirebaseCrashlyticsKt {
    private FirebaseCrashlyticsKt() {
    }

    public static FirebaseCrashlytics getCrashlytics(Firebase firebase) {
        return FirebaseCrashlytics.getInstance();
    }
}
