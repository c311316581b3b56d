package unnamed;

/** The source a Flowable is created from: it emits to the emitter it is handed. */
public interface FlowableOnSubscribe {
    void subscribe(EventEmitter emitter);
}
