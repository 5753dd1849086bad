/*
 * Handles the Delete entry of the edit popup. It closes that popup and shows a titleless, modal
 * confirmation dialog that names the list. Both buttons dismiss the dialog and pass their answer
 * to a DeleteConfirmListener, which sends the delete request only on yes.
 */
package app.staples.mobile.cfa.favoritelist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

final class DeleteMenuClickListener implements View.OnClickListener {
    FavoriteListDetailFragment fragment;
    PopupWindow popupWindow;

    DeleteMenuClickListener(FavoriteListDetailFragment h, PopupWindow popup) {
        fragment = h;
        popupWindow = popup;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
        MainActivity activity = fragment.activity;
        String title = fragment.activity.getResources().getString(R.string.delete_list);
        // favoriteList must be non-null here, since its listName is read directly.
        String message = "Are you sure that you want to delete " + fragment.favoriteList.listName + "?";
        final DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        // Confirmation dialog before the list is deleted
        final Dialog dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        // The feature request comes before setContentView, because Android requires features to be
        // requested before content is added.
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.favorite_list_popup);
        // A tap outside does not close the dialog, so it closes through a button or the back key;
        // back passes no answer to the listener.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.dialog_heading)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_description)).setText(message);
        ((TextView) dialog.findViewById(R.id.yes)).setText("Delete");
        ((TextView) dialog.findViewById(R.id.no)).setText("Cancel");
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancel still reports false, which DeleteConfirmListener ignores.
                confirmListener.onChanged(false);
            }
        });
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                confirmListener.onChanged(true);
            }
        });
        dialog.show();
    }

}
