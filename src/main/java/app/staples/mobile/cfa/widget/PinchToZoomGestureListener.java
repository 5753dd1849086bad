/*
 * Handles pinch gestures for a PinchToZoomImageView by writing straight into that view's fields.
 * Each scale step clamps the running scale between the view's limits, applies the adjusted factor
 * to its matrix around a chosen pivot, then has the view correct its translation.
 */
package app.staples.mobile.cfa.widget;

import android.view.ScaleGestureDetector;

import app.staples.mobile.cfa.MainActivity;

final class PinchToZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PinchToZoomImageView view;

    PinchToZoomGestureListener(PinchToZoomImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // switch the view into zoom mode
        view.mode = 2;
        // Returning true tells the detector to keep delivering onScale events for this gesture.
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector)
    {
        float mScaleFactor = detector.getScaleFactor();
        float origScale = view.saveScale;
        // saveScale is cumulative; e.g. at 2 with factor 2 and maxScale 3 it becomes 4, so it is
        // clamped to 3 and the applied factor becomes 3 / 2 = 1.5.
        view.saveScale *= mScaleFactor;
        if (view.saveScale > view.maxScale) {
            view.saveScale = view.maxScale;
            mScaleFactor = view.maxScale / origScale;
        } else if (view.saveScale < view.minScale) {
            view.saveScale = view.minScale;
            mScaleFactor = view.minScale / origScale;
            // Reaching the lower limit notifies the hosting activity, which must be a MainActivity
            // or the cast throws.
            view.mainActivity = (MainActivity) view.context;
            view.mainActivity.onImageZoomedOut();
        }
        // While the scaled image fits the view in width or height, it zooms around the view's
        // center; once it overflows both, it zooms around the fingers' focus point.
        if (view.origWidth * view.saveScale <= view.viewWidth || view.origHeight * view.saveScale <= view.viewHeight) {
            view.matrix.postScale(mScaleFactor, mScaleFactor,
                    view.viewWidth / 2, view.viewHeight / 2);
        } else {
            view.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(),
                    detector.getFocusY());
        }
        view.fixTranslation();
        return true;
    }
}
