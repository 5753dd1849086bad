/*
 * Callback that reports the adapter position of a tapped weekly ad category.
 */
package app.staples.mobile.cfa.weeklyad;

public interface CategoryClickListener {
    void onCategoryClick(int index);
}
