package unnamed;

/** Finds the factory for a class. */
public interface FactoryLookup {
    ComponentFactory getFactory(Class cls);

    boolean isApplicable();
}
