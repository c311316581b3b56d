// Stand-in for com.facebook.AccessToken: a signed-in user's token (none unless a test makes one).
package com.facebook;

public final class AccessToken {
    public final String token;
    public final String applicationId;

    public AccessToken(String token, String applicationId) {
        this.token = token;
        this.applicationId = applicationId;
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken token);

        void OnTokenRefreshFailed(Exception error);
    }
}
