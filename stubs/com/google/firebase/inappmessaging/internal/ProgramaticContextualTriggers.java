// Stand-in for com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers: holds the listener that triggered events go to.
package com.google.firebase.inappmessaging.internal;

public final class ProgramaticContextualTriggers {
    public Listener listener;

    public interface Listener {
        void onEventTrigger(String event);
    }
}
