/*
 * Shows an image fitted into the view and moves it through one Matrix that the touch code, the
 * scale listener and onMeasure all change. onMeasure computes the fitted size once the view has a
 * size, as long as the zoom is still 1. onTouchEvent passes each event to the scale detector, then
 * drags along any axis where the scaled image is larger than the view. fixTranslation then clamps
 * the offset so no edge gap opens.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.staples.mobile.cfa.MainActivity;

/**
 * Image that fits the view and can be zoomed with two fingers (between minScale and maxScale) and
 * dragged while zoomed. A tap is still a click. Zooming out below the fit tells the activity.
 */
public class PinchToZoomImageView extends ImageView {
    /**
     * Touch modes: dragging is only done in DRAG, which starts at each first finger down.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    Context context;
    MainActivity mainActivity;
    Matrix matrix = new Matrix();
    int mode = NONE;
    /**
     * The current zoom relative to the fitted size; 1 means fitted, and onMeasure refits only at
     * that value.
     */
    float saveScale = 1f;
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * The fitted image size in pixels; multiplied by saveScale, it gives the displayed size used
     * for drag and clamp checks.
     */
    float origWidth;
    float origHeight;
    int viewWidth;
    int viewHeight;
    private PointF last = new PointF();
    private PointF start = new PointF();
    private ScaleGestureDetector scaleDetector;

    public PinchToZoomImageView(Context context) {
        this(context, null);
    }

    public PinchToZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new PinchToZoomGestureListener(this));
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, including those that are then handled as a
        // drag.
        scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last.set(current);
                start.set(current);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // An axis where the scaled image fits inside the view gets a delta of 0, so it
                    // cannot be dragged along that axis.
                    float dx = dragDelta(current.x - last.x, viewWidth, origWidth * saveScale);
                    float dy = dragDelta(current.y - last.y, viewHeight, origHeight * saveScale);
                    matrix.postTranslate(dx, dy);
                    fixTranslation();
                    last.set(current.x, current.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                // A touch that barely moved is a tap
                if (Math.abs(current.x - start.x) < 3 && Math.abs(current.y - start.y) < 3) {
                    performClick();
                }
                break;
            // Lifting one finger of a pinch ends the drag, so the remaining finger cannot move the
            // image until a new touch begins.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        setImageMatrix(matrix);
        invalidate();
        // Returning true for every event keeps the move and up events coming to this view.
        return true;
    }

    /** Keeps the image inside the view: no gap opens at an edge while it is larger than the view. */
    void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        float fixX = fixTrans(transX, viewWidth, origWidth * saveScale);
        float fixY = fixTrans(transY, viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the shift that brings the offset back into its allowed range. For example, with a
     * view of 100 and content of 300, the range is -200..0: an offset of 20 gives -20, and an
     * offset of -250 gives 50. Content smaller than the view is kept fully inside, so with content
     * of 60 the range is 0..40.
     */
    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    private static float dragDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** Fits the image into the view, centred, whenever the view is measured. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 400×300 view with an 800×400 drawable gives scale min(0.5, 0.75) = 0.5.
        // That is an image of 400×200, moved down by 50 px to centre it. Drawables with no
        // intrinsic size, and zoomed images, keep their current matrix.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (saveScale != 1 || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
        matrix.setScale(scale, scale);
        float redundantX = viewWidth - scale * bmWidth;
        float redundantY = viewHeight - scale * bmHeight;
        matrix.postTranslate(redundantX / 2, redundantY / 2);
        origWidth = viewWidth - redundantX;
        origHeight = viewHeight - redundantY;
        setImageMatrix(matrix);
        fixTranslation();
    }
}
