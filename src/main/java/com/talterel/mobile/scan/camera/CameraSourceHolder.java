package com.talterel.mobile.scan.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/**
 * A new camera source with the detector its frames will go to.
 */
public class CameraSourceHolder {
    public final CameraSource cameraSource;
    public final Detector<?> detector;

    public CameraSourceHolder(Context context, Detector<?> detector) {
        this.cameraSource = new CameraSource(context);
        this.detector = detector;
    }
}
