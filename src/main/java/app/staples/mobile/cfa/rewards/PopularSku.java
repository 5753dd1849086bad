/*
 * Holds one popular item's drawable id, name and price texts for a learn-more row.
 */
package app.staples.mobile.cfa.rewards;

final class PopularSku {
    int imageRes;
    String productName;
    String finalPrice;
    String wasPrice;
    String discountPrice;
}
