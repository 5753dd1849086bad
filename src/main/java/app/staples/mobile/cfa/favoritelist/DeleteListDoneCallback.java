/*
 * Runs once the favorite lists have reloaded after a deletion. It hides progress and pops the
 * deleted list's detail screen off the back stack.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.mobile.cfa.creditcard.Refreshable;

final class DeleteListDoneCallback implements Refreshable {
    DeleteListCallback parent;

    DeleteListDoneCallback(DeleteListCallback h) {
        parent = h;
    }

    @Override
    public final void refresh() {
        parent.fragment.activity.hideProgressIndicator();
        parent.fragment.activity.popBackStack();
    }
}
