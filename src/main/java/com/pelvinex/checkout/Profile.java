/*
 * Holds the merchant settings as final fields, copied from a ProfileBuilder in the private
 * constructor, so build is the only way to make a Profile. The builder takes the api key and
 * environment up front and everything else through chainable setters that return the same builder.
 * Values never set stay at Java defaults: null for strings and arrays, false for flags and 0 for
 * the logo id. The getters hand values back unchanged, and the nested Country class only groups
 * the country code strings that the country arrays may hold.
 */
package com.pelvinex.checkout;

/**
 * The merchant profile the sdk is initialized with: the api key, the environment (the base url of
 * the checkout service) and what the merchant accepts. Build it with a ProfileBuilder; the sdk
 * fills in the rest from the merchant configuration it loads.
 */
public class Profile {

    /**
     * Static, so one value is shared by every profile rather than kept per instance, and its
     * getter is static too.
     */
    private static boolean tagForChildDirectedTreatment;

    private final String apiKey;
    private final String environment;
    private final String profileName;
    private final String displayName;
    private final String dataLevel;
    private final int logoResourceId;
    private final boolean enableTokenization;
    private final boolean acceptCanadianVisaDebit;
    /**
     * The three arrays are stored by reference, not copied, so changing an array after passing it
     * to the builder also changes what this profile reports.
     */
    private final String[] acceptedCardBrands;
    private final String[] acceptedShippingCountries;
    private final String[] acceptedBillingCountries;
    private final String externalClientId;
    private final String merchantId;
    private final boolean shippingAddressRequired;
    private final String fbApplicationId;
    private final String fbAdvertiserId;
    private final boolean fbTrackingEnabled;
    private final String rewardsNumber;

    /**
     * Copies each builder field in turn. The builder's cardBrands, shippingCountries and
     * billingCountries feed the accepted fields, and these are the only ones whose names differ.
     * Later setter calls on the same builder do not change a profile already built, except through
     * the shared arrays.
     */
    private Profile(ProfileBuilder builder) {
        apiKey = builder.apiKey;
        environment = builder.environment;
        profileName = builder.profileName;
        displayName = builder.displayName;
        dataLevel = builder.dataLevel;
        logoResourceId = builder.logoResourceId;
        enableTokenization = builder.enableTokenization;
        acceptCanadianVisaDebit = builder.acceptCanadianVisaDebit;
        acceptedCardBrands = builder.cardBrands;
        acceptedShippingCountries = builder.shippingCountries;
        acceptedBillingCountries = builder.billingCountries;
        externalClientId = builder.externalClientId;
        merchantId = builder.merchantId;
        shippingAddressRequired = builder.shippingAddressRequired;
        fbApplicationId = builder.fbApplicationId;
        fbAdvertiserId = builder.fbAdvertiserId;
        fbTrackingEnabled = builder.fbTrackingEnabled;
        rewardsNumber = builder.rewardsNumber;
    }

    /**
     * Reads the shared static flag, so the answer is the same whichever profile the caller holds.
     */
    public static boolean getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDataLevel() {
        return dataLevel;
    }

    /**
     * 0 when setLogoResourceId was never called; Android never assigns 0 to a resource, so 0
     * cannot name a real drawable.
     */
    public int getLogoResourceId() {
        return logoResourceId;
    }

    public boolean isEnableTokenization() {
        return enableTokenization;
    }

    public boolean isAcceptCanadianVisaDebit() {
        return acceptCanadianVisaDebit;
    }

    /**
     * May be null when setCardBrands was never called, and the array returned is the one the
     * profile holds.
     */
    public String[] getAcceptedCardBrands() {
        return acceptedCardBrands;
    }

    public String[] getAcceptedShippingCountries() {
        return acceptedShippingCountries;
    }

    public String[] getAcceptedBillingCountries() {
        return acceptedBillingCountries;
    }

