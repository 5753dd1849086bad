/*
 * Handles the merchant configuration response, which settles check 1 of SDK initialization on the
 * owner. On success it stores the response in CheckoutFlowData. Unless the call is an update, it
 * also rebuilds the session Profile from the config, copying names, data level, logo, tokenization
 * and the payment, shipping and billing settings. The merchant status then decides the outcome:
 * inactive or pending fail the check, while any other status starts a geo-IP request, whose
 * LocationCallback sets the session country, and passes the check. Every error fails check 1 and
 * posts an SDK status event whose flag is true only for status 400 or 404.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ShippingConstraints;
import com.pelvinex.checkout.vco.response.LocationResponse;
import com.pelvinex.checkout.vco.response.MerchantConfigResponse;

import java.lang.reflect.Field;

/**
 * @class MerchantConfigCallback:
 * This class is responsible for handling the merchant config response and handles the sdk status
 * based on the response.
 **/
final class MerchantConfigCallback extends ResponseHandler<MerchantConfigResponse> {

    /**
     * True for update calls: the profile is then left untouched, and only the stored response and
     * the status handling run.
     */
    private boolean skipProfileUpdate;

    /**
     * Receives setCheckResult(1, ...) and is passed on to LocationCallback.
     */
    private VisaCheckoutManager owner;

    MerchantConfigCallback(VisaCheckoutManager owner, boolean isUpdateCall) {
        this.owner = owner;
        this.skipProfileUpdate = isUpdateCall;
    }

    /**
     * The success handler is called with an ApiResponse object and Analyzes the returned data
     */
    @Override
    public final void onSuccess(final ApiResponse<MerchantConfigResponse> response) {
        super.onSuccess(response);
        // The data is read without a null check, and getMerchantStatus is used below on every
        // success, so a successful response must carry data.
        final MerchantConfigResponse merchantConfigResponse = response.getData();
        // Stored even for update calls, so withMerchantConfig can read the latest config later.
        CheckoutFlowData.getInstance().setMerchantConfigResponse(merchantConfigResponse);
        if (!skipProfileUpdate) {
            // Apply the merchant config to local profile
            Profile checkoutApiProfile = CheckoutSession.getInstance().getProfile();
            // A new builder from only the current api key and environment: any field not set below
            // takes whatever the builder starts with, not the old profile's value.
            final Profile.ProfileBuilder profileBuilder = new Profile.ProfileBuilder(checkoutApiProfile.getApiKey(), checkoutApiProfile.getEnvironment());
            profileBuilder.setProfileName(merchantConfigResponse.getMerchantConfig().getProfileName());
            if (merchantConfigResponse.getMerchantConfig().getDisplayName() != null) {
                profileBuilder.setDisplayName(merchantConfigResponse.getMerchantConfig().getDisplayName());

            } else {
                // A missing display name becomes an empty string rather than null.
                profileBuilder.setDisplayName("");
            }
            if (merchantConfigResponse.getMerchantConfig().getDataLevel() != null) {
                profileBuilder.setDataLevel(merchantConfigResponse.getMerchantConfig().getDataLevel());
            }
            profileBuilder.setLogoResourceId(merchantConfigResponse.getMerchantConfig().getLogoResourceId());

            if (merchantConfigResponse.getMerchantConfig().getTokenization() != null) {
                profileBuilder.setEnableTokenization(merchantConfigResponse.getMerchantConfig().getTokenization().isEnableTokenization());
            }

            final PaymentConstraints paymentConstraints = merchantConfigResponse.getMerchantConfig().getPaymentConstraints();
            if (paymentConstraints != null) {
                // When payment constraints exist but the Canadian debit flag is null it is set to
                // false; when the constraints are absent the flag is not set at all.
                if (merchantConfigResponse.getMerchantConfig().getPaymentConstraints().getAcceptCanadianVISADebit() != null) {
                    profileBuilder.setAcceptCanadianVisaDebit(merchantConfigResponse.getMerchantConfig().getPaymentConstraints().getAcceptCanadianVISADebit());
                } else {
                    profileBuilder.setAcceptCanadianVisaDebit(false);
                }

                if (paymentConstraints.getPaymentTypes() != null && paymentConstraints.getPaymentTypes().getPaymentType() != null) {
                    // One card brand per payment type, kept in list order.
                    final String[] paymentTypes = new String[paymentConstraints.getPaymentTypes().getPaymentType().size()];
                    for (int i = 0; i < paymentConstraints.getPaymentTypes().getPaymentType().size(); i++) {
                        paymentTypes[i] = paymentConstraints.getPaymentTypes().getPaymentType().get(i).getCardBrand();
                    }
                    profileBuilder.setCardBrands(paymentTypes);
                }
            }

            // Each declared field name of Profile.Country is offered as a country code to the
            // accepted-region checks below.
            final Field[] fields = Profile.Country.class.getDeclaredFields();

            final ShippingConstraints shippingConstraints = merchantConfigResponse.getMerchantConfig().getShippingConstraints();
            if (shippingConstraints != null) {
                profileBuilder.setShippingAddressRequired(shippingConstraints.isShippingAddressRequired());
            }
            // Shipping countries are set only when the constraints exist and their accepted-region
            // list is non-null.
            if (shippingConstraints != null && shippingConstraints.getAcceptedRegions().getList() != null) {
                // One slot per declared field, and each accepted country stays at its field index,
                // so rejected ones leave nulls. For example, fields A, B, C with only B accepted
                // give {null, "B", null}.
                final String[] supportedShippingCountries = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    if (shippingConstraints.isCountryAccepted(fields[i].getName())) {
                        supportedShippingCountries[i] = fields[i].getName();

                    }
                }
                profileBuilder.setShippingCountries(supportedShippingCountries);
            }

            final BillingConstraints billingConstraints = merchantConfigResponse.getMerchantConfig().getBillingConstraints();
            // Billing countries follow the same rule: only with an accepted-region list, and with
            // null slots for rejected countries.
            if (billingConstraints != null && billingConstraints.getAcceptedRegions().getList() != null) {
                final String[] supportedBillingCountries = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    if (billingConstraints.isCountryAccepted(fields[i].getName())) {
                        supportedBillingCountries[i] = fields[i].getName();

                    }
                }
                profileBuilder.setBillingCountries(supportedBillingCountries);
            }

