// Stands in for Play Billing QueryProductDetailsParams.Product.Builder (kind 2): one product of a product query.
package unnamed;

public final class ProductBuilder {
    public final int kind;
    public String productId;
    public String productType;

    public ProductBuilder(int kind) {
        this.kind = kind;
    }

    /** The product as built: its id and type ("inapp" or "subs"). */
    public ProductBuilder build() {
        ProductBuilder built = new ProductBuilder(kind);
        built.productId = productId;
        built.productType = productType;
        return built;
    }
}
