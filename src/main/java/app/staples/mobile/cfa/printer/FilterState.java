/*
 * Groups a chosen product item with pending and filter-active flags as plain mutable fields.
 */
package app.staples.mobile.cfa.printer;

import app.staples.mobile.cfa.bundle.ProductItem;

/**
 * Holds filter state.
 */
public final class FilterState {
    public ProductItem selectedItem;
    public boolean pending;
    public boolean filterActive;
}
