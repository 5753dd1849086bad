/*
 * Dismisses the fragment's current create-list dialog when its cancel button is clicked, and does
 * nothing if no dialog has been created yet.
 */
package app.staples.mobile.cfa.favoritelist;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final FavoriteListFragment outerFragment;

    CancelDialogListener(FavoriteListFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (null != outerFragment.dialog) {
            outerFragment.dialog.dismiss();
        }
    }
}
