/*
 * Callback interface that receives the int position of a selected index.
 */
package app.staples.mobile.cfa.widget;

public interface IndexSelectionListener {
    void onIndexSelected(int position);
}
