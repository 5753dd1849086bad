/*
 * Opens a device camera, shows its preview on a surface and passes preview frames to an optional
 * frame processor. The static setters only store settings. createCamera reads them when start
 * opens the camera, so they take effect at the next start. start picks the camera and applies
 * size, frame rate, NV21 format, focus, flash and orientation in one parameter update. It then
 * registers frame buffers, starts the preview and starts a frame thread. cameraLock keeps start,
 * stop, release, flash changes and zoom from interleaving, and stop undoes start so the source can
 * be started again.
 */
package com.talterel.mobile.scan.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The device camera, showing its preview on a surface and handing each preview frame to its frame
 * processor. Set it up with the static setters, then start and stop it; release it when done.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    /**
     * Held by start, stop, release, changeFlashMode and zoom around every use of camera and
     * processingThread.
     */
    private final Object cameraLock = new Object();
    private Camera camera;
    /**
     * Compared with CameraInfo.facing; the first camera with this facing is opened.
     */
    private int facing = CAMERA_FACING_BACK;
    /**
     * Frame rotation in quarter turns, 0 to 3, worked out at each open and read by the frame
     * processor for every frame.
     */
    private int rotation;
    /**
     * The preview size actually chosen at open; 0 until the first start.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Only a target for bestPreviewSize; the nearest supported size wins.
     */
    private int requestedPreviewWidth = 1024;
    private int requestedPreviewHeight = 768;
    private float requestedFps = 30.0f;
    private boolean autoFocusEnabled;
    private String focusMode;
    private String flashMode;
    private FrameProcessor frameProcessor;
    private Thread processingThread;

    public CameraSource(Context context) {
        this.context = context;
    }

    /**
     * Takes a facing value, not a camera index.
     */
    public static void setRequestedCameraId(CameraSource source, int facing) {
        source.facing = facing;
    }

    /**
     * 1600 x 1024, near enough to most screens' shape for small barcodes to stay readable.
     */
    public static void setRequestedPreviewSize(CameraSource source) {
        source.requestedPreviewWidth = 1600;
        source.requestedPreviewHeight = 1024;
    }

    /**
     * Lowers the target so bestFpsRange looks for ranges near 15000.
     */
    public static void setRequestedFps(CameraSource source) {
        source.requestedFps = 15.0f;
    }

    /**
     * Only causes one focus pass at open, and only when the camera ends up in FOCUS_MODE_AUTO.
     */
    public static void setAutoFocusEnabled(CameraSource source) {
        source.autoFocusEnabled = true;
    }

    /**
     * A null mode keeps the camera's own.
     */
    public static void setFocusMode(CameraSource source, String mode) {
        source.focusMode = mode;
    }

    /**
     * A null mode keeps the camera's own.
     */
    public static void setFlashMode(CameraSource source, String mode) {
        source.flashMode = mode;
    }

    public static void setFrameProcessor(CameraSource source, FrameProcessor processor) {
        source.frameProcessor = processor;
    }

    public int getCameraFacing() {
        return facing;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    int getRotation() {
        return rotation;
    }

    /**
     * Opens the camera and starts its preview on the surface; frames go to the frame processor on
     * a thread of their own.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            // A second start while the camera is open changes nothing, even with another holder.
            if (camera != null) return this;
            // If createCamera throws, camera stays null, so a later start tries again.
            camera = createCamera();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (frameProcessor != null) {
                // stop leaves the processor inactive; without this the new thread's run would
                // return at once.
                frameProcessor.setActive(true);
                processingThread = new Thread(frameProcessor, "CameraSource frames");
                processingThread.start();
            }
        }
        return this;
    }

    /**
     * Stops the preview and the frame thread and closes the camera; it can be started again.
     */
    public void stop() {
        synchronized (cameraLock) {
            // Wakes the frame thread so run returns; join then waits out any detection in
            // progress.
            if (frameProcessor != null) frameProcessor.setActive(false);
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException e) {
                    // Keeps the interrupt for the caller; the camera is still closed below.
                    Thread.currentThread().interrupt();
                }
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                // Detaches the frame processor before the camera is released.
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector behind the frame processor.
     */
    public void release() {
        synchronized (cameraLock) {
            // stop takes cameraLock again, which Java's reentrant locks allow.
            stop();
            if (frameProcessor != null) frameProcessor.release();
        }
    }

    public void changeFlashMode(String mode) {
        synchronized (cameraLock) {
            // Stored even when the camera is closed or lacks the mode, so createCamera tries it at
            // the next open.
            flashMode = mode;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                // A mode the camera does not list, or a camera with no flash modes, leaves the
                // flash as it is.
                if (modes != null && modes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                }
            }
        }
    }

    /**
     * Multiplies the zoom by scale, within what the camera allows; returns the new zoom step.
     */
    public int zoom(float scale) {
        synchronized (cameraLock) {
            if (camera == null) return 0;
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) return 0;
            int max = parameters.getMaxZoom();
            int current = parameters.getZoom();
            // Zooming in adds a tenth of the range per unit of scale, zooming out multiplies: with
            // max 30 and current 10, scale 1.5 gives round(10 + 4.5) = 15 and scale 0.5 gives 5.
            int zoom = scale > 1 ? Math.round(current + scale * (max / 10f)) : Math.round(current * scale);
            // Clamped to 0..max, so large scales stop at the limits.
            zoom = Math.max(0, Math.min(max, zoom));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    private Camera createCamera() throws IOException {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Scans cameras in index order and keeps the first whose facing matches.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        // Propagates out of start, leaving the source closed.
        if (id == -1) throw new IOException("No camera facing " + facing);
        Camera camera = Camera.open(id);

        Camera.Parameters parameters = camera.getParameters();
        // A null list gives null here, and the camera's current size is kept.
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
        } else {
            Camera.Size current = parameters.getPreviewSize();
            previewWidth = current.width;
            previewHeight = current.height;
        }
        int[] fps = bestFpsRange(parameters.getSupportedPreviewFpsRange());
        // No supported ranges leaves the camera's own frame rate.
        if (fps != null) parameters.setPreviewFpsRange(fps[0], fps[1]);
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Focus and flash modes are applied only when the camera lists them, so an unsupported
        // mode is silently ignored.
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        // Both orientations use the screen rotation at open, so they change only when the camera
        // is opened again.
        rotation = rotation(info);
        camera.setDisplayOrientation(displayOrientation(info));
        // Everything chosen above reaches the camera in this single call.
        camera.setParameters(parameters);

        // getFocusMode returns the mode just set, or the camera's own if focusMode was not
        // applied.
        if (autoFocusEnabled && Camera.Parameters.FOCUS_MODE_AUTO.equals(parameters.getFocusMode())) {
            camera.autoFocus(null);
        }
        if (frameProcessor != null) {
            camera.setPreviewCallbackWithBuffer(frameProcessor);
            // One NV21 frame is 12 bits a pixel; a few buffers let the camera fill one while
            // another is read.
            int bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
            // For a 1600 x 1024 preview each of the four buffers is 1600 * 1024 * 12 / 8 + 1 =
            // 2457601 bytes.
            for (int i = 0; i < 4; i++) camera.addCallbackBuffer(new byte[bufferSize]);
        }
        return camera;
    }

    /**
     * The supported size nearest the requested one.
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Distance is the sum of width and height gaps: against 1600 x 1024, 1920 x 1080
            // scores 376 and 1280 x 720 scores 624, so 1920 x 1080 wins.
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            // Strict comparison keeps the earlier size on a tie; an empty list returns null.
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * The supported range nearest the requested frame rate (ranges are in thousandths of a frame).
     */
    private int[] bestFpsRange(List<int[]> ranges) {
        if (ranges == null) return null;
        // 30 frames a second becomes 30000, the unit the camera uses for ranges.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            // Both ends count: for 30000, range 15000 to 30000 scores 15000 and 30000 to 30000
            // scores 0.
            int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int screenDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // ROTATION_0 and any unknown value count as upright.
                return 0;
        }
    }

    /**
     * How far the frames are turned from the screen, in quarter turns, as a frame's rotation.
     */
    private int rotation(Camera.CameraInfo info) {
        // Back camera with orientation 90 on an upright screen gives 90, so 1 quarter turn; front
        // camera with 270 on a screen at 90 gives 0.
        int degrees = info.facing == CAMERA_FACING_FRONT
                ? (info.orientation + screenDegrees()) % 360
                : (info.orientation - screenDegrees() + 360) % 360;
        return degrees / 90;
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int degrees = screenDegrees();
        // The front camera's preview is mirrored, hence the subtraction from 360: orientation 270
        // on an upright screen gives 90, while a back camera at 90 on a screen at 90 gives 0.
        return info.facing == CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
    }
}
