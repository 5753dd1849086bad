/*
 * Handles the Rename entry of the edit popup. It closes the popup and builds the rename dialog
 * from the create-list layout, retitling it and relabeling its create button as save. The dialog
 * is kept in the fragment's dialog field so that CancelClickListener and SaveRenameClickListener
 * can close it. A ListNameWatcher updates its character count and special-character note as the
 * name is typed.
 */
package app.staples.mobile.cfa.favoritelist;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.CardView;

import app.staples.R;

final class RenameMenuClickListener implements View.OnClickListener {
    FavoriteListDetailFragment parent;
    PopupWindow popupWindow;

    RenameMenuClickListener(FavoriteListDetailFragment h, PopupWindow popup) {
        parent = h;
        popupWindow = popup;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
        // Each tap builds a new dialog and replaces the fragment's reference to the old one.
        parent.dialog = new Dialog(parent.activity);
        final Window window = parent.dialog.getWindow();
        DisplayMetrics metrics = parent.activity.getResources().getDisplayMetrics();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);
        parent.dialog.setContentView(R.layout.favorite_list_create_new_list_popup);
        final EditText nameTextBox = (EditText) parent.dialog.findViewById(R.id.list_name_edit_text);
        CardView cardView = (CardView) parent.dialog.findViewById(R.id.create_new_list_layout);
        // The card width is the screen width divided by 1.3 and truncated; a 1080-pixel-wide
        // screen gives 830 pixels.
        cardView.setLayoutParams(new FrameLayout.LayoutParams((int) (metrics.widthPixels / 1.3), LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView characterCountText = (TextView) parent.dialog.findViewById(R.id.character_limit_text);
        TextView popupTitle = (TextView) parent.dialog.findViewById(R.id.popup_title);
        popupTitle.setText(parent.activity.getResources().getString(R.string.rename_list));
        TextView specialCharacterNote = (TextView) parent.dialog.findViewById(R.id.special_character_note);
        TextView cancelButton = (TextView) parent.dialog.findViewById(R.id.action_cancel);
        TextView createButton = (TextView) parent.dialog.findViewById(R.id.action_create);
        cancelButton.setOnClickListener(new CancelClickListener(parent));
        createButton.setText(parent.activity.getResources().getString(R.string.save_btn));
        // Save reads the name from nameTextBox only when it is tapped.
        createButton.setOnClickListener(new SaveRenameClickListener(parent, nameTextBox));
        // The counter is set to 0 before any typing; ListNameWatcher updates it from the first
        // change on.
        characterCountText.setText(String.format(parent.activity.getResources().getString(R.string.character_limit), 0));
        nameTextBox.addTextChangedListener(new ListNameWatcher(parent, nameTextBox, characterCountText, specialCharacterNote));
        parent.dialog.show();
    }

}
