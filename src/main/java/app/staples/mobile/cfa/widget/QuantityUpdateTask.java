/*
 * Runnable that, when run, has the editor apply its quantity update.
 */
package app.staples.mobile.cfa.widget;

final class QuantityUpdateTask implements Runnable {
    final QuantityEditor editor;

    QuantityUpdateTask(QuantityEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        editor.updateQuantity();
    }
}
