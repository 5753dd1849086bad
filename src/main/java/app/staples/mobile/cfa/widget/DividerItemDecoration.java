/*
 * Draws a thin divider rule across the top edge of each list row except the one at the top of the
 * list's padded area. Dimensions and color are read once from resources in the constructor and
 * reused on every draw pass. Because no offsets are reserved, the rules are painted over the rows'
 * own content instead of in added space between them.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.staples.R;

/**
 * DividerItemDecoration is a RecyclerView ItemDecoration that manages drawing the formatted
 * dividers between items of a list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = DividerItemDecoration.class.getSimpleName();
    private Paint dividerPaint;
    private int dividerWidth;
    private int gap;

    public DividerItemDecoration(Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at least one
        // pixel, so the rule never vanishes on low-density screens.
        dividerWidth = res.getDimensionPixelSize(R.dimen.border_width);
        // Horizontal inset applied to both ends of every rule; getDimensionPixelOffset truncates
        // toward zero.
        gap = res.getDimensionPixelOffset(R.dimen.review_horizontal_divider_gap);
        int dividerColor = res.getColor(R.color.staples_pinkish_gray_shade);
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All offsets are zero, so rows keep their normal spacing and the dividers overlap the top
        // dividerWidth pixels of each row.
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Rows whose top edge is at or above the parent's top padding get no rule, which skips the
        // first row while it sits flush at the top and any row scrolled partly out of view.
        final int top = parent.getPaddingTop();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int childTop = child.getTop();
            if(childTop > top) {
                // For example, with gap 16 and a child spanning x 0 to 400 at top 120, the rule
                // fills x 16 to 384 and y 120 to 120 plus dividerWidth.
                c.drawRect(
                        child.getLeft() + gap,
                        childTop,
                        child.getRight() - gap,
                        childTop + dividerWidth,
                        dividerPaint);
            }
        }
    }
}
