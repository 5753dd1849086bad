/*
 * Closes the edit popup when list_action_layout, the layout holding its Rename and Delete entries,
 * is tapped, so a tap outside the entries dismisses the menu.
 */
package app.staples.mobile.cfa.favoritelist;

import android.view.View;
import android.widget.PopupWindow;

final class EditPopupDismissListener implements View.OnClickListener {
    FavoriteListDetailFragment parent;
    PopupWindow popupWindow;

    EditPopupDismissListener(FavoriteListDetailFragment h, PopupWindow popup) {
        parent = h;
        popupWindow = popup;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
    }

}
