/*
 * Handles the response of the activity request that DdmTracker.sendDdmActivity sends. Success and
 * error both go straight to the inherited ResponseHandler behaviour, with no extra processing.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

final class ActivityCallback extends ResponseHandler<ServiceResponse> {
    private DdmTracker owner = null;

    ActivityCallback(DdmTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(final ApiResponse response) {
        super.onSuccess(response);
    }

    @Override
    public final void onError(ApiResponse response) {
        super.onError(response);
    }
}
