/*
 * Wraps one intent-create response so screens can reach it and its card and address lists under
 * several accessor names. Every object getter returns the same wrapped response. Every list getter
 * asks the response again on each call, so the lists reflect what the response holds at that
 * moment.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.response.walletservice.IntentCreateResponse;

import java.util.List;

/**
 * The checkout intent the wallet service created for this purchase: the user's cards, addresses
 * and the merchant configuration. The screens read it under several names.
 */
public class IntentResponseWrapper {

    /**
     * Fixed at construction; with a null response the object getters return null but each list
     * getter throws NullPointerException.
     */
    private final IntentCreateResponse response;

    public IntentResponseWrapper(IntentCreateResponse response) {
        this.response = response;
    }

    public IntentCreateResponse getResponse() {
        return response;
    }

    public IntentCreateResponse getIntent() {
        return response;
    }

    public IntentCreateResponse getIntentInfo() {
        return response;
    }

    public IntentCreateResponse getConfigResponse() {
        return response;
    }

    public IntentCreateResponse getConfigData() {
        return response;
    }

    public IntentCreateResponse getInstrumentHolder() {
        return response;
    }

    public List<SavedCard> getPaymentInstruments() {
        return response.getPaymentInstruments();
    }

    /**
     * Same list as getPaymentInstruments, as is getCardList.
     */
    public List<SavedCard> getSavedCards() {
        return response.getPaymentInstruments();
    }

    public List<SavedCard> getCardList() {
        return response.getPaymentInstruments();
    }

    public List<BillingAddress2> getShippingAddresses() {
        return response.getShippingAddresses();
    }

    public List<BillingAddress2> getAddresses() {
        return response.getShippingAddresses();
    }

    public List<BillingAddress2> getAddressList() {
        return response.getShippingAddresses();
    }

    /**
     * Billing addresses come from the response's shipping address list; there is no separate
     * billing list here.
     */
    public List<BillingAddress2> getBillingAddresses() {
        return response.getShippingAddresses();
    }

    public IntentCreateResponse getPaymentData() {
        return response;
    }
}
