package app.staples.mobile.cfa.widget;

/**
 * This class retains the item and title shown on the action bar.
 *
 */
public final class ActionBarState {
    final ActionBar actionBar;
    public PageType item;
    public String title;

    private ActionBarState(final ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public ActionBarState(final ActionBar actionBar, final byte unused) {
        this(actionBar);
    }

    /**
     * Copies only item and title. dst keeps its own actionBar, a null src leaves dst unchanged,
     * and dst must not be null.
     */
    public static void copyFrom(final ActionBarState dst, final ActionBarState src) {
        if (src != null) {
            dst.item = src.item;
            dst.title = src.title;
            return;
        }
    }
}
