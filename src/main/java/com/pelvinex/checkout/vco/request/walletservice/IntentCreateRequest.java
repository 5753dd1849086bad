/*
 * Describes one purchase for the service to open an intent: the currency, the amounts, order and
 * reference ids, a promo code, the event source, custom name-value data, the button action,
 * merchant settings, the channel and the external client id. Each field has a plain getter and
 * setter. None has a default, so unset fields read null.
 */
package com.pelvinex.checkout.vco.request.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Channel;
import com.pelvinex.checkout.vco.model.walletservices.external.common.MerchantIntentConfig;
import com.pelvinex.checkout.vco.model.walletservices.external.common.NvPairs;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ProfileType;

/**
 * IntentCreateRequest as the service reads and writes it (JSON fields by name).
 */
public class IntentCreateRequest implements java.io.Serializable {
    /**
     * The amount fields from subtotal to misc are strings, not numbers, so the text set is sent as
     * is, e.g. "12.50" stays "12.50"; nothing here adds them up or checks that total matches the
     * parts.
     */
    private String currencyCode;
    private String subtotal;
    private String total;
    private String description;
    private String shippingHandling;
    private String tax;
    private String discount;
    private String giftWrap;
    private String misc;
    private String orderId;
    private String referenceCallId;
    private String merchantRequestId;
    private String sourceId;
    private String promoCode;
    private ProfileType eventSource;
    /**
     * Null until set. A new NvPairs starts with an empty list, and pairs are added through its
     * getNvPairs list.
     */
    private NvPairs customData;
    private String buttonAction;
    private MerchantIntentConfig merchantConfig;
    /**
     * Channel has the single value MobileSdk, so this holds either that value or null.
     */
    private Channel channel;
    /**
     * Profile has a field of the same name, but nothing here copies it, so it has to be set on
     * this request directly.
     */
    private String externalClientId;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getSubtotal() {
        return subtotal;
    }

    /**
     * Kept as given, with no parsing, so a malformed amount is not caught here.
     */
    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShippingHandling() {
        return shippingHandling;
    }

    public void setShippingHandling(String shippingHandling) {
        this.shippingHandling = shippingHandling;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGiftWrap() {
        return giftWrap;
    }

    public void setGiftWrap(String giftWrap) {
        this.giftWrap = giftWrap;
    }

    public String getMisc() {
        return misc;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReferenceCallId() {
        return referenceCallId;
    }

    public void setReferenceCallId(String referenceCallId) {
        this.referenceCallId = referenceCallId;
    }

    public String getMerchantRequestId() {
        return merchantRequestId;
    }

    public void setMerchantRequestId(String merchantRequestId) {
        this.merchantRequestId = merchantRequestId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public ProfileType getEventSource() {
        return eventSource;
    }

    public void setEventSource(ProfileType eventSource) {
        this.eventSource = eventSource;
    }

    /**
     * Returns the stored object, so pairs added to its list afterwards change this request.
     */
    public NvPairs getCustomData() {
        return customData;
    }

    public void setCustomData(NvPairs customData) {
        this.customData = customData;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public MerchantIntentConfig getMerchantConfig() {
        return merchantConfig;
    }

    public void setMerchantConfig(MerchantIntentConfig merchantConfig) {
        this.merchantConfig = merchantConfig;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getExternalClientId() {
        return externalClientId;
    }

    /**
     * No check is made; the value is stored as passed, null included.
     */
    public void setExternalClientId(String externalClientId) {
        this.externalClientId = externalClientId;
    }
}
