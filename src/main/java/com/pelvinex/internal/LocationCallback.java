package com.pelvinex.internal;

import com.pelvinex.checkout.vco.response.LocationResponse;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;

/**
 * Handles the geo ip call done during the sdk initialisation to identify the user country.
 **/
final class LocationCallback extends ResponseHandler<LocationResponse> {
    private VisaCheckoutManager owner = null;
    private String countryCodeHint = null;

    LocationCallback(VisaCheckoutManager owner, String countryCodeHint) {
        this.owner = owner;
        this.countryCodeHint = countryCodeHint;
    }

    /**
     * The success handler is called with an ApiResponse object and
     * sets the session country based on the returned data.
     */
    @Override
    public final void onSuccess(final ApiResponse<LocationResponse> response) {
        super.onSuccess(response);
        // onSuccess can arrive with a non-success status. That case is handled like onError.
        if (response.getStatus() == ApiResponse.ErrorType.SUCCESS) {
            final LocationResponse loc = response.getData();
            CheckoutSession.getInstance().setRegion(loc.countryCode);
            // The session counts as EU if either the located country or the merchant hint is an EU
            // country.
            if (CountryRegistry.isEuCountry(loc.countryCode) || CountryRegistry.isEuCountry(countryCodeHint)) {
                CheckoutSession.getInstance().setSessionActive(true);
                final CountryInfo info = CountryRegistry.getCountry(loc.countryCode);
                // Compares against the registry entry by reference. A US location paired with an
                // EU hint stores GB as the session country.
                if (info == CountryRegistry.countriesByCode.get("US")) {
                    CheckoutSession.getInstance().setCountry(CountryRegistry.countriesByCode.get("GB"));
                } else {
                    CheckoutSession.getInstance().setCountry(info);
                }
            } else {
                CheckoutSession.getInstance().setCountry(CountryRegistry.getCountry(loc.countryCode));
                CheckoutSession.getInstance().setSessionActive(false);
            }
        } else {
            // A failed lookup leaves region and country unchanged and only marks the session
            // active.
            CheckoutSession.getInstance().setSessionActive(true);
        }
    }

    /**
     * The error handler is called with and ApiResponse object holding the error details.
     */
    @Override
    public final void onError(final ApiResponse<LocationResponse> response) {
        super.onError(response);
        CheckoutSession.getInstance().setSessionActive(true);
    }
}
