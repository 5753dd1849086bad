/*
 * Decides whether fingerprint authentication can run on this device and, if it can, shows the
 * fingerprint fragment inside the checkout activity. checkAvailability keeps the fingerprint
 * manager only when the permission is granted, the keyguard is secure, hardware is detected and a
 * fingerprint is enrolled, and otherwise sets it to null. showAuthDialog acts only while that
 * manager is non-null, so it must follow a successful checkAvailability, and reset clears the
 * manager again. The same successful check sets the flag that isAuthenticated reports.
 */
package com.pelvinex.internal;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.pelvinex.checkout.VisaActivity;

public final class FingerprintAuthenticator extends FingerprintAuthenticatorBase
{
    private boolean authenticated = false;

    private FingerprintManagerCompat fingerprintManager;

    private boolean hasFingerprintPermission;

    private Context appContext;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean checkAvailability( final Context aContext )
    {
        boolean openSuccess = false;
        // The package permission check below uses the application context of the activity
        // instance, not aContext.
        appContext = VisaActivity.getInstance().getApplicationContext();

        fingerprintManager = FingerprintManagerCompat.from( aContext );

        KeyguardManager keyguardManager = ( KeyguardManager ) aContext.getSystemService( Context.KEYGUARD_SERVICE );

        // if there is no locking screen to get back to - fingerprint auth cannot work
        boolean isSecured = keyguardManager.isKeyguardSecure();

        // Any failed check from here on leaves the manager null and the result false.
        if ( fingerprintManager != null )
        {
            // we need a permission to use fingerprint
            if ( aContext.checkSelfPermission( Manifest.permission.USE_FINGERPRINT )
                    != PackageManager.PERMISSION_GRANTED )
            {
                // in case we dont have it - go out
                fingerprintManager = null;
            }
            else
            {
                // in case we have - check if user secured the phone and fp was enrolled
                if ( fingerprintManager != null && isSecured )
                {
                    // check if fp. permission is granted to the application
                    boolean isGranted = false;
                    // If appContext or its PackageManager is null, isGranted stays false, so the
                    // check fails.
                    if ( appContext != null )
                    {
                        PackageManager pm = appContext.getPackageManager();
                        if ( pm != null )
                        {
                            int result = pm.checkPermission( Manifest.permission.USE_FINGERPRINT, appContext.getPackageName() );
                            isGranted = result == PackageManager.PERMISSION_GRANTED;
                        }
                    }
                    hasFingerprintPermission = isGranted;

                    // if given verify that fp. HW is on and user enrolled
                    if ( hasFingerprintPermission )
                    {
                        // Both are required: hardware without an enrolled fingerprint still fails.
                        if ( fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints() )
                        {
                            openSuccess = true;
                            authenticated = true;
                        }
                    }
                }

                // Dropping the manager makes showAuthDialog do nothing until a later check
                // succeeds.
                if ( !openSuccess )
                {
                    fingerprintManager = null;
                }
            }
        }

        return openSuccess;
    }

    @Override
    public final boolean isAuthenticated()
    {
        return authenticated;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final void showAuthDialog( final boolean aLinkedWithPWD )
    {
        try
        {
            // Null when checkAvailability failed or reset ran since it last succeeded.
            if ( fingerprintManager != null )
            {
                FingerprintManager.getInstance();
                // The end user should authenticate the purchase
                FingerprintFragment currentFragment = FingerprintFragment.newInstance( aLinkedWithPWD );

                // The fragment is added only while the activity instance exists.
                if ( VisaActivity.getInstance() != null )
                {
                    VisaActivity.getInstance().addFragmentToView( currentFragment, false, false );
                }
            }
        }
        catch ( Exception e )
        {
            String msg = e.getMessage();
        }
    }

    @Override
    public final void reset()
    {
        // The authenticated flag is not cleared here, only the manager.
        fingerprintManager = null;
    }

}
