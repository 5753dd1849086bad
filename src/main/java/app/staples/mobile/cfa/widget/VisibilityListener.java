package app.staples.mobile.cfa.widget;

/**
 * <b>VisibilityListener</b> Interface for the listener to be notified of visibility changes.
 *
 */
public interface VisibilityListener {
    /**
     * Called with true when the view becomes visible and false when it is hidden.
     */
    void onVisibilityChanged(final boolean visible);
}
