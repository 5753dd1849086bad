package com.pelvinex.internal;

import com.dalsalio.TrustDefender.Visa.b_2;
import com.dalsalio.TrustDefender.Visa.e;
import com.dalsalio.TrustDefender.Visa.f;
import com.dalsalio.TrustDefender.Visa.h;
import com.dalsalio.TrustDefender.Visa.i;

/**
 * Receives a callback from TMX after a profiling request is pushed through
 */
final class ProfilingCallback implements b_2 {
    private FraudProfiler owner;

    ProfilingCallback(FraudProfiler owner){
        this.owner = owner;
    }

    @Override
    public final void complete(e resultData) {
        String tag = FraudProfiler.TAG;

        if (resultData.bJg == f.THM_OK) {
            CheckoutSession.getInstance().setCheckoutId(resultData.a);
        }

        VisaCheckoutManager.getInstance().setCheckResult(3, true);

        h.qJ().a(0, true, true, i.doPackageScan);
    }
}
