/*
 * Holds one banner's title, identifier, type, position, image URL and coupon code, set once by the
 * constructor and read within the package.
 */
package app.staples.mobile.cfa.cards;

public final class BannerItem {

    public BannerItem(String title, String identifier, String type, int position, String imageUrl, String couponCode ){
        this.title = title;
        this.identifier = identifier;
        this.type = type;
        this.position = position;
        this.imageUrl = imageUrl;
        this.couponCode = couponCode;
    }

    String title, identifier, type, imageUrl, couponCode;
    int position;
}
