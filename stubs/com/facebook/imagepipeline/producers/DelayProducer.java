// Stand-in for com.facebook.imagepipeline.producers.DelayProducer: once the delay is over, its input producer runs.
package com.facebook.imagepipeline.producers;

public final class DelayProducer<T> {
    public final Producer<T> inputProducer;

    public DelayProducer(Producer<T> inputProducer) {
        this.inputProducer = inputProducer;
    }

    public static <T> void a(DelayProducer<T> producer, Consumer<T> consumer, ProducerContext context) {
        producer.inputProducer.produceResults(consumer, context);
    }
}
