// Stand-in for the Giphy SDK ApiTask: runs a call and reports its result or failure to a CompletionHandler.
package com.giphy.sdk.core.threading;

import com.giphy.sdk.core.network.api.CompletionHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class ApiTask<V> {
    final Callable<V> callable;

    public ApiTask(Callable<V> callable) {
        this.callable = callable;
    }

    public static void a(ApiTask task, CompletionHandler handler) {
        try {
            d(handler, task.callable.call());
        } catch (ExecutionException e) {
            c(handler, e);
        } catch (Throwable t) {
            b(handler, t);
        }
    }

    public static void b(CompletionHandler handler, Throwable error) {
        handler.onComplete(null, error);
    }

    public static void c(CompletionHandler handler, ExecutionException error) {
        handler.onComplete(null, error.getCause());
    }

    public static void d(CompletionHandler handler, Object result) {
        handler.onComplete(result, null);
    }
}
