package com.talterel.mobile.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScanActivityTest {

    @Test
    public void aFrameWithABarcodeReturnsIt() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();

        // the preview's surface appears, and the camera starts on it
        CameraSourcePreview preview = (CameraSourcePreview) activity.findViewById(R.id.preview);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        CameraSource source = activity.cameraSource;
        Field cameraField = CameraSource.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(source);

        // one NV21 frame: a Code 128 barcode in the luminance plane
        int width = source.getPreviewWidth(), height = source.getPreviewHeight();
        BitMatrix bars = new MultiFormatWriter().encode("135848", BarcodeFormat.CODE_128, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                frame[y * width + x] = (byte) (bars.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);

        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Barcode barcode = shadowOf(activity).getResultIntent().getParcelableExtra("Barcode");
        assertEquals("135848", barcode.rawValue);
    }
}
