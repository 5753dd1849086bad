package com.pelvinex.checkout.vco.utils;

import com.pelvinex.internal.CheckoutSession;

/**
 * The legal documents the checkout links to, each a page of the checkout service in the user's
 * locale.
 */
public enum TermsType {
    TERMS_OF_SERVICE("terms"),
    PRIVACY_POLICY("privacy"),
    UPDATED_TERMS_OF_SERVICE("terms/updated"),
    COOKIE_POLICY("cookies");

    private final String path;

    TermsType(String path) {
        this.path = path;
    }

    /** For example "https://host/legal/en-US/terms". */
    public String getUrl(LocaleEntry locale) {
        return CheckoutSession.getInstance().getProfile().getEnvironment() + "/legal/"
                + (locale == null ? "en-US" : locale.getCheckoutId()) + "/" + path;
    }
}
