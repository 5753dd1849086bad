/*
 * Lays out visible children left to right in rows, starting a new row when the next child would
 * cross the right padding; GONE children take no space. onMeasure and onLayout run the same
 * row-breaking walk, the first to total the height and the second to place each child, so the two
 * must change together.
 */
package app.staples.mobile.cfa.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing, verticalSpacing;

    /**
     * Both spacing fields stay 0 on this path, so rows get no gaps when the view is built this
     * way.
     */
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.sku_padding_10);
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.sku_padding_10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 100;
        int height = 0;

        int rowsWidth = getPaddingLeft();
        int rowsHeight = getPaddingTop();

        int maxRowHeight = 0;

        // resolveSize sets the wrap width from the starting 100: the spec size when exact, the
        // smaller of 100 and the limit when at-most, and 100 when unspecified.
        width = resolveSize(width, widthMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Children are measured against the parent's full spec with no padding deducted.
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // A child wraps only when its row already holds something, so a child wider than
                // the row still gets a row of its own. Example: width 300, no padding, spacing 10,
                // three children 120 wide: x = 0, then 130; the third needs 260 + 120 > 300 and
                // starts a new row.
                if (rowsWidth > getPaddingLeft() && rowsWidth + childWidth + getPaddingRight() > width) {
                    rowsWidth = getPaddingLeft();
                    rowsHeight += maxRowHeight + verticalSpacing;
                    maxRowHeight = childHeight;
                }

                maxRowHeight = Math.max(childHeight, maxRowHeight);

                rowsWidth += (childWidth + horizontalSpacing);
            }
        }
        // Total height is the top of the last row plus that row's tallest child and the bottom
        // padding.
        height += rowsHeight + maxRowHeight + getPaddingBottom();

        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRowHeight = 0;
        int rowsWidth = getPaddingLeft();
        int rowsHeight = getPaddingTop();
        // Wrapping uses the final laid-out width, so children land in the same rows that onMeasure
        // counted.
        int width = r - l;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                if (rowsWidth > getPaddingLeft() && rowsWidth + childWidth + getPaddingRight() > width) {
                    rowsWidth = getPaddingLeft();
                    rowsHeight += maxRowHeight + verticalSpacing;
                    maxRowHeight = childHeight;
                }

                maxRowHeight = Math.max(childHeight, maxRowHeight);

                child.layout(rowsWidth, rowsHeight, rowsWidth + childWidth, rowsHeight + childHeight);

                rowsWidth += (childWidth + horizontalSpacing);
            }
        }

    }
}
