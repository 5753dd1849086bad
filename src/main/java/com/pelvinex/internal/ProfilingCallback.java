/*
 * Called by the profiling library when a profile request finishes. On THM_OK it stores the
 * returned value as the CheckoutSession checkout id. It reports check 3 done to
 * VisaCheckoutManager on every completion and then starts a background package scan.
 */
package com.pelvinex.internal;

import com.dalsalio.TrustDefender.Visa.CompletionCallback;
import com.dalsalio.TrustDefender.Visa.ConnectionStatus;
import com.dalsalio.TrustDefender.Visa.ProfileAction;
import com.dalsalio.TrustDefender.Visa.ProfilingController;
import com.dalsalio.TrustDefender.Visa.ResultData;

/**
 * Receives a callback from TMX after a profiling request is pushed through
 */
final class ProfilingCallback implements CompletionCallback {
    private FraudProfiler owner;

    ProfilingCallback(FraudProfiler owner){
        this.owner = owner;
    }

    @Override
    public final void complete(ResultData resultData) {
        String tag = FraudProfiler.TAG;

        if (resultData.status == ConnectionStatus.THM_OK) {
            CheckoutSession.getInstance().setCheckoutId(resultData.value);
        }

        VisaCheckoutManager.getInstance().setCheckResult(3, true);

        // Started on every completion, whatever the status, after check 3 has been reported.
        ProfilingController.getInstance().doBackgroundScan(0, true, true, ProfileAction.doPackageScan);
    }
}
