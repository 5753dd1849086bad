/*
 * Negative-button handler for the redeem-coupon dialog; it does nothing itself, and AlertDialog
 * closes the dialog after any button press.
 */
package app.staples.mobile.cfa.cards;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final HomeFragment owner;

    CancelClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
