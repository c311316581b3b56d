package unnamed;

/** The registry a pending query goes into once its target is known. */
public final class QueryRegistration {
    public final Registry registry;

    public QueryRegistration(Registry registry) {
        this.registry = registry;
    }
}
