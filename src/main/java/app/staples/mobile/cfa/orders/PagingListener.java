package app.staples.mobile.cfa.orders;

/**
 * Callback interface to support paged data handling.
 */
public interface PagingListener {

    /**
     * Called by the adapter when a position past the threshold is shown.
     */
    void onThresholdReached();
}
