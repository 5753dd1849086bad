/*
 * Callback fired once by ProductListAdapter when binding passes the set position.
 */
package app.staples.mobile.cfa.bundle;

public interface ThresholdListener {
    void onThresholdReached();
}
