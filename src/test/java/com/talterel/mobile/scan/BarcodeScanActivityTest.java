/*
 * The first test runs the full scan path. It registers a back camera, grants the camera permission
 * and brings the activity up. It then fires the preview surface's callbacks by hand so the
 * CameraSource starts, and reaches its private Camera by reflection. A Code 128 barcode drawn into
 * an NV21 frame goes through the camera's preview callback, and the test waits until the activity
 * finishes with the Barcode in its result. The second test leaves the permission ungranted, so no
 * camera source exists, and checks that the flash toggle and a two-finger spread still leave the
 * screen open.
 */
package com.talterel.mobile.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.talterel.mobile.scan.camera.CameraSource;
import com.talterel.mobile.scan.camera.CameraSourcePreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScanActivityTest {

    @Test
    public void aFrameWithABarcodeReturnsIt() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera as id 0, so the activity has a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        // With CAMERA granted, the activity builds its camera source; the second test does not
        // grant it and sees none.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();

        // the preview's surface appears, and the camera starts on it
        CameraSourcePreview preview = (CameraSourcePreview) activity.findViewById(R.id.preview);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric's surface holder never creates a surface on its own, so each registered
        // callback gets surfaceCreated here, which starts the camera on this holder.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        CameraSource source = activity.cameraSource;
        Field cameraField = CameraSource.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        // camera is a private field of CameraSource; the shadow of this Camera is what lets the
        // test feed it a frame.
        Camera camera = (Camera) cameraField.get(source);

        // one NV21 frame: a Code 128 barcode in the luminance plane
        int width = source.getPreviewWidth(), height = source.getPreviewHeight();
        BitMatrix bars = new MultiFormatWriter().encode("135848", BarcodeFormat.CODE_128, width, height);
        // NV21 holds a full Y plane of width*height bytes and then interleaved V and U at a
        // quarter resolution each, half as many bytes again; a 640×480 preview gives 307200 +
        // 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma; the loop below then overwrites the whole Y plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                frame[y * width + x] = (byte) (bars.get(x, y) ? 0 : 255);
        // Calls the preview callback the camera source registered, which passes the bytes on
        // toward the detector.
        shadowOf(camera).invokePreviewCallback(frame);

        // Polls for up to about 5 s, idling the main looper so the result and finish posted there
        // can run.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Barcode barcode = shadowOf(activity).getResultIntent().getParcelableExtra("Barcode");
        assertEquals("135848", barcode.rawValue);

        // the overlay draws the barcode's value over the preview
        final List<String> drawn = new ArrayList<>();
        // The Canvas subclass records only drawText calls, so the list ends up holding exactly the
        // strings the overlay wrote.
        activity.findViewById(R.id.graphic_overlay).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("135848"), drawn);
    }

    @Test
    public void withoutTheCameraTheFlashAndAPinchKeepTheScreen() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The camera is still registered here, so the permission state alone keeps the camera
        // source from being built.
        ShadowCamera.addCameraInfo(0, info);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Reports a flash, so the flash control has a feature to switch.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // the user turned the camera down before, so the screen opens without it
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
        // null shows that the activity came up without a camera source.
        assertNull(activity.cameraSource);

        activity.findViewById(R.id.flash_layout).performClick();
        // The click still switches the label to flash_on with no camera running.
        assertEquals(activity.getString(R.string.flash_on), ((TextView) activity.findViewById(R.id.flash_text)).getText().toString());

        // two fingers spread apart on the preview
        long down = SystemClock.uptimeMillis();
        // Puts pointer index 1 into the action's index bits: 1 << 8 = 0x100, so
        // ACTION_POINTER_DOWN (5) | second = 0x105.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The fingers start 200 apart (60 and 260) and move to 300 apart (10 and 310), a spread of
        // 1.5×. Each event lists only the fingers down at that moment, and all of them share the
        // same down time.
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 60));
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | second, 60, 260));
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 10, 310));
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | second, 10, 310));
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 10));
        // The gesture must not close the screen.
        assertFalse(activity.isFinishing());
    }

    /** A touch with a finger at each x, all on one line across the middle of the screen. */
    private static MotionEvent touch(long downTime, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal array indexes, so index 1 in the action always names the second
            // finger.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // Every finger sits at y 200, so only the x distance between them changes.
            coords[i].y = 200;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The pointer count is xs.length; the trailing zeros and ones are meta state, button
        // state, x and y precision, device, edge flags, source and flags.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
