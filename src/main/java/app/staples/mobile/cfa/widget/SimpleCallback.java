/*
 * Callback interface with one no-argument method that signals some work has completed.
 */
package app.staples.mobile.cfa.widget;

public interface SimpleCallback {
    void onComplete();
}