            checkoutApiProfile = profileBuilder.build();
            // The rebuilt profile replaces the session profile for the rest of initialization and
            // checkout.
            CheckoutSession.getInstance().setProfile(checkoutApiProfile);
        }
        // Inactive and pending both fail check 1, which resets the owner. They differ only in the
        // event flag: true for inactive, false for pending.
        if (ItemStatus.INACTIVE.equals(merchantConfigResponse.getMerchantStatus())) {
            VisaCheckoutManager.sendSdkEvent(true);
            owner.setCheckResult(1, false);
        } else if (ItemStatus.PENDING.equals(merchantConfigResponse.getMerchantStatus())) {
            VisaCheckoutManager.sendSdkEvent(false);
            owner.setCheckResult(1, false);
        } else {
            //////// GEO IP call to get the default country
            final Builder<LocationResponse> builder1 = new Builder<>();
            // Geo-IP lookup. The merchant's default country goes to LocationCallback as the hint
            // for its EU check.
            final HttpRequest request1 = builder1.setUrl("/json/")
                    .setMethod(HttpMethod.GET)
                    .setInterceptor(VisaServiceClients.getInstance().getGeoIpClient())
                    .setResponseType(LocationResponse.class)
                    .addExtra(3, "false")
                    .build();

            String defaultCountry = merchantConfigResponse.getMerchantConfig().getDefaultCountryCode();
            request1.execute(new LocationCallback(owner, defaultCountry));
            // Check 1 passes as soon as the geo request starts, without waiting for it; the
            // location result only sets the country and the session state.
            owner.setCheckResult(1, true);
        }
    }

    /**
     *  The error handler is called with and ApiResponse object holding the error details.
     */
    @Override
    public final void onError(final ApiResponse<MerchantConfigResponse> response) {
        super.onError(response);
        new StringBuilder("doMerchantConfigCall Failed : ").append(response.getStatus());

        // Without a response status the error is treated like any other failure code.
        final ResponseStatus responseStatus = response.getResponseStatus2();

        if (responseStatus != null) {

            // 400 and 404 post a true event; 401, other codes and a missing status post false.
            // Every branch fails check 1, and setCheckResult then resets the owner.
            if (responseStatus.getStatus() == 400 || responseStatus.getStatus() == 404) {
                VisaCheckoutManager.sendSdkEvent(true);
                owner.setCheckResult(1, false);
            } else if (responseStatus.getStatus() == 401) {
                VisaCheckoutManager.sendSdkEvent(false);
                owner.setCheckResult(1, false);

            } else {
                VisaCheckoutManager.sendSdkEvent(false);
                owner.setCheckResult(1, false);

            }
        } else {
            VisaCheckoutManager.sendSdkEvent(false);
            owner.setCheckResult(1, false);
        }
    }
}
