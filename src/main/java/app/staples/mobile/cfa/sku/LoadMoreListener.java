/*
 * Callback that ReviewAdapter invokes once, when binding passes its threshold, so the owner can
 * fetch more reviews.
 */
package app.staples.mobile.cfa.sku;

public interface LoadMoreListener {
    void onLoadMore();
}
