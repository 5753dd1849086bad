/*
 * Plain holder for one review row built by ReviewAdapter.addReviews, with title and comments
 * passed through stripHtml and date already formatted; null fields hide their views.
 */
package app.staples.mobile.cfa.sku;

final class ReviewItem {
    String comments;
    String date;
    String displayName;
    float rating;
    String title;

    private ReviewItem() {
        super();
    }

    ReviewItem(byte unused) {
        this();
    }
}
