/*
 * Supplies the default creation extras used when building view models.
 */
package unnamed;

public interface DefaultViewModelOwner {
    ViewModelCreationExtras getDefaultViewModelCreationExtras();
}
