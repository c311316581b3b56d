// Stand-in for com.facebook.AccessTokenManager: holds the current token; signed out unless a test sets one.
package com.facebook;

public final class AccessTokenManager {
    public volatile AccessToken currentAccessToken;

    /** Refreshes the current token: offline the token stays as it is; with none the refresh fails. */
    public static void e(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
        AccessToken token = manager.currentAccessToken;
        if (token == null) {
            callback.OnTokenRefreshFailed(new IllegalStateException("No current access token to refresh"));
        } else {
            callback.OnTokenRefreshed(token);
        }
    }
}
