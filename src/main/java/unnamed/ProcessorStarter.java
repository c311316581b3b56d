package unnamed;

/** Starts work in its processor (TaskDispatcher's default kind). */
public final class ProcessorStarter {
    public final WorkProcessor processor;

    public ProcessorStarter(WorkProcessor processor) {
        this.processor = processor;
    }
}
