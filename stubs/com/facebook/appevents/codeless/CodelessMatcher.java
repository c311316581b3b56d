// Stand-in for com.facebook.appevents.codeless.CodelessMatcher: runs its pending view matches.
package com.facebook.appevents.codeless;

import java.util.ArrayList;
import java.util.List;

public final class CodelessMatcher {
    public final List<Runnable> pendingMatches = new ArrayList<>();

    public static void a(CodelessMatcher matcher) {
        List<Runnable> matches;
        synchronized (matcher.pendingMatches) {
            matches = new ArrayList<>(matcher.pendingMatches);
            matcher.pendingMatches.clear();
        }
        for (Runnable match : matches) {
            match.run();
        }
    }
}
