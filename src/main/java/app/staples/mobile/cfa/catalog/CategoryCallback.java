/*
 * Receives a finished CategoryRequest, whether the fetch succeeded, failed, or ended empty after a
 * parse error.
 */
package app.staples.mobile.cfa.catalog;

public interface CategoryCallback {
    void onCategoryLoaded(CategoryRequest request);
}
