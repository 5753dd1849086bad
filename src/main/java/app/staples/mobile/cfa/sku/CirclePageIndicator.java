/*
 * Draws one circle per page of an attached ViewPager and fills the current page's circle,
 * listening to that pager so the fill follows page selection. setViewPager registers the view as
 * page-change listener and reads the starting page. onMeasure sizes the view from the page count,
 * the radius, the wider stroke and the spacing. onDraw centres the row and draws each circle
 * twice, once filled and once outlined.
 */
package app.staples.mobile.cfa.sku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page, the current page's filled. Callers set the
 * paints and the spacing on the fields and call invalidate().
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /** Fill of every page's circle. */
    public final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Outline of every page's circle. */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of the current page's circle. */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Ring around the current page's circle. */
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Gap between two circles, in pixels. */
    public float bubbleSpacing;
    /**
     * Fixed at 4 dp when the view is built; unlike bubbleSpacing, it cannot be changed afterwards.
     */
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4f * density;
        bubbleSpacing = 8f * density;
        pageFillPaint.setStyle(Paint.Style.FILL);
        pageFillPaint.setColor(Color.LTGRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setColor(Color.DKGRAY);
        indicatorPaint.setStrokeWidth(density);
    }

    /**
     * Unhooks the previous pager so its page changes no longer move the fill. Layout is requested
     * because the page count, and with it the width, may differ.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /**
     * Gives 0 when no pager or no adapter is set, so onDraw then draws nothing.
     */
    private int getCount() {
        PagerAdapter adapter = (viewPager != null) ? viewPager.getAdapter() : null;
        return (adapter != null) ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The wider of the two outlines is added around each circle so no ring is clipped. For
        // example, at density 2 (radius 8, stroke 2, spacing 16) with three pages, the width is
        // 3·2·10 + 2·16 = 92 px plus padding, and the height is 20 px plus padding. Math.max keeps
        // the spacing term at 0 when there are no pages.
        float stroke = Math.max(strokePaint.getStrokeWidth(), indicatorPaint.getStrokeWidth());
        int width = (int) (count * 2 * (radius + stroke) + Math.max(0, count - 1) * bubbleSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * (radius + stroke)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The row is centred on the full view width. With width 92, three pages, radius 8 and
        // spacing 16, total is 80, so the first centre is at 6 + 8 = 14 and the next ones follow
        // at 46 and 78.
        float step = 2 * radius + bubbleSpacing;
        float total = count * 2 * radius + (count - 1) * bubbleSpacing;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step) {
            canvas.drawCircle(x, y, radius, (i == currentPage) ? fillPaint : pageFillPaint);
            // The outline is drawn after the fill so that it sits on top of it.
            canvas.drawCircle(x, y, radius, (i == currentPage) ? indicatorPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only a settled selection moves the fill; onPageScrolled is left empty, so the fill does not
     * slide during a drag.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
