/*
 * Mutable request holding a purchase order number, a card verification code and an airmiles
 * number. Each field is filled only through its setter and stays null until then.
 */
package com.talterel.mobile.common.access.easyopen.model.checkout;

public class SubmitOrderRequest {

    private String purchaseOrderNumber;
    private String cardVerificationCode;
    private String airmilesNumber;

    public String getCardVerificationCode() {
        return cardVerificationCode;
    }

    public void setCardVerificationCode(String mCardVerificationCode) {
        this.cardVerificationCode = mCardVerificationCode;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String mPurchaseOrderNumber) {
        this.purchaseOrderNumber = mPurchaseOrderNumber;
    }

    public String getAirmilesNumber() {
        return airmilesNumber;
    }

    public void setAirmilesNumber(String airmilesNumber) {
        this.airmilesNumber = airmilesNumber;
    }

    /**
     * Lists all three fields, each on its own line. Every line but the last ends with a comma, and
     * an unset field prints as "null".
     */
    @Override
    public String toString() {
        final StringBuilder bufDebug = new StringBuilder();
        bufDebug.append("SubmitOrderRequest[");
        bufDebug.append("purchaseOrderNumber").append(" : ").append(purchaseOrderNumber).append(",\n");
        bufDebug.append("cardVerificationCode").append(" : ").append(cardVerificationCode).append(",\n");
        bufDebug.append("airmilesNumber").append(" : ").append(airmilesNumber).append("\n");
        bufDebug.append("]");
        return bufDebug.toString();
    }

}
