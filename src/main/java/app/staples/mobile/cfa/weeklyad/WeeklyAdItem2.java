package app.staples.mobile.cfa.weeklyad;

/**
 * Mutable row model. finalPrice stays 0 when no numeric price was parsed, and that hides the price
 * in the row.
 */
public final class WeeklyAdItem2 {
    public String buyNow;
    public String description;
    public float finalPrice;
    // Set while the item is being added to the cart
    public boolean inCart;
    public boolean inStoreOnly;
    public String identifier;
    public String imageUrl;
    public String priceText;
    public String title;
    public String unit;

    public WeeklyAdItem2() {
        super();
    }
}
