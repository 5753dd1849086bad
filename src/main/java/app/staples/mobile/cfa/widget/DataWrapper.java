package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.staples.R;

/**
 * Frame around a list that shows, for each {@link ListViewState}, the list, its progress
 * indicator (the child with id {@code loading}) and its empty view (the child with id
 * {@code empty}); every other child counts as the list.
 */
public class DataWrapper extends FrameLayout {
    private ListViewState state;

    public DataWrapper(Context context) {
        this(context, null);
    }

    public DataWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setState(ListViewState state) {
        this.state = state;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == R.id.loading) {
                child.setVisibility(state.progress);
            } else if (id == R.id.empty) {
                child.setVisibility(state.empty);
            } else {
                child.setVisibility(state.list);
            }
        }
    }

    public ListViewState getState() {
        return state;
    }
}
