// Stand-in for com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public interface CrashlyticsRemoteConfigListener extends RolloutsStateSubscriber {
}
