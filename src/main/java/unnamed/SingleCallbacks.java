/*
 * Receiver for a subscription, one success value, an error, or completion.
 */
package unnamed;

public interface SingleCallbacks {
    void onSubscribe(TaskHandle d);

    void onSuccess(Object t);

    void onError(Throwable e);

    void onComplete();
}
