// Stand-in for com.facebook.imagepipeline.producers.Consumer.
package com.facebook.imagepipeline.producers;

public interface Consumer<T> {
    /**
     * Fresco's Consumer also has onFailure and onCancellation.
     */
    void onNewResult(T result, int status);
}
