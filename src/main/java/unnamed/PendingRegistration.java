package unnamed;

/** The registry a pending entry goes into once its target is known. */
public final class PendingRegistration {
    public final Registry registry;

    public PendingRegistration(Registry registry) {
        this.registry = registry;
    }
}
