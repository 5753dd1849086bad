/*
 * Runnable that discards typed text by restoring the editor's current quantity, moves the cursor
 * to the start, makes the editor non-focusable and ends editing.
 */
package app.staples.mobile.cfa.widget;

final class QuantityResetTask implements Runnable {
    final QuantityEditor editor;

    QuantityResetTask(QuantityEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        int currentQuantity = editor.getQuantity();
        editor.setText(Integer.toString(currentQuantity));
        editor.setSelection(0);
        // Both focus modes are turned off so a touch can't reopen the editor.
        editor.setFocusable(false);
        editor.setFocusableInTouchMode(false);
        editor.finishEditing();
    }
}
