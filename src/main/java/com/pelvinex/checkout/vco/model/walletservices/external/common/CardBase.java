package com.pelvinex.checkout.vco.model.walletservices.external.common;

import com.google.gson.annotations.SerializedName;

/**
 * <h1>This class represents the common attributes of a Card</h1>
 */
public class CardBase {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Card Nickname.
     */
    private String nickName;

    /**
     * Name on card.
     */
    private String nameOnCard;

    /**
     * Card expiration date.
     */
    private ExpirationDate2 expirationDate;

    /**
     * Card CVV. There is no getter for this field.
     */
    private String cvv;

    /**
     * Default card indicator.
     */
    @SerializedName("default")
    private Boolean _default;

    /**
     * @return the nickName
     */
    public final String getNickName() {
        return nickName;
    }

    /**
     * @param nickName
     *            the nickName to set
     */
    public final void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    /**
     * @return the nameOnCard
     */
    public final String getNameOnCard() {
        return nameOnCard;
    }

    /**
     * @param nameOnCard
     *            the nameOnCard to set
     */
    public final void setNameOnCard(final String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    /**
     * @return the expirationDate
     */
    public final ExpirationDate2 getExpirationDate() {
        // Null until set; the stored reference is returned, not a copy.
        return expirationDate;
    }

    /**
     * @param expirationDate
     *            the expirationDate to set
     */
    public final void setExpirationDate(final ExpirationDate2 expirationDate) {
        // Keeps the passed reference, so later changes to that ExpirationDate2 show through this
        // card.
        this.expirationDate = expirationDate;
    }

    /**
     * @param cvv
     *            the cvv to set
     */
    public final void setCvv(final String cvv) {
        // Write-only from outside, yet still an ordinary field, so Gson's field-based
        // serialization includes it.
        this.cvv = cvv;
    }

    /**
     * @param defaultFlag
     *            the default flag to set
     */
    public final void setDefault(final Boolean defaultFlag) {
        // _default is boxed, so null stays distinct from false; Gson maps it to the JSON key
        // "default" because default is a Java keyword.
        _default = defaultFlag;
    }

    /**
     * Whether the combination card process method changed.
     */
    private boolean comboProcessMethodChanged;

    /**
     * @param comboProcessMethodChanged
     *            the comboProcessMethodChanged to set
     */
    public final void setComboProcessMethodChanged(final boolean comboProcessMethodChanged) {
        // Setter only here; SavedCard instead exposes a getter and a one-way mark method.
        this.comboProcessMethodChanged = comboProcessMethodChanged;
    }

    /**
     * @param paymentType
     *            the paymentType to set
     */
    public final void setPaymentType(final PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @return the paymentType
     */
    public final PaymentType getPaymentType() {
        // Null until set; the shared PaymentType reference is returned.
        return paymentType;
    }

    /**
     * Payment type.
     */
    private PaymentType paymentType;

}
