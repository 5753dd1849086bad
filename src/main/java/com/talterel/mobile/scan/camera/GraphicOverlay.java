/*
 * Draws a set of graphics over the camera preview and holds the factors that map preview
 * coordinates onto this view. The public lock guards the graphics, firstGraphic and the preview
 * size and facing; each change made under it is followed by postInvalidate, outside the lock, to
 * schedule a redraw. onDraw takes the same lock, recomputes the scale factors from the view's
 * current size and draws every graphic, so translateX and translateY read factors that match the
 * frame being drawn.
 */
package com.talterel.mobile.scan.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view over the camera preview that draws a set of graphics. The preview's size and facing,
 * given by setCameraInfo, scale the graphics' coordinates to the view.
 */
public class GraphicOverlay<T extends Graphic> extends View {
    public final Object lock = new Object();
    public final Set<T> graphics = new HashSet<>();
    public T firstGraphic;
    int previewWidth;
    int previewHeight;
    float widthScaleFactor = 1.0f;
    float heightScaleFactor = 1.0f;
    int facing = CameraSource.CAMERA_FACING_BACK;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void remove(T graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
            if (firstGraphic == graphic) firstGraphic = null;
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
            firstGraphic = null;
        }
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // A zero preview size, as before setCameraInfo is called, keeps the previous factors,
            // initially 1.0, and avoids dividing by zero. For example, a 1080 pixel wide view over
            // a 1920 wide preview gives a widthScaleFactor of 0.5625.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = (float) getWidth() / previewWidth;
                heightScaleFactor = (float) getHeight() / previewHeight;
            }
            for (T graphic : graphics) graphic.draw(canvas);
        }
    }
}
