// Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler (publishing to a subscriber).
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateSubscriptionsHandler {
    /** Hands the active configs to a new subscriber. */
    public static void a(RolloutsStateSubscriptionsHandler handler, Task<?> activeTask, RolloutsStateSubscriber subscriber, ConfigContainer container) {
        if (container != null) {
            subscriber.onRolloutsStateChanged(container);
        }
    }
}
