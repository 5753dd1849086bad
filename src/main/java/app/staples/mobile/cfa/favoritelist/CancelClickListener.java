/*
 * Closes the rename dialog kept in the fragment's dialog field when Cancel is tapped; a null
 * dialog is left alone.
 */
package app.staples.mobile.cfa.favoritelist;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    FavoriteListDetailFragment parent;

    CancelClickListener(FavoriteListDetailFragment h) {
        parent = h;
    }

    @Override
    public final void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.dismiss();
        }
    }
}
