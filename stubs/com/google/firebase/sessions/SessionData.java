// Stand-in for com.google.firebase.sessions.SessionData: the stored session details.
package com.google.firebase.sessions;

public final class SessionData {
    public final Object sessionDetails;

    public SessionData(Object sessionDetails) {
        this.sessionDetails = sessionDetails;
    }

    /** The empty data a fresh store starts from. */
    public static SessionData a() {
        return new SessionData(null);
    }
}
