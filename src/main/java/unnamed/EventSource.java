package unnamed;

/** The source a Flowable is created from: it emits to the emitter it is handed (FlowableOnSubscribe). */
public interface EventSource {
    void subscribe(EventEmitter emitter);
}
