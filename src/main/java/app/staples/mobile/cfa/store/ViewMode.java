package app.staples.mobile.cfa.store;

/**
 * A class to hold an enumeration for the possible display modes
 * of the store search function.
 */
final class ViewMode {
    /* Allowed values. */
    public final static int MAP = 1;    // map (small window) plus selected store (big window)
    public final static int DETAIL = 2;    // detail view of selected store (full page)
    public final static int LIST = 3;    // list of nearby stores (map moves to small window)

    // All possible values, in order.
    private final static int[] ALL = {MAP, DETAIL, LIST};

    protected ViewMode() {
    }

    // Return a copy of the list of all possible values, in order.
    public static int[] getAll() {
        // Returns a copy so callers cannot change the shared array.
        return ALL.clone();
    }
}
