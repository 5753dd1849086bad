/*
 * Holds one product entry as public fields; the constructor fills index, title, skuNumber and
 * price, while imageUrl starts null.
 */
package app.staples.mobile.cfa.search;

public final class ProductItem {
    public int    index;
    public String title;
    public String skuNumber;
    public String price;
    public String imageUrl;

    public ProductItem(final int index, final String title, final String skuNumber,
            final String price) {
        this.index = index;
        this.title = title;
        this.skuNumber = skuNumber;
        this.price = price;
    }

}
