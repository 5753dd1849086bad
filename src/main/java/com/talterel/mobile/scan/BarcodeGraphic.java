package com.talterel.mobile.scan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.talterel.mobile.scan.camera.GraphicOverlay;
import com.talterel.mobile.scan.camera.Graphic;

/**
 * Graphic instance for rendering barcode position, size, and raw value within an associated graphic
 * overlay view.
 */
public final class BarcodeGraphic extends Graphic {

    private static final int[] COLORS = new int[] {
            Color.BLUE,
            Color.CYAN,
            Color.GREEN
    };

    /**
     * Static, so the index is shared across all graphics and advanced on every construction.
     * Because it is incremented before use, the first graphic is cyan, then green, then blue, and
     * the cycle repeats.
     */
    private static int colorIndex = 0;

    private Paint strokePaint;
    volatile Barcode barcode;

    int id;
    private Paint textPaint;


    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);

        colorIndex = (colorIndex + 1) % COLORS.length;
        final int color = COLORS[colorIndex];

        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width and text size are in pixels, not density-independent units.
        strokePaint.setStrokeWidth(4.0f);
        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize(36.0f);
    }

    /**
     * Draws the barcode annotations for position, size, and raw value on the supplied canvas.
     * @param canvas the canvas to be drawn onto
     */
    @Override
    public void draw(Canvas canvas) {
        // Copying to a local makes the null check and the drawing below use the same reference.
        Barcode barcode = this.barcode;
        if (barcode == null) {
            return;
        }

        // The bounding box is in detector frame coordinates; each edge is mapped through
        // translateX or translateY before drawing.
        RectF rect = new RectF(barcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, strokePaint);
        // The text baseline sits on the box's bottom edge, starting at its left side.
        canvas.drawText(barcode.rawValue, rect.left, rect.bottom, textPaint);
    }
}
