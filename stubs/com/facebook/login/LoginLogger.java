// Stand-in for com.facebook.login.LoginLogger: login events kept in memory.
package com.facebook.login;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class LoginLogger {
    public final List<Bundle> events = new ArrayList<>();

    public static synchronized void a(LoginLogger logger, Bundle event) {
        logger.events.add(event);
    }
}
