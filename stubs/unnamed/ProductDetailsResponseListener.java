// Stand-in for Play Billing ProductDetailsResponseListener: gets the answer to a product query.
package unnamed;

public interface ProductDetailsResponseListener {
    void onResult(BillingResult billingResult, ProductQueryResult productResult);
}
