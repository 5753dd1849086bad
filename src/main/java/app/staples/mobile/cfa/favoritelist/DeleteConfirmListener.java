/*
 * Takes the answer from the delete confirmation dialog. On yes, it shows progress and asks the
 * Nephos API to delete the fragment's list, and DeleteListCallback handles the reply.
 */
package app.staples.mobile.cfa.favoritelist;

import android.text.TextUtils;

import app.staples.mobile.cfa.ChangeListener;

import com.talterel.mobile.common.access.Access;

final class DeleteConfirmListener implements ChangeListener {
    DeleteMenuClickListener parent;

    DeleteConfirmListener(DeleteMenuClickListener h) {
        parent = h;
    }

    @Override
    public final void onChanged(boolean result) {
        if (result) {
            // No request is sent when the list id is empty.
            if (!TextUtils.isEmpty(parent.fragment.listId)) {
                parent.fragment.activity.showProgressIndicator();
                Access.getInstance().getNephosApi().deleteFavoriteList(parent.fragment.listId, new DeleteListCallback(parent.fragment));
            }
        }
    }
}
