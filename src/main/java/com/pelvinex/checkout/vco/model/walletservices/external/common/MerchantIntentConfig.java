package com.pelvinex.checkout.vco.model.walletservices.external.common;

import com.pelvinex.internal.TokenizationSettings;

/**
 * This class represents merchant configuration (setup, behaviour etc) kept by the SDK.
 */
public class MerchantIntentConfig {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Merchant tokenization setup.
     */
    private TokenizationSettings tokenizationSetup;

    /**
     * @return the tokenizationSetup
     */
    public final TokenizationSettings getTokenizationSetup() {
        // Returns the stored reference, which stays null until the setter is called; nothing here
        // supplies a default.
        return tokenizationSetup;
    }

    /**
     * @param tokenizationSetup
     *            the tokenizationSetup to set
     */
    public final void setTokenizationSetup(final TokenizationSettings tokenizationSetup) {
        // Keeps the passed reference itself, so later changes to that object show through this
        // config.
        this.tokenizationSetup = tokenizationSetup;
    }

    /**
     * External profile id.
     */
    private String externalProfileId;

    /**
     * @return the externalProfileId
     */
    public final String getExternalProfileId() {
        return externalProfileId;
    }

    /**
     * @param externalProfileId
     *            the externalProfileId to set
     */
    public final void setExternalProfileId(final String externalProfileId) {
        this.externalProfileId = externalProfileId;
    }

    /**
     * Merchant 3ds setup/configuration.
     */
    private ThreeDSSetup threeDSSetup;

    /**
     * @return the threeDSSetup
     */
    public final ThreeDSSetup getThreeDSSetup() {
        // Null until set; no default setup is created here.
        return threeDSSetup;
    }

    /**
     * @param threeDSSetup
     *            the threeDSSetup to set
     */
    public final void setThreeDSSetup(final ThreeDSSetup threeDSSetup) {
        this.threeDSSetup = threeDSSetup;
    }

    /**
     * Shipping address constraints like accepted regions.
     */
    private ShippingConstraints shippingConstraints;

    /**
     * @return the shippingConstraints
     */
    public final ShippingConstraints getShippingConstraints() {
        // Unlike BillingConstraints.getAcceptedRegions, getters in this class never create a value
        // lazily, so callers must handle null.
        return shippingConstraints;
    }

    /**
     * @param shippingConstraints
     *            the shippingConstraints to set
     */
    public final void setShippingConstraints(final ShippingConstraints shippingConstraints) {
        this.shippingConstraints = shippingConstraints;
    }

    /**
     * Billing address constraints like accepted regions.
     */
    private BillingConstraints billingConstraints;

    /**
     * @return the billingConstraints
     */
    public final BillingConstraints getBillingConstraints() {
        // Null until set; the accepted-region list inside is only created lazily once a
        // BillingConstraints object exists.
        return billingConstraints;
    }

    /**
     * @param billingConstraints
     *            the billingConstraints to set
     */
    public final void setBillingConstraints(final BillingConstraints billingConstraints) {
        this.billingConstraints = billingConstraints;
    }

    /**
     * Payment constraints like accepted payment types.
     */
    private PaymentConstraints paymentConstraints;

    /**
     * @return the paymentConstraints
     */
    public final PaymentConstraints getPaymentConstraints() {
        // Null until set, so isCardBrandAccepted cannot be reached through this getter before a
        // value is stored.
        return paymentConstraints;
    }

    /**
     * @param paymentConstraints
     *            the paymentConstraints to set
     */
    public final void setPaymentConstraints(final PaymentConstraints paymentConstraints) {
        this.paymentConstraints = paymentConstraints;
    }

    /**
     * vco data level configuration.
     */
    private String datalevel;

    /**
     * @return the datalevel
     */
    public final String getDatalevel() {
        // A free string with no check against ProfileType or any other fixed set of values.
        return datalevel;
    }

    /**
     * @param datalevel
     *            the datalevel to set
     */
    public final void setDatalevel(final String datalevel) {
        this.datalevel = datalevel;
    }

    /**
     * Merchant display name.
     */
    private String displayName;

    /**
     * @return the displayName
     */
    public final String getDisplayName() {
        // Stored as given; null and empty strings are both kept.
        return displayName;
    }

    /**
     * @param displayName
     *            the displayName to set
     */
    public final void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    /**
     * Merchant logo resource id.
     */
    private int logoResourceId;

    /**
     * @return the logoResourceId
     */
    public final int getLogoResourceId() {
        // An int field, so it reads 0 when never set rather than null.
        return logoResourceId;
    }

    /**
     * @param logoResourceId
     *            the logoResourceId to set
     */
    public final void setLogoResourceId(final int logoResourceId) {
        // The value is stored without checking that it names an existing resource.
        this.logoResourceId = logoResourceId;
    }

}
