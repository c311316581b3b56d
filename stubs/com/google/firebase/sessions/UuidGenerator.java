// Stand-in for com.google.firebase.sessions.UuidGenerator.
package com.google.firebase.sessions;

import java.util.UUID;

public interface UuidGenerator {
    UUID next();
}
