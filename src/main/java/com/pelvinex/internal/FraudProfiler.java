/*
 * Runs device profiling through ProfilingController. startProfiling configures and initialises the
 * controller, then submits a profile request with a session id and a ProfilingCallback. When the
 * request is accepted, the session id becomes the CheckoutSession checkout id. Every path past the
 * API level check calls VisaCheckoutManager.setCheckResult(3, true), so check 3 is reported done
 * whether profiling succeeded or not.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dalsalio.TrustDefender.Visa.Config;
import com.dalsalio.TrustDefender.Visa.ConnectionStatus;
import com.dalsalio.TrustDefender.Visa.DeviceProfile;
import com.dalsalio.TrustDefender.Visa.ProfilingController;

import java.security.SecureRandom;

/**
 * Encapsulates and takes care of fraud profiling
 */
public class FraudProfiler {
    static final String TAG = FraudProfiler.class.getSimpleName();
    private final int retryCount = 3;
    private final int randomByteCount = 128;
    private int maxLength = 100;

    private final String profilingHost = "profiling.example";

    public FraudProfiler() {
    }

    /**
     * Initiates TMX Profiling
     */
    public final void startProfiling(Context context) {
        // Below this API level nothing runs, and check 3 is never set from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Initiate the profiling request and configure our properties
            Config configuration = new Config();
            configuration.context = context;
            configuration.orgId = "YOUR_ORG_ID";
            configuration.fpServer = profilingHost;
            configuration.retryTimes = retryCount;
            configuration.registerForLocationServices = true;

            ConnectionStatus result = ProfilingController.getInstance().init(configuration);

            // An already initialised controller is treated like a fresh success, so repeated calls
            // still issue a profile request.
            if (result == ConnectionStatus.THM_OK || result == ConnectionStatus.THM_Already_Initialised) {
                String message = result.description;

                final DeviceProfile options = new DeviceProfile();
                // Reuses the controller's current result value when it has one, otherwise a new
                // random id.
                options.id = getSessionId();

                // Set callback action
                options.callback = new ProfilingCallback(this);

                // Start a TMX request using the context set above
                result = ProfilingController.getInstance().doProfileRequest(options);
                if (result == ConnectionStatus.THM_OK) {
                    CheckoutSession.getInstance().setCheckoutId(getSessionId());
                    VisaCheckoutManager.getInstance().setCheckResult(3, true);
                } else {
                    // Only the THM_NotYet status is logged; other failures pass without a log line
                    // before check 3 is set.
                    if (ProfilingController.getInstance().getResult().status == ConnectionStatus.THM_NotYet) {
                        String error = "Profiling error occured::" + ProfilingController.getInstance().getResult().status;
                        Log.e(TAG, error);
                    }
                    VisaCheckoutManager.getInstance().setCheckResult(3, true);
                }
            } else {
                String message = result.description;
                Log.e(TAG, "Profiling init failed::" + message);
                VisaCheckoutManager.getInstance().setCheckResult(3, true);
            }
        }
    }

    /**
     * Returns a unique session id either freshly generated or from an existing session, if available
     *
     * @return session id
     */
    private static String getSessionId() {
        ProfilingController.getInstance().getResult();
        String sessionId = ProfilingController.getInstance().getResult().value;

        // If the session ID hasn't been setup yet, create one.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = generateSessionId();
        }

        return sessionId;
    }

    /**
     * Returns the new session id
     */
    private static String generateSessionId() {
        // SecureRandom fills 128 bytes; their Base64 text is 172 characters ending in one pad
        // character, plus the line breaks added by the default flag.
        final SecureRandom random = new SecureRandom();
        final byte bytes[] = new byte[128];
        final String encoded;
        random.nextBytes(bytes);

        // Create something with only Alphanumeric characters
        encoded = new String(Base64.encode(bytes, 0)).replaceAll("[^A-Za-z0-9]", "");
        // Stripping +, /, = and line breaks from that text leaves up to 171 characters. When more
        // than 100 remain, the first 99 are returned; a result of 100 or fewer is returned whole.
        return encoded.length() > 100 ? encoded.substring(0, 99) : encoded;
    }
}
