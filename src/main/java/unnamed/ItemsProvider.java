/*
 * Declares a provider that supplies its entries as an array.
 */
package unnamed;

public interface ItemsProvider extends BaseProvider {
    ItemEntry[] getItems();
}
