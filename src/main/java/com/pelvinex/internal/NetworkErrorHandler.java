/*
 * Decides when a failed request should interrupt the user: onResponse shows a network-unavailable
 * dialog only for timeouts on paths outside a fixed exclusion list, and ResponseHandler consults
 * the same list before its generic error dialog. Both checks need the activity singleton; with no
 * activity nothing is shown.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.VisaActivity;

public final class NetworkErrorHandler implements ResultCallback {
    @Override
    public final void onResponse(ApiResponse t_apiResponse) {
        // Timeouts only; ResponseHandler.onError excludes timeouts from its generic alert, leaving
        // them to this check.
        if (t_apiResponse.getStatus() == ApiResponse.ErrorType.NETWORK_TIMEOUT_ERROR && !isWalletServicePath(t_apiResponse.getRequest().getUrl())) {
            if (VisaActivity.getInstance() != null)
                VisaActivity.getInstance().showAlertDialog("NETWORK_NOT_AVAILABLE", null, null);
        }
    }

    // Paths whose failures are not reported to the user with a dialog.
    public static boolean isWalletServicePath(String urlPath) {

        // A null or empty path is never excluded. Matching is by prefix, so anything after the
        // prefix does not matter: "/logging/logEvent" from logEventRequest and "/collect" from
        // collectRequest are excluded, while "/wallet-services-web/account/ARMGUID/address" is
        // not, because only the "/wallet-services-web/merchant" prefix is listed.
        return !TextUtils.isEmpty(urlPath) &&
                (urlPath.startsWith("/wallet-services-web/merchant") ||
                        urlPath.startsWith("/logging/logEvent") ||
                        urlPath.startsWith("/mobile-sdk-version/") ||
                        urlPath.startsWith("/consumer-api/v1/refreshvtoken") ||
                        urlPath.startsWith("/maps/api/place") ||
                        urlPath.startsWith("/metadata-services/addressLookup/addresses") ||
                        urlPath.startsWith("/cardMetadataSvc/cardBins") ||
                        urlPath.startsWith("/marketing/v1/marketing/campaign") ||
                        urlPath.startsWith("/ddm/activity") ||
                        urlPath.startsWith("/collect") ||
                        urlPath.startsWith("/json") ||
                        urlPath.startsWith("/batch")
                );
    }
}
