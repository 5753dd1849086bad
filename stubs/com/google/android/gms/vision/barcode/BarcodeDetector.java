/*
 * Stand-in for Play services vision's barcode detector (see com.google.android.gms.vision.Detector):
 * hands each frame's luminance to zxing (served) and reports the barcode it reads.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reports at most one barcode per frame, keyed by its text's hash code and read by zxing, whereas
 * Play services' detector can find several in one frame; this Builder ignores its context.
 */
public class BarcodeDetector extends Detector<Barcode> {

    @Override
    protected SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<Barcode>();
        byte[] data = new byte[frame.getGrayscaleImageData().remaining()];
        frame.getGrayscaleImageData().duplicate().get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frame.getWidth(), frame.getHeight(),
                0, 0, frame.getWidth(), frame.getHeight(), false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            Rect box = new Rect();
            for (ResultPoint point : result.getResultPoints()) box.union((int) point.getX(), (int) point.getY());
            found.put(result.getText().hashCode(), new Barcode(result.getText(), box));
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
