/*
 * Listener for a link outcome: null means success, and any other value is an error message to
 * display.
 */
package app.staples.mobile.cfa.rewards;

public interface ResultCallback {
    void onResult(String error);
}
