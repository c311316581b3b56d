// Stand-in for the Giphy SDK CompletionHandler.
package com.giphy.sdk.core.network.api;

public interface CompletionHandler<T> {
    void onComplete(T result, Throwable error);
}
