package unnamed;

/** What a created Flowable's source emits its items to (FlowableEmitter); EmitterBase is the one RxJava hands out. */
public interface EventEmitter {
    void onNext(Object value);
}
