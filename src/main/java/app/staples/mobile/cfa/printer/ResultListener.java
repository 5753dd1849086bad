/*
 * Callback fired when a category load ends; null means success.
 */
package app.staples.mobile.cfa.printer;

public interface ResultListener {
    void onResult(String errorMessage);
}
