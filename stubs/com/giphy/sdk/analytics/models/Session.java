// Stand-in for the Giphy SDK analytics Session (a batch of pingbacks).
package com.giphy.sdk.analytics.models;

public class Session {
    final String sessionId;

    public Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
