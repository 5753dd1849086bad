/*
 * Called by ProductCartAdapter after a row tap changes the checked items.
 */
package app.staples.mobile.cfa.favoritelist;

public interface SelectionListener {

    void onSelectionChanged();

}
