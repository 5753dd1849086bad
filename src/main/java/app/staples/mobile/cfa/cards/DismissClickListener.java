/*
 * Click handler that only closes the dialog it was given; the home screen uses it for the Cancel
 * action of the new-list popup.
 */
package app.staples.mobile.cfa.cards;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment owner;

    private final Dialog dialog;

    DismissClickListener(HomeFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
