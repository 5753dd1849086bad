package com.pelvinex.checkout.vco.utils;

/**
     * Class to hold the links needed for legal pages in VCO.
     *
     */
    public final class LegalPagePaths {
        
        /** The variable to store terms and conditions path on checkout. */
    	public static String termsPath = "/<COUNTRY>/pages/terms?country=<COUNTRY>&locale=<LOCALE>" +
                "&display=widget";
        
        /** The variable to store the privacy path on checkout. */
        public static String privacyPath = "/<COUNTRY>/pages/privacy?country=<COUNTRY>&locale=<LOCALE>" +
                "&display=widget";
        
        /** The variable to store the cookie policy path on checkout. */
        public static String cookiePolicyPath = "/pages/cookie_policy?&country=<COUNTRY>" +
                "&locale=<LOCALE>&display=widget";
        
        /** The variable to store the electronic communication path on checkout. */
        public static String electronicCommunicationPath = "/<COUNTRY>/pages/electronic_communication?country=<COUNTRY>&locale=<LOCALE>" +
                "&display=widget";
        
        /** The variable to store the policy updates path on checkout. */
        public static String policyUpdatesPath = "/legal/policy_updates?display=widget&country=<COUNTRY>&locale=<LOCALE>";

        /** The path to use for the androidResults page. */
        public static String androidResultsPath = "/checkout-widget/androidresults/";
        
        /** The path to use for the threeDsRedirect page. */
        public static String threeDsRedirectPath = "/checkout-widget/androidthreedsredirect";

    }
