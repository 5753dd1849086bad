package com.pelvinex.checkout.vco.utils;

import android.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * Holder class for dialogs.
 */

public final class DialogHolder {
    
	/** Weak reference to a dialog. */
    private static WeakReference<AlertDialog> dialogRef;

    /**
     * Holds a dialog as a singleton.
     * @param dialog
     *      the dialog to persist.
     * @return the current instance of the dialog.
     */
    public static synchronized AlertDialog holdDialog(AlertDialog dialog) {
        // Weak, so the holder never keeps a dismissed dialog, or the activity it belongs to, from
        // being collected.
        dialogRef = new WeakReference<AlertDialog>(dialog);
        return dialog;
    }

    /**
     * Gets the dialog saved in this class.
     * @return the persisted dialog.
     */
    public static synchronized AlertDialog getDialog() {
        AlertDialog dialog = null;
        if (dialogRef != null) {
            dialog = dialogRef.get();
        }
        // Once the dialog is collected the reference is dropped. Null is returned both when
        // nothing was stored and when it was collected.
        if (dialog == null) {
            clearDialog();
        }
        return dialog;
    }

    /**
     * Removes the stored dialog reference.
     */
    private static synchronized void clearDialog() {
        dialogRef = null;
    }
}
