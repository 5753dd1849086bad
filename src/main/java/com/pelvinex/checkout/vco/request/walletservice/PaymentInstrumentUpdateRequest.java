/*
 * Holds the changes for an existing payment instrument as a CardBase rather than an AccountCard,
 * plus the ids of its billing address and of an intent. Each value sits in a private field with a
 * plain getter and setter. As with the create request, Java serialization needs the held card to
 * be serializable.
 */
package com.pelvinex.checkout.vco.request.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.CardBase;

/**
 * PaymentInstrumentUpdateRequest as the service reads and writes it (JSON fields by name).
 */
public class PaymentInstrumentUpdateRequest implements java.io.Serializable {
    private CardBase paymentInstrument;
    private String billingAddressId;
    private String intentId;

    public CardBase getPaymentInstrument() {
        return paymentInstrument;
    }

    public void setPaymentInstrument(CardBase paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public String getBillingAddressId() {
        return billingAddressId;
    }

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public String getIntentId() {
        return intentId;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }
}
