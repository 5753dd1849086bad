/*
 * Checks the name typed in the create-list dialog. If the name passes, it closes the dialog and
 * sends a create request whose result goes to CreateListCallback.
 */
package app.staples.mobile.cfa.favoritelist;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.CreateList;

final class CreateListClickListener implements View.OnClickListener {
    final FavoriteListFragment outerFragment;
    final EditText listNameEditText;

    CreateListClickListener(FavoriteListFragment fragment, EditText editText) {
        this.outerFragment = fragment;
        this.listNameEditText = editText;
    }

    @Override
    public final void onClick(View view) {
        // An empty name puts an inline error on the field and keeps the dialog open.
        if (TextUtils.isEmpty(listNameEditText.getText().toString())) {
            listNameEditText.setError(this.outerFragment.activity.getResources().getString(R.string.required));
        } else if (!AppUtils.isValidUsername(listNameEditText.getText().toString())) {
            this.outerFragment.activity.showErrorDialog(R.string.invalid_list_name, false);
        } else {
            // Clears any inline error left by an earlier empty submission.
            listNameEditText.setError(null);
            String listName = listNameEditText.getText().toString();
            if (!TextUtils.isEmpty(listName)) {
                if (null != this.outerFragment.dialog) {
                    this.outerFragment.dialog.dismiss();
                }
                CreateList createList = new CreateList();
                createList.setName(listName);
                // CreateListCallback hides this indicator on failure, and ListsReloadCallback
                // hides it after the lists reload.
                this.outerFragment.activity.showProgressIndicator();
                Access.getInstance().getNephosApi().createNewFavoriteList(createList, new CreateListCallback(this.outerFragment));
            }
        }
    }
}
