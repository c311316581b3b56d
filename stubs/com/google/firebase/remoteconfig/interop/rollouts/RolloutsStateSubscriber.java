// Stand-in for com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber.
package com.google.firebase.remoteconfig.interop.rollouts;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(ConfigContainer state);
}
