package com.talterel.mobile.scan.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera source's preview on a surface filling this view. The source starts once it is
 * asked to (startRequested) and the surface is there, and tells the overlay the preview's size.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    public boolean startRequested;
    private boolean surfaceAvailable;
    public CameraSource cameraSource;
    public GraphicOverlay graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            if (graphicOverlay != null) {
                graphicOverlay.setCameraInfo(cameraSource.getPreviewWidth(), cameraSource.getPreviewHeight(),
                        cameraSource.getCameraFacing());
                graphicOverlay.clear();
            }
            startRequested = false;
        }
    }

    public void stop() {
        if (cameraSource != null) cameraSource.stop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
        try {
            startIfReady();
        } catch (IOException e) {
            // The camera could not be opened: the preview stays empty.
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                // The camera could not be opened: the preview stays empty.
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
