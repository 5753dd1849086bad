/*
 * Extends the service's merchant intent config with local profile fields and getters that either
 * read those fields or forward to superclass accessors under other names. Several getters overlap:
 * the country code is reachable through two methods, and getMerchantInfo returns the object
 * itself, so every path reads the same state.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.MerchantIntentConfig;

public final class MerchantConfig extends MerchantIntentConfig {
    private static final long serialVersionUID = 66436L;

    private String clientId;

    private String merchantCountryCode;

    private String bannerURL;

    private String newUserWelcomeMessage;

    private String newUserWelcomeMessageDescription;

    private MerchantLogo logo;

    private String customerSupportUrl;

    private boolean defaultProfile;

    private String widgetStyle;

    public final String getMerchantCountryCode() {
        return merchantCountryCode;
    }

    public final MerchantLogo getLogo() {
        return logo;
    }

    private String apiKey;

    private String profileName;

    private java.util.Map<String, String> merchantOptions;

    public final String getApiKey() {
        return apiKey;
    }

    public final String getProfileName() {
        return profileName;
    }

    public final java.util.Map<String, String> getMerchantOptions() {
        return merchantOptions;
    }

    /**
     * Same value as getMerchantCountryCode; both read the one field, so no separate default is
     * stored.
     */
    public final String getDefaultCountryCode() {
        return merchantCountryCode;
    }

    /**
     * Renamed pass-through to the superclass getter spelled with a lower-case l.
     */
    public final String getDataLevel() {
        return getDatalevel();
    }

    /**
     * Renamed pass-through to getTokenizationSetup, returning the same object.
     */
    public final TokenizationSettings getTokenization() {
        return getTokenizationSetup();
    }

    /** The card brands the merchant accepts, as the service names them ("VISA", ...). */
    public final java.util.List<String> getAcceptedCardTypes() {
        java.util.List<String> brands = new java.util.ArrayList<>();
        // Each link of the chain is checked, so a missing constraint, type list or type collection
        // yields an empty list rather than null; brands keep the input order, duplicates are kept,
        // and a null brand is added as null.
        if (getPaymentConstraints() != null && getPaymentConstraints().getPaymentTypes() != null
                && getPaymentConstraints().getPaymentTypes().getPaymentType() != null) {
            for (com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType type
                    : getPaymentConstraints().getPaymentTypes().getPaymentType()) {
                brands.add(type.getCardBrand());
            }
        }
        return brands;
    }

    /** The merchant's own details. */
    public final MerchantConfig getMerchantInfo() {
        // Returns this instance, not a copy, so changes made through it alter this config.
        return this;
    }

    /**
     * The name comes from the superclass display name, not from the logo's display name.
     */
    public final String getMerchantName() {
        return getDisplayName();
    }
}
