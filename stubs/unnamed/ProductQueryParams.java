// Stands in for Play Billing QueryProductDetailsParams (its builder): the products a product query asks for.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProductQueryParams {
    public final List products = new ArrayList();

    public void setProducts(List products) {
        this.products.clear();
        this.products.addAll(products);
    }

    /** The params as built: a copy that later changes to the builder do not touch. */
    public ProductQueryParams build() {
        ProductQueryParams built = new ProductQueryParams();
        built.products.addAll(products);
        return built;
    }
}
