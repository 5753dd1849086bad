package app.staples.mobile.cfa.weeklyad;

/**
 * POJO storing all of the fields for an item in the weekly ad list.
 */
public final class WeeklyAdItem {

    /**
     * buyNow is null, never empty. priceText is set only when finalPrice could not be parsed.
     */
    public String buyNow;
    public String imageUrl;
    public String identifier;
    public String description;
    public String title;
    public String priceText;
    public float finalPrice;
    public String unit;
    public boolean inStoreOnly;
    public boolean inCart;

}
