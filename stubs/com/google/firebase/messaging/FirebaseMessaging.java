// Stand-in for com.google.firebase.messaging.FirebaseMessaging: the token is the local installation id (no server).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the installation id; Firebase gets a token from its servers.
     */
    public Task<String> getToken() {
        FirebaseInstallations installations = FirebaseInstallations.getInstance();
        FirebaseInstallations.d(installations);
        return Tasks.forResult(installations.fid);
    }
}
