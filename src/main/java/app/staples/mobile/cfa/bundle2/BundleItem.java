/*
 * Holds one product row's display data and state; the cart flag inCart is changed during a cart
 * request, and the stock, pickup and retail-only flags are strings compared to "true".
 */
package app.staples.mobile.cfa.bundle2;

import app.staples.mobile.cfa.ProductType;

public final class BundleItem {
    public float rating;
    public int reviewCount;
    public String title;
    public ProductType productType;
    public String inStock;
    public int index;
    public String identifier;
    public String imageUrl;
    public float finalPrice;
    public float listPrice;
    public String unit;
    public float rebate;
    public boolean inCart;
    public String isBopisEligible;
    public String retailOnly;

    public BundleItem(int index, String title, String identifier) {
        this.index = index;
        this.title = title;
        this.identifier = identifier;
        // The product type is derived from the identifier and decides between add-to-cart and
        // opening the product page.
        this.productType = ProductType.fromIdentifier(identifier);
    }
}
