// Stand-in for Play Billing QueryProductDetailsResult: the answer to a product query.
package unnamed;

import java.util.List;

public final class ProductQueryResult {
    public final BillingResult billingResult;
    public final List productDetailsList;

    public ProductQueryResult(BillingResult billingResult, List productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }
}
