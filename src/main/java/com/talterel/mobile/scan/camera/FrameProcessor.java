/*
 * Passes camera preview frames to a detector on a separate thread. onPreviewFrame is called by the
 * camera for each filled buffer and only stores the newest one under lock. run waits for that
 * buffer, wraps it as an NV21 Frame with the source's size and rotation, detects outside the lock
 * and hands the buffer back. setActive(false) ends run.
 */
package com.talterel.mobile.scan.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Takes the camera's preview frames and runs the detector on them on the camera source's frame
 * thread. Only the newest frame waits: one that arrives while the detector is busy replaces it,
 * and the replaced buffer goes back to the camera.
 */
public class FrameProcessor implements Runnable, Camera.PreviewCallback {
    private final CameraSource cameraSource;
    private final Detector<?> detector;
    /**
     * Frame timestamps are milliseconds since this processor was built.
     */
    private final long start = SystemClock.elapsedRealtime();
    private final Object lock = new Object();
    private boolean active = true;
    private Camera camera;
    private byte[] pending;
    /**
     * Counts every frame received, so ids skip over frames that were replaced before detection.
     */
    private int pendingId;
    private long pendingTime;

    public FrameProcessor(CameraSource cameraSource, Detector<?> detector) {
        this.cameraSource = cameraSource;
        this.detector = detector;
    }

    void setActive(boolean active) {
        synchronized (lock) {
            this.active = active;
            lock.notifyAll();
        }
    }

    void release() {
        detector.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (lock) {
            // The replaced frame was never detected; its buffer returns to the camera so buffers
            // are not lost.
            if (pending != null) camera.addCallbackBuffer(pending);
            this.camera = camera;
            pending = data;
            pendingId++;
            pendingTime = SystemClock.elapsedRealtime() - start;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            byte[] data;
            Frame frame;
            Camera camera;
            synchronized (lock) {
                // Loops to survive spurious wakeups; an inactive processor returns even with a
                // frame waiting.
                while (active && pending == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!active) return;
                data = pending;
                pending = null;
                camera = this.camera;
                // Built under lock so id and timestamp belong to this buffer, not a newer one.
                frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), cameraSource.getPreviewWidth(),
                                cameraSource.getPreviewHeight(), ImageFormat.NV21)
                        .setId(pendingId)
                        .setTimestampMillis(pendingTime)
                        .setRotation(cameraSource.getRotation())
                        .build();
            }
            // The buffer goes back even when the detector throws, so the camera keeps its buffers.
            try {
                detector.receiveFrame(frame);
            } finally {
                camera.addCallbackBuffer(data);
            }
        }
    }
}
