package app.staples.mobile.cfa.dailydeals;

/**
 * Lets the adapter ask its owner for the next page of deals.
 */
public interface DealsListener {
   void loadNextPage();
}
