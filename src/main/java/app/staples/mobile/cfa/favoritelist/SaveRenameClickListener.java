/*
 * Checks the name typed in the rename dialog. When the name passes, it closes the dialog, shows
 * progress and sends a rename request for the fragment's list, and RenameListCallback handles the
 * reply.
 */
package app.staples.mobile.cfa.favoritelist;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.CreateList;

final class SaveRenameClickListener implements View.OnClickListener {
    FavoriteListDetailFragment parent;
    EditText nameTextBox;

    SaveRenameClickListener(FavoriteListDetailFragment h, EditText listName) {
        parent = h;
        nameTextBox = listName;
    }

    @Override
    public final void onClick(View v) {
        // The checks run in order and stop at the first failure: an empty name, then the current
        // name ignoring case ("Office" against "office" fails), then isValidUsername. The first
        // two mark the text box with an error; the third shows a message and leaves the dialog
        // open.
        if (android.text.TextUtils.isEmpty(nameTextBox.getText().toString())) {
            nameTextBox.setError(parent.activity.getResources().getString(R.string.required));
        } else if (nameTextBox.getText().toString().equalsIgnoreCase(parent.favoriteList.listName)) {
            nameTextBox.setError(parent.activity.getResources().getString(R.string.same_list_name_error));
        } else {
            if (!AppUtils.isValidUsername(nameTextBox.getText().toString())) {
                parent.activity.showMessage(R.string.invalid_list_name, false);
            } else {
                final String listName = nameTextBox.getText().toString();
                // With no list id, nothing is sent and the dialog stays open.
                if (!TextUtils.isEmpty(parent.listId)) {
                    CreateList createList = new CreateList();
                    createList.setName(listName);
                    if (parent.dialog != null) {
                        parent.dialog.dismiss();
                    }
                    parent.activity.showProgressIndicator();
                    Access.getInstance().getNephosApi().renameFavoriteList(createList, parent.listId, new RenameListCallback(parent, listName));
                }
            }
        }
    }

}
