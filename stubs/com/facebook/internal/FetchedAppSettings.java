// Stand-in for com.facebook.internal.FetchedAppSettings: the server settings of one app.
package com.facebook.internal;

public final class FetchedAppSettings {
    public final String applicationId;

    public FetchedAppSettings(String applicationId) {
        this.applicationId = applicationId;
    }
}
