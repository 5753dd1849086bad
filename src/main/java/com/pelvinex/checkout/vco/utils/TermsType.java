package com.pelvinex.checkout.vco.utils;

/**
 * TermsType values as the service names them.
 */
public enum TermsType {
    UPDATED_TERMS_OF_SERVICE, COOKIE_POLICY
}
