/*
 * Supplies MultiProcessor with one BarcodeTracker per detected barcode, each paired with a new
 * BarcodeGraphic on the shared overlay and given the activity context.
 */
package com.talterel.mobile.scan;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.talterel.mobile.scan.camera.GraphicOverlay;

public final class BarcodeTrackerFactory implements MultiProcessor.Factory {
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private Context context;

    @Override
    public final Tracker create(Object item) {
        // Each new graphic advances BarcodeGraphic's static color index, so successive barcodes
        // cycle through blue, cyan and green.
        BarcodeGraphic graphic = new BarcodeGraphic(this.graphicOverlay);
        return new BarcodeTracker(this.graphicOverlay, graphic, this.context);
    }

    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> graphicOverlay, Context context) {
        this.graphicOverlay = graphicOverlay;
        this.context = context;
    }
}
