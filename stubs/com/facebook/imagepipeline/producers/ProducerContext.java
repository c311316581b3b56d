// Stand-in for com.facebook.imagepipeline.producers.ProducerContext.
package com.facebook.imagepipeline.producers;

public interface ProducerContext {
}
