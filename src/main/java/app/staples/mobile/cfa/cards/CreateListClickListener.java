/*
 * Checks the name typed into the new-list popup and, when it passes, closes the popup and sends a
 * create-favorite-list request whose reply goes to CreateListCallback.
 */
package app.staples.mobile.cfa.cards;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.CreateList;

class CreateListClickListener implements View.OnClickListener {
    final HomeFragment owner;

    private final Dialog dialog;

    private final EditText text;

    CreateListClickListener(HomeFragment owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.text = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Checks run in order: an empty field gets an inline "Required" error, and a name rejected
        // by isValidUsername gets an error dialog; in both cases the popup stays open.
        if (TextUtils.isEmpty(this.text.getText().toString())) {
            this.text.setError("Required");
        } else if (!AppUtils.isValidUsername(this.text.getText().toString())) {
            this.owner.activity.showErrorDialog(R.string.invalid_list_name, false);
        } else {
            this.dialog.dismiss();
            this.text.setError(null);
            String name = this.text.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                CreateList createList = new CreateList();
                createList.setName(name);
                // Shown here, then hidden by CreateListCallback on failure or by CreateListRefresh
                // after success.
                this.owner.activity.showProgressIndicator();
                Access.getInstance().getNephosApi().createNewFavoriteList(createList, new CreateListCallback(this.owner));
            }
        }
    }
}
