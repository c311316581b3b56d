// Stand-in for com.google.firebase.installations.FirebaseInstallations: a local installation id, made once.
package com.google.firebase.installations;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    public volatile String fid;

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    /** Makes the installation id if there is none yet. */
    public static synchronized void d(FirebaseInstallations installations) {
        if (installations.fid == null) {
            installations.fid = UUID.randomUUID().toString();
        }
    }
}
