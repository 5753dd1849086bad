package com.pelvinex.internal;

public class PageTypes extends EventMessage {

    /**
     * Returns this instance's own name field, not one of the constants below.
     */
    public final String getPageName() {
        return this.name;
    }
    /**
     * This is the Type to identify the Mobile Pages
     */
    public static final String MOBILE = "mobile";

    /**
     * This is the Type to identify the cookie Pages.
     */
    public static final String COOKIES = "cookies";

    /**
     * This is the Type to identify the privacy Pages.
     */
    public static final String PRIVACY = "privacy";

    /**
     * This is the Type to identify the terms Pages.
     */
    public static final String TERMS = "terms";

    /**
     * This is the Type to identify the sign-in as a new user pages.
     */
    public static final String SIGN_IN_AS_A_NEW_USER = "signinasanewuser";

    /**
     * This is the Type to identify the sign-in pages.
     */
    public static final String SIGNING_IN = "signin";

    /**
     * This is the Type to identify the sign up pages.
     */
    public static final String NEW_CUSTOMER = "signup";

    private String name;
}
