package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function1;

/** Handles a failed task on its screen's main thread, telling the callback (TaskCallbackHandler.onFailure). */
public interface FailureHandler {
    void onTaskFailed(ComponentActivity activity, Function1 callback);
}
