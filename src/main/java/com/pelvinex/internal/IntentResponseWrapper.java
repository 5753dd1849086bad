package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import java.util.List;

/**
 * IntentResponseWrapper as the service reads and writes it (JSON fields by name).
 */
public class IntentResponseWrapper implements java.io.Serializable {
    private String response;
    private String configData;
    private String configResponse;
    private String addressList;
    private String intent;
    private List<SavedCard> paymentInstruments;
    private List<Address> shippingAddresses;
    private List<BillingAddress2> addresses;
    private String instrumentHolder;
    private String intentInfo;
    private Collection<?> savedCards;
    private String billingAddresses;
    private String cardList;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public String getConfigResponse() {
        return configResponse;
    }

    public void setConfigResponse(String configResponse) {
        this.configResponse = configResponse;
    }

    public String getAddressList() {
        return addressList;
    }

    public void setAddressList(String addressList) {
        this.addressList = addressList;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public List<SavedCard> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<SavedCard> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    public List<Address> getShippingAddresses() {
        return shippingAddresses;
    }

    public void setShippingAddresses(List<Address> shippingAddresses) {
        this.shippingAddresses = shippingAddresses;
    }

    public List<BillingAddress2> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<BillingAddress2> addresses) {
        this.addresses = addresses;
    }

    public String getInstrumentHolder() {
        return instrumentHolder;
    }

    public void setInstrumentHolder(String instrumentHolder) {
        this.instrumentHolder = instrumentHolder;
    }

    public String getIntentInfo() {
        return intentInfo;
    }

    public void setIntentInfo(String intentInfo) {
        this.intentInfo = intentInfo;
    }

    public Collection<?> getSavedCards() {
        return savedCards;
    }

    public void setSavedCards(Collection<?> savedCards) {
        this.savedCards = savedCards;
    }

    public String getBillingAddresses() {
        return billingAddresses;
    }

    public void setBillingAddresses(String billingAddresses) {
        this.billingAddresses = billingAddresses;
    }

    public String getCardList() {
        return cardList;
    }

    public void setCardList(String cardList) {
        this.cardList = cardList;
    }
}
