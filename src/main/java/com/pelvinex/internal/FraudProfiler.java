package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.dalsalio.TrustDefender.Visa.a_2;
import com.dalsalio.TrustDefender.Visa.d;
import com.dalsalio.TrustDefender.Visa.f;
import com.dalsalio.TrustDefender.Visa.h;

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
        // Profiling runs only on API level 9 and above. Older devices skip it, and no check result
        // is recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Initiate the profiling request and configure our properties
            a_2 configuration = new a_2();
            configuration.bIX = context;
            configuration.bIW = "YOUR_ORG_ID";
            configuration.bIV = profilingHost;
            configuration.a = retryCount;
            configuration.n = true;

            f result = h.qJ().a(configuration);

            // An already-initialised result is treated like success, so repeated calls reuse the
            // earlier setup and still start a profiling request.
            if (result == f.THM_OK || result == f.THM_Already_Initialised) {
                String message = result.b;

                final d options = new d();
                options.a = getSessionId();

                // Set callback action
                options.bJf = new ProfilingCallback(this);

                // Start a TMX request using the context set above
                result = h.qJ().a(options);
                // When the request starts at once, the session id becomes the checkout id and the
                // check is marked done.
                if (result == f.THM_OK) {
                    CheckoutSession.getInstance().setCheckoutId(getSessionId());
                    VisaCheckoutManager.getInstance().setCheckResult(3, true);
                } else {
                    if (h.qJ().qK().bJg == f.THM_NotYet) {
                        String error = "Profiling error occured::" + h.qJ().qK().bJg;
                    }
                }
            } else {
                String message = result.b;
            }
        }
    }

    /**
     * Returns a unique session id either freshly generated or from an existing session, if available
     *
     * @return session id
     */
    private static String getSessionId() {
        h.qJ().qK();
        String sessionId = h.qJ().qK().a;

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
        final SecureRandom random = new SecureRandom();
        final byte bytes[] = new byte[128];
        final String encoded;
        random.nextBytes(bytes);

        // Create something with only Alphanumeric characters
        encoded = new String(Base64.encode(bytes, 0)).replaceAll("[^A-Za-z0-9]", "");
        return encoded.length() > 100 ? encoded.substring(0, 99) : encoded;
    }
}
