/*
 * After the lists reload following a rename, hides progress, writes the new name into the
 * fragment's favoriteList and shows it as the action bar title.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.mobile.cfa.creditcard.Refreshable;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

final class RenameListDoneCallback implements Refreshable {
    RenameListCallback parent;

    RenameListDoneCallback(RenameListCallback h) {
        parent = h;
    }

    @Override
    public final void refresh() {
        parent.fragment.activity.hideProgressIndicator();
        // favoriteList must be non-null here; the rename dialog also read its name.
        parent.fragment.favoriteList.listName = parent.newName;
        ActionBar.getInstance().setPageWithTitle(PageType.FAVORITE_LIST, parent.newName);
    }
}
