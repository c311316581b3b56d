// Stand-in for com.facebook.login.LoginClient (its Request).
package com.facebook.login;

public final class LoginClient {
    public static final class Request {
        public final String applicationId;

        public Request(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
