package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.MerchantIntentConfig;

/**
 * Only the country code and logo are readable here.
 */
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

    /**
     * Returns the code exactly as stored, with no case change or validation.
     */
    public final String getMerchantCountryCode() {
        return merchantCountryCode;
    }

    /**
     * Returns null when no logo was set. Check it before calling getDisplayName.
     */
    public final MerchantLogo getLogo() {
        return logo;
    }
}
