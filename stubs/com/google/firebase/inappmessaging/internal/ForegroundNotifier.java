// Stand-in for com.google.firebase.inappmessaging.internal.ForegroundNotifier: tells its listener the app came to the foreground.
package com.google.firebase.inappmessaging.internal;

public final class ForegroundNotifier {
    public Runnable listener;
    public boolean foreground;

    /** The app is in the foreground: notify once. */
    public static void a(ForegroundNotifier notifier) {
        if (!notifier.foreground) {
            notifier.foreground = true;
            if (notifier.listener != null) {
                notifier.listener.run();
            }
        }
    }
}
