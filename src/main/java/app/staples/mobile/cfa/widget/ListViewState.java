/*
 * Maps each list screen state to the View visibility of three parts, in constructor order: the
 * list itself, a progress indicator and an empty-state view.
 */
package app.staples.mobile.cfa.widget;

import android.view.View;

public enum ListViewState {
    LOADING(View.GONE, View.VISIBLE, View.GONE),
    EMPTY(View.GONE, View.GONE, View.VISIBLE),
    ADDING(View.VISIBLE, View.VISIBLE, View.GONE),
    NOMORE(View.VISIBLE, View.GONE, View.VISIBLE),
    DONE(View.VISIBLE, View.GONE, View.GONE),
    GONE(View.GONE, View.GONE, View.GONE);

    public final int list;
    public final int progress;
    public final int empty;
    
    ListViewState(int list, int progress, int empty) {
        this.list = list;
        this.progress = progress;
        this.empty = empty;
    }
}
