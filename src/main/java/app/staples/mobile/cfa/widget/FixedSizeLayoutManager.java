package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Creates a vertical linear layout that has rows with a fixed height.
 */
public class FixedSizeLayoutManager extends LinearLayoutManager {
	@SuppressWarnings("unused")
	private static final String TAG = FixedSizeLayoutManager.class.getSimpleName();

	/**
	 * Row height in pixels, which must be set before measuring. A value of 0 makes an unbounded
	 * height equal to just the padding.
	 */
	public int itemHeight;

	public FixedSizeLayoutManager(Context context) {
		super(context);
	}

	/** The rows' height decides the size, not the measured children. */
	@Override
	public boolean isAutoMeasureEnabled() {
		return false;
	}

	@Override
	public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int width = View.MeasureSpec.getSize(widthSpec);
		int height = View.MeasureSpec.getSize(heightSpec);
		// Example: 5 rows of 40 px with 8 px top and bottom padding give 216.
		int contentHeight = state.getItemCount() * this.itemHeight + getPaddingTop() + getPaddingBottom();
		int heightMode = View.MeasureSpec.getMode(heightSpec);

		switch (heightMode) {
		case View.MeasureSpec.AT_MOST:
			if (contentHeight < height) {
				height = contentHeight;
			}
			break;
		case View.MeasureSpec.UNSPECIFIED:
			// just fit all views in
			height = contentHeight;
			break;
		default:
			// exact height is kept as given
			break;
		}
		setMeasuredDimension(width, height);
	}
}
