/*
 * Finishes quantity editing on a DeliveryOptionEditor. It writes the quantity followed by a month
 * suffix, makes the field unfocusable and then calls finishEditing.
 */
package app.staples.mobile.cfa.widget;

final class DeliveryQuantityUpdater implements Runnable {
    final DeliveryOptionEditor editor;

    DeliveryQuantityUpdater(DeliveryOptionEditor deliveryOptionEditor) {
        this.editor = deliveryOptionEditor;
    }

    /**
     * The byte argument is ignored; it only reaches the other constructor.
     */
    DeliveryQuantityUpdater(DeliveryOptionEditor deliveryOptionEditor, byte b) {
        this(deliveryOptionEditor);
    }

    public final void run() {
        int quantity = this.editor.getQuantity();
        // For example, a quantity of 3 is shown as "3 Month"; the suffix is never pluralized.
        this.editor.setText(Integer.toString(quantity) + " Month");
        this.editor.setFocusable(false);
        this.editor.setFocusableInTouchMode(false);
        this.editor.finishEditing();
    }
}
