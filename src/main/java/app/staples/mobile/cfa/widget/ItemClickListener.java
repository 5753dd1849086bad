package app.staples.mobile.cfa.widget;

import android.view.View;

/**
 * ItemClickListener is notified of a click on a view, together with a position.
 */
public interface ItemClickListener {

    /**
     * position is the index of the clicked item.
     */
    void onItemClick(View view, int position);

}
