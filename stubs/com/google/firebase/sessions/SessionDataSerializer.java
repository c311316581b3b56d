// Stand-in for com.google.firebase.sessions.SessionDataSerializer.
package com.google.firebase.sessions;

public final class SessionDataSerializer {
}
