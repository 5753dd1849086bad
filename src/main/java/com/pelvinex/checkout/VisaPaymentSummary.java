package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public final class VisaPaymentSummary implements Parcelable {

    private String countryCode;
    private String postalCode;
    private String lastFourDigits;
    private String cardBrand;
    private String cardType;
    private String encPaymentData;
    // Initialize to the current time
    private long tokenReceivedDate = System.currentTimeMillis();
    private String encKey;
    private String callId;

    protected VisaPaymentSummary(){
    }

    /**
     * Reads fields in the same order writeToParcel writes them, the timestamp first, then the
     * strings; the two methods must change together.
     */
    protected VisaPaymentSummary(Parcel in) {
        tokenReceivedDate = in.readLong();
        countryCode = in.readString();
        postalCode = in.readString();
        lastFourDigits = in.readString();
        cardBrand = in.readString();
        cardType = in.readString();
        encPaymentData = in.readString();
        encKey = in.readString();
        callId = in.readString();
    }

    /**
     * @return {@link String} The country code for the Visa payment token data
     */
    public final String getCountryCode() {
        return countryCode;
    }

    protected final void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @return {@link String} The postal code for the user's payment information.
     */
    public final String getPostalCode() {
        return postalCode;
    }

    protected final void setPostalCode(final String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * @return {@link String} The last four digits of the payment card number.
     */
    public final String getLastFourDigits() {
        return lastFourDigits;
    }

    protected final void setLastFourDigits(final String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    /**
     * @return {@link String} The brand name of the payment card.
     */
    public final String getCardBrand() {
        return cardBrand;
    }

    protected final void setCardBrand(final String cardBrand) {
        this.cardBrand = cardBrand;
    }

    /**
     * @return {@link String} The type of the payment card.
     */
    public final String getCardType() {
        return cardType;
    }

    protected final void setCardType(final String cardType) {
        this.cardType = cardType;
    }

    /**
     * @return {@link String} The encrypted Visa payment token.
     */
    public final String getEncPaymentData() {
        return encPaymentData;
    }

    protected final void setEncPaymentData(final String encPaymentData) {
        this.encPaymentData = encPaymentData;
    }

    /**
     * @return {@link String} The encrypted key that was used to encrypt the payment data.
     */
    public final String getEncKey() {
        return encKey;
    }

    protected final void setEncKey(final String encKey) {
        this.encKey = encKey;
    }

    /**
     * @return {@link String} The call id of the payment.
     */
    public final String getCallId() {
        return callId;
    }

    protected final void setCallId(final String callId) {
        this.callId = callId;
    }

    /**
     * The date the token was received in milliseconds since epoch
     */
    protected final long getTokenReceivedDate() {
        return tokenReceivedDate;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        // The timestamp goes first to match the read order; moving it shifts every string after
        // it.
        dest.writeLong(tokenReceivedDate);
        dest.writeString(countryCode);
        dest.writeString(postalCode);
        dest.writeString(lastFourDigits);
        dest.writeString(cardBrand);
        dest.writeString(cardType);
        dest.writeString(encPaymentData);
        dest.writeString(encKey);
        dest.writeString(callId);
    }

    /**
     * Android looks up this field by name when rebuilding a summary, so its name and static
     * modifier must stay.
     */
    public static final Creator<VisaPaymentSummary> CREATOR = new VisaPaymentSummaryCreator();
}
