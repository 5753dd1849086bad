package com.talterel.mobile.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crittercism.app.Crittercism;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.talterel.mobile.scan.camera.CameraSource;
import com.talterel.mobile.scan.camera.CameraSourceHolder;
import com.talterel.mobile.scan.camera.CameraSourcePreview;
import com.talterel.mobile.scan.camera.FrameProcessor;
import com.talterel.mobile.scan.camera.GraphicOverlay;

import java.io.IOException;
import java.util.Objects;

/**
 * Activity for scanning barcodes with the camera. During detection overlay graphics are drawn
 * to indicate the position and value of each barcode.
 */
public class BarcodeScanActivity extends AppCompatActivity
{
    private static final String TAG = BarcodeScanActivity.class.getSimpleName();

    private CameraSourcePreview preview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private ScaleGestureDetector scaleDetector;
    ImageView flashImage;
    TextView flashText;
    private LinearLayout flashLayout;
    CameraSource cameraSource;
    private CameraSourceHolder cameraSourceHolder;
    /**
     * Tracks the torch state shown by the flash control. It is seeded from the "UseFlash" extra
     * and later passed to startCamera.
     */
    boolean flashOn;
    /**
     * 0 selects the back camera and 1 the front. startCamera rejects any other value.
     */
    private int facing = 0;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture);

        Crittercism.leaveBreadcrumb("BarcodeScanActivity:onCreate(): Displaying the Barcode scan screen.");

        preview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay<BarcodeGraphic>) findViewById(R.id.graphic_overlay);

        // Defaults to true. The same extra is read again after a late permission grant, so both
        // reads must keep the same default.
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", true);

        flashOn = getIntent().getBooleanExtra("UseFlash", false);

        ImageView closeScan = (ImageView) findViewById(R.id.close_scan);
        closeScan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        flashImage = (ImageView) findViewById(R.id.flash_image);
        flashText = (TextView) findViewById(R.id.flash_text);
        flashLayout = (LinearLayout) findViewById(R.id.flash_layout);

        // cameraSource is assigned only by startCamera; before that the toggle only sets flashOn,
        // which startCamera then applies.
        flashLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!flashOn)
                {
                    flashOn = true;
                    if (cameraSource != null) cameraSource.changeFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    flashImage.setImageResource(R.drawable.ic_flash_on);
                    flashText.setText(R.string.flash_on);
                    flashText.setTextColor(getResources().getColor(R.color.staples_united_nations_blue));
                }
                else
                {
                    flashOn = false;
                    if (cameraSource != null) cameraSource.changeFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    flashImage.setImageResource(R.drawable.flash_disabled);
                    flashText.setText(R.string.flash_off);
                    flashText.setTextColor(getResources().getColor(R.color.staples_dark_gray));
                }
            }
        });

        // The flash control is shown only on devices that report a camera flash.
        PackageManager packageManager = getPackageManager();
        boolean flashSupported = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        if (!flashSupported)
        {
            flashLayout.setVisibility(View.GONE);
        }
        else
        {
            flashLayout.setVisibility(View.VISIBLE);
        }

        // Only camera 0 is inspected. This must run after the flash-feature check, because hiding
        // the control for a front camera has to override the visibility set above.
        try
        {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                // Camera facing front
                facing = 1;
                flashLayout.setVisibility(View.GONE);
            }
            else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                facing = 0;
            }
        }
        catch(Exception e)
        {
            // finish() does not return from onCreate, so the permission check below still runs.
            Crittercism.logHandledException(e);
            // Problem with the camera
            finish();
        }

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED)
        {
            Crittercism.leaveBreadcrumb("PERMISSION GRANTED");
            startCamera(autoFocus, flashOn);
        }
        else
        {
            Crittercism.leaveBreadcrumb("PERMISSION NOT GRANTED");
            Crittercism.leaveBreadcrumb( "Camera permission is not granted. Requesting permission");

            final String[] permissions = new String[]{Manifest.permission.CAMERA};

            // Request code 2 must match the code that onRequestPermissionsResult accepts.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
            {
                ActivityCompat.requestPermissions(this, permissions, 2);
            }
            else
            {


                final BarcodeScanActivity thisActivity = this;

                View.OnClickListener listener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ActivityCompat.requestPermissions(thisActivity, permissions, 2);
                    }
                };
            }
        }

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    /**
     * Listens for the scale gesture to zoom the camera.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
    {

        /**
         * @param detector the gesture detector
         * @return always false
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // Returning false keeps the detector's previous span at its starting value.
            // getScaleFactor() in onScaleEnd then gives the ratio for the whole gesture; spreading
            // the fingers from 200 to 300 px yields 1.5.
            return false;
        }

        /**
         * @param detector the gesture detector
         * @return always true, to process the gesture event
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {

            return true;
        }

        /**
         * Zooms the camera by the scale factor when the scale gesture ends.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            // Zoom is applied once, when the gesture ends, not continuously while pinching.
            if (cameraSource != null) cameraSource.zoom(detector.getScaleFactor());
        }
    }

    /**
     * Touch event on the screen for triggering scale listener
     *
     * @param motionEvent MotionEventClass that provides information about the type of touch event
     * @return if the gesture was handled on the listener, true else false
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        // The scale detector sees every event first. The default handling runs only when the
        // detector did not consume the event.
        boolean retVal = scaleDetector.onTouchEvent(motionEvent);

        return retVal || super.onTouchEvent(motionEvent);
    }

    /**
     * Creates the camera source with a barcode detector.
     * <p>
     * Suppressing InlinedApi since there is a check that the minimum version is met before using
     * the constant.
     */
    @SuppressLint("InlinedApi")
    private void startCamera(boolean autoFocus, boolean useFlash)
    {
        // A barcode detector is created to track barcodes.  An associated multi-processor instance
        // is set to receive the barcode detection results, track the barcodes, and maintain
        // graphics for each barcode on screen.  The factory is used by the multi-processor to
        // create a separate tracker instance for each barcode.
        Context context = getApplicationContext();

        // No format restriction is set on the builder.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();

        // The factory receives this activity as its context so each tracker can set the result and
        // finish it.
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay, this);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        if (!barcodeDetector.isOperational())
        {
            // The detector's native libraries may not be downloaded yet; until they are,
            // no barcodes are detected.
            Crittercism.leaveBreadcrumb( "Detector dependencies are not yet available");

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver only returns the current sticky broadcast. A non-null
            // result means the low-storage condition is in effect.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage)
            {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
            }
        }

        CameraSourceHolder holder = new CameraSourceHolder(getApplicationContext(), barcodeDetector);
        // Only 0 and 1 are valid camera ids here; facing is set to one of them in onCreate.
        if (facing != 0 && facing != 1)
        {
            throw new IllegalArgumentException("Invalid camera: " + facing);
        }
        CameraSource.setRequestedCameraId(holder.cameraSource, facing);
        CameraSource.setRequestedPreviewSize(holder.cameraSource);
        CameraSource.setRequestedFps(holder.cameraSource);
        CameraSource.setAutoFocusEnabled(holder.cameraSource);
        cameraSourceHolder = holder;

        // The API-level check is what the InlinedApi suppression relies on. When autoFocus is
        // false, a null focus mode is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            CameraSource.setFocusMode(cameraSourceHolder.cameraSource, autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        }

        CameraSource.setFlashMode(cameraSourceHolder.cameraSource, useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);

        // The frame processor feeds frames from this same source into the detector that owns the
        // trackers.
        CameraSource.setFrameProcessor(cameraSourceHolder.cameraSource,
                new FrameProcessor(Objects.requireNonNull(cameraSourceHolder.cameraSource), cameraSourceHolder.detector));
        // cameraSource is assigned last, so it stays null until the source is fully configured.
        cameraSource = cameraSourceHolder.cameraSource;
    }

    /**
     * Starts the camera.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // Check for Play Services
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS)
        {
            // The dialog uses request code 9001. The code goes on to start the preview whether or
            // not the dialog was shown.
            GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 9001).show();
        }


        if (cameraSource != null)
        {
            try
            {
                preview.graphicOverlay = graphicOverlay;
                if (cameraSource == null)
                {
                    preview.stop();
                }
                preview.cameraSource = cameraSource;
                if (preview.cameraSource != null)
                {
                    // The request flag is set before startIfReady, so the preview starts now or as
                    // soon as it becomes ready.
                    preview.startRequested = true;
                    preview.startIfReady();
                }
            }
            catch (IOException e)
            {
                // After a start failure the source is released and cleared, so later resumes skip
                // starting it.
                Crittercism.logHandledException(e);
                cameraSource.release();
                cameraSource = null;
                preview.cameraSource = null;
            }
        }
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause()
    {
        // The preview is stopped here but the source is not released. Release happens only in
        // onDestroy.
        super.onPause();
        if (preview != null)
        {
            preview.stop();
        }
    }

    /**
     * Releases the camera source of the preview.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (preview != null)
        {
            if (preview.cameraSource != null)
            {
                // The field is cleared after release so the same source is never released twice.
                preview.cameraSource.release();
                preview.cameraSource = null;
            }
        }
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link ActivityCompat#requestPermissions(android.app.Activity, String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link ActivityCompat#requestPermissions(android.app.Activity, String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see ActivityCompat#requestPermissions(android.app.Activity, String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 2, the camera request from onCreate, is handled here.
        if (requestCode != 2)
        {
            Crittercism.leaveBreadcrumb( "onRequestPermissionsResult(): Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty results array means the request was interrupted, and it is treated the same as
        // a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            Crittercism.leaveBreadcrumb( "onRequestPermissionsResult(): Camera permission granted - initialize the camera source");
            // Creating a camera if the permission has been granted.
            startCamera(getIntent().getBooleanExtra("AutoFocus", true), flashOn);
            return;
        }

        Crittercism.leaveBreadcrumb( "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // Without the camera permission the screen cannot scan, so dismissing the dialog closes
        // the activity.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }
}
