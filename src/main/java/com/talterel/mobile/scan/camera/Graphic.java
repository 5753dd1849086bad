package com.talterel.mobile.scan.camera;

import android.graphics.Canvas;

/**
 * Something drawn over the camera preview, placed in preview coordinates that translateX and
 * translateY map onto the overlay.
 */
public abstract class Graphic {
    public final GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    /**
     * Mirrored for the front camera, whose preview is shown mirrored.
     */
    public float translateX(float x) {
        float scaled = x * overlay.widthScaleFactor;
        return overlay.facing == CameraSource.CAMERA_FACING_FRONT ? overlay.getWidth() - scaled : scaled;
    }

    public float translateY(float y) {
        return y * overlay.heightScaleFactor;
    }

    public void postInvalidate() {
        overlay.postInvalidate();
    }
}
