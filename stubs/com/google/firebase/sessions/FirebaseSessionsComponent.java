// Stand-in for com.google.firebase.sessions.FirebaseSessionsComponent (MainModule's session-data factory).
package com.google.firebase.sessions;

public interface FirebaseSessionsComponent {
    interface MainModule {
        final class Companion {
            private Companion() {
            }

            /** Wraps new session details into session data. */
            public static SessionData d(SessionDataSerializer serializer, Object sessionDetails) {
                return new SessionData(sessionDetails);
            }
        }
    }
}
