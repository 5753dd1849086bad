/*
 * Tracks one detected barcode for the vision MultiProcessor. Each update attaches the barcode to
 * this tracker's BarcodeGraphic, adds that graphic to the shared GraphicOverlay under its lock,
 * and requests a redraw. When the update carries a barcode, it is returned to the hosting
 * BarcodeScanActivity as the "Barcode" result extra and the activity finishes, so a non-null
 * update ends the scan. Missing and done events remove the graphic from the overlay.
 */
package com.talterel.mobile.scan;

import android.content.Context;
import android.content.Intent;

import com.crittercism.app.Crittercism;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.talterel.mobile.scan.camera.GraphicOverlay;

public final class BarcodeTracker extends Tracker {
    private BarcodeGraphic barcodeGraphic;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private Context context;

    @Override
    public final void onNewItem(int id, Object item) {
        this.barcodeGraphic.id = id;
    }

    @Override
    public final void onUpdate(Detector.Detections detections, Object item) {
        Barcode barcode = (Barcode) item;
        GraphicOverlay<BarcodeGraphic> overlay = this.graphicOverlay;
        BarcodeGraphic graphic = this.barcodeGraphic;
        // The graphic draws the barcode of its latest update.
        graphic.barcode = barcode;
        // The add and the firstGraphic check share one critical section on overlay.lock;
        // firstGraphic is set only while it is still null.
        synchronized (overlay.lock) {
            overlay.graphics.add(graphic);
            if (overlay.firstGraphic == null) {
                overlay.firstGraphic = graphic;
            }
        }
        this.graphicOverlay.postInvalidate();
        this.barcodeGraphic.overlay.postInvalidate();
        // The cast requires the factory to have been built with a BarcodeScanActivity; any other
        // Context throws ClassCastException here, before the null check.
        BarcodeScanActivity activity = (BarcodeScanActivity) this.context;
        if (barcode != null) {
            Intent intent = new Intent();
            intent.putExtra("Barcode", barcode);
            // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller receives the
            // barcode extra alongside that code.
            activity.setResult(0, intent);
            StringBuilder message = new StringBuilder();
            message.append("barcode ").append(barcode.rawValue);
            Crittercism.leaveBreadcrumb("getBarcode(): barcode " + barcode.rawValue);
            activity.finish();
        } else {
            Crittercism.leaveBreadcrumb("getBarcode(): barcode data is null");
        }

    }

    /**
     * The graphic belongs to this tracker alone, because the factory creates a fresh one for each
     * tracker.
     */
    BarcodeTracker(GraphicOverlay<BarcodeGraphic> graphicOverlay, BarcodeGraphic barcodeGraphic, Context context) {
        this.graphicOverlay = graphicOverlay;
        this.barcodeGraphic = barcodeGraphic;
        this.context = context;
    }

    @Override
    public final void onMissing(Detector.Detections detections) {
        this.graphicOverlay.remove(this.barcodeGraphic);
    }

    @Override
    public final void onDone() {
        this.graphicOverlay.remove(this.barcodeGraphic);
    }

}
