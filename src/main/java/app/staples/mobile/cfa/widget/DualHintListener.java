/*
 * Callback interface that receives the DualHintEdit view whose hint was edited.
 */
package app.staples.mobile.cfa.widget;

public interface DualHintListener {
    void onHintEdited(DualHintEdit view);
}
