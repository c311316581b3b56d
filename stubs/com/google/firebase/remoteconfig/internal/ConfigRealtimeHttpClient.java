// Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient: realtime updates need the network, which stand-ins have not.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class ConfigRealtimeHttpClient {
    /** Opens the realtime connection once the installation id and token tasks are done. */
    public static Task<Object> b(ConfigRealtimeHttpClient client, Task<?> installationIdTask, Task<?> tokenTask, Task<?> unused) {
        if (!installationIdTask.isSuccessful()) {
            return Tasks.forException(installationIdTask.getException());
        }
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(tokenTask.getException());
        }
        return Tasks.forException(new IOException("No network for the realtime connection"));
    }
}
