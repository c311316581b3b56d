/*
 * Singleton lookup that returns one shared factory for every class requested and always reports
 * itself as applicable.
 */
package unnamed;

public final class ProviderFactory implements FactoryLookup {
    public static final ProviderFactory INSTANCE = new ProviderFactory();
    public static final IndexedFactory FACTORY = new IndexedFactory(7);

    @Override
    public final ComponentFactory getFactory(Class cls) {
         return FACTORY;
    }
    @Override
    public final boolean isApplicable() {
        return true;
    }
}
