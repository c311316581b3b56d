// Stand-in for com.google.firebase.inject.Deferred (its handler interface).
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