    public String getExternalClientId() {
        return externalClientId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public boolean isShippingAddressRequired() {
        return shippingAddressRequired;
    }

    public String getFbApplicationId() {
        return fbApplicationId;
    }

    public String getFbAdvertiserId() {
        return fbAdvertiserId;
    }

    public boolean isFbTrackingEnabled() {
        return fbTrackingEnabled;
    }

    public String getRewardsNumber() {
        return rewardsNumber;
    }

    /** The countries the checkout takes addresses from, by their two-letter codes. */
    public static final class Country {
        /**
         * Two-letter codes in upper case, each constant equal to its own name, e.g. US is "US";
         * these are the strings that go into the shipping and billing country arrays.
         */
        public static final String AE = "AE";
        public static final String AU = "AU";
        public static final String BR = "BR";
        public static final String CA = "CA";
        public static final String CN = "CN";
        public static final String CO = "CO";
        public static final String ES = "ES";
        public static final String FR = "FR";
        public static final String GB = "GB";
        public static final String HK = "HK";
        public static final String IE = "IE";
        public static final String IN = "IN";
        public static final String KW = "KW";
        public static final String MX = "MX";
        public static final String MY = "MY";
        public static final String NZ = "NZ";
        public static final String PL = "PL";
        public static final String QA = "QA";
        public static final String SA = "SA";
        public static final String SG = "SG";
        public static final String UA = "UA";
        public static final String US = "US";

        /**
         * Private and empty, so the class only holds constants and is never instantiated.
         */
        private Country() {
        }
    }

    public static class ProfileBuilder {
        /**
         * Only apiKey and environment are final, set once by the constructor; every other field
         * can be set and reset any number of times before build.
         */
        private final String apiKey;
        private final String environment;
        private String profileName;
        private String displayName;
        private String dataLevel;
        private int logoResourceId;
        private boolean enableTokenization;
        private boolean acceptCanadianVisaDebit;
        private String[] cardBrands;
        private String[] shippingCountries;
        private String[] billingCountries;
        private String externalClientId;
        private String merchantId;
        private boolean shippingAddressRequired;
        private String fbApplicationId;
        private String fbAdvertiserId;
        private boolean fbTrackingEnabled;
        private String rewardsNumber;

        /**
         * No check is made here, so a null key or environment passes through to the profile
         * unchanged.
         */
        public ProfileBuilder(String apiKey, String environment) {
            this.apiKey = apiKey;
            this.environment = environment;
        }

        /**
         * Each setter overwrites the previous value and returns this builder, so calls chain, e.g.
         * new ProfileBuilder(key, env).setDisplayName(name).setEnableTokenization(true).build().
         */
        public ProfileBuilder setProfileName(String profileName) {
            this.profileName = profileName;
            return this;
        }

        public ProfileBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public ProfileBuilder setShippingAddressRequired(boolean shippingAddressRequired) {
            this.shippingAddressRequired = shippingAddressRequired;
            return this;
        }

        public ProfileBuilder setDataLevel(String dataLevel) {
            this.dataLevel = dataLevel;
            return this;
        }

        public ProfileBuilder setLogoResourceId(int logoResourceId) {
            this.logoResourceId = logoResourceId;
            return this;
        }

        public ProfileBuilder setEnableTokenization(boolean enableTokenization) {
            this.enableTokenization = enableTokenization;
            return this;
        }

        public ProfileBuilder setAcceptCanadianVisaDebit(boolean acceptCanadianVisaDebit) {
            this.acceptCanadianVisaDebit = acceptCanadianVisaDebit;
            return this;
        }

        /**
         * Keeps the caller's array itself, and a null argument clears an earlier value.
         */
        public ProfileBuilder setCardBrands(String[] cardBrands) {
            this.cardBrands = cardBrands;
            return this;
        }

        public ProfileBuilder setShippingCountries(String[] shippingCountries) {
            this.shippingCountries = shippingCountries;
            return this;
        }

        public ProfileBuilder setBillingCountries(String[] billingCountries) {
            this.billingCountries = billingCountries;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new Profile from the builder's current
         * values, and profiles made from the same builder share its arrays.
         */
        public Profile build() {
            return new Profile(this);
        }
    }
}
