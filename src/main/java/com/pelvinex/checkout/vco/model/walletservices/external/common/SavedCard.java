package com.pelvinex.checkout.vco.model.walletservices.external.common;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.internal.StatusCode;

/**
 * This class represents a card with all the information the UI needs to display a saved card.
 */
public class SavedCard {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Whether the error message is collapsed.
     */

    public final boolean isErrorMsgCollapsed() {
        // Defaults to false.
        return errorMsgCollapsed;
    }

    /**
     * @param errorMsgCollapsed
     *            the errorMsgCollapsed to set
     */
    public final void setErrorMsgCollapsed(final boolean errorMsgCollapsed) {
        this.errorMsgCollapsed = errorMsgCollapsed;
    }

    private boolean errorMsgCollapsed;

    /**
     * Card nickname.
     */

    public final String getNickName() {
        // Null until set.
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
     * Card nickname.
     */
    private String nickName;

    /**
     * Name on card.
     */
    private String nameOnCard;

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
     * Card expiration date.
     */

    public final ExpirationDate2 getExpirationDate() {
        return expirationDate;
    }

    /**
     * @param expirationDate
     *            the expirationDate to set
     */
    public final void setExpirationDate(final ExpirationDate2 expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Card expiration date.
     */
    private ExpirationDate2 expirationDate;

    /**
     * Card CVV.
     */

    public final String getCvv() {
        // Unlike CardBase, this class also exposes the CVV through a getter.
        return cvv;
    }

    /**
     * @param cvv
     *            the cvv to set
     */
    public final void setCvv(final String cvv) {
        this.cvv = cvv;
    }

    /**
     * Card CVV.
     */
    private String cvv;

    /**
     * Default card indicator.
     */

    public final Boolean getDefault() {
        // Boxed, so three states exist: true, false and null for unset; Gson reads it from the
        // JSON key "default".
        return _default;
    }

    /**
     * @param _default
     *            the _default to set
     */
    public final void setDefault(final Boolean _default) {
        this._default = _default;
    }

    /**
     * Default card indicator.
     */
    @SerializedName("default")
    private Boolean _default;

    /**
     * @return whether the combination card process method changed
     */

    public final boolean isComboProcessMethodChanged() {
        // Defaults to false.
        return comboProcessMethodChanged;
    }

    /**
     * Marks the combination card process method as changed.
     */
    public final void markComboProcessMethodChanged() {
        // One-way: this class offers no way back to false once marked.
        this.comboProcessMethodChanged = true;
    }

    /**
     * Whether the combination card process method changed.
     */
    private boolean comboProcessMethodChanged;

    /**
     * The ID representing the card identifier.
     */

    public final String getId() {
        // Held separately from billingAddressId and the address's own id.
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public final void setId(final String id) {
        this.id = id;
    }

    /**
     * The ID representing the card identifier.
     */
    private String id;

    /**
     * Accepted flag.
     */

    public final Boolean getAccepted() {
        // Defaults to true; no setter is declared, so only a new instance or reflection changes
        // it.
        return accepted;
    }

    private Boolean accepted = true;

    /**
     * Card's last four digits.
     */
    private String lastFourDigits;

    /**
     * @return the lastFourDigits
     */
    public final String getLastFourDigits() {
        // No setter exists; nothing derives this from accountNumber.
        return lastFourDigits;
    }

    /**
     * Payment type.
     */
    private PaymentType paymentType;

    /**
     * @return the paymentType
     */
    public final PaymentType getPaymentType() {
        // Null until set.
        return paymentType;
    }

    /**
     * @param paymentType
     *            the paymentType to set
     */
    public final void setPaymentType(final PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Billing address.
     */
    private BillingAddress2 billingAddress;

    /**
     * @return - the billingAddress
     */
    public final BillingAddress2 getBillingAddress() {
        // Null until set.
        return billingAddress;
    }

    /**
     * @param billingAddress
     *            - the billingAddress to set
     */
    public final void setBillingAddress(final BillingAddress2 billingAddress) {
        // Independent of billingAddressId; setting the address does not update the id, so keep the
        // two in step.
        this.billingAddress = billingAddress;
    }

    /**
     * Billing address id.
     */
    private String billingAddressId;

    /**
     * @return the billingAddressId
     */
    public final String getBillingAddressId() {
        // Not derived from billingAddress.getId().
        return billingAddressId;
    }

    /**
     * @param billingAddressId
     *            the billingAddressId to set
     */
    public final void setBillingAddressId(final String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    /**
     * Card Verification Status.
     */
    private CardVerificationStatus verificationStatus;

    /**
     * @return the verificationStatus
     */
    public final CardVerificationStatus getVerificationStatus() {
        // No setter exists; null until filled by reflection.
        return verificationStatus;
    }

    /**
     * Expired card flag.
     */
    private Boolean expired;

    /**
     * @return the expired
     */
    public final Boolean getExpired() {
        // Boxed, so null stays distinct from false; it is not computed from expirationDate.
        return expired;
    }

    /**
     * Card artwork images.
     */
    private CardArts cardArts;

    /**
     * @return the cardArts
     */
    public final CardArts getCardArts() {
        // May be null, even though CardArts.getCardArt itself creates its list lazily.
        return cardArts;
    }

    /**
     * Issuer BID of the card.
     */
    private String issuerBid;

    /**
     * Whether the 3DS check failed.
     */
    private boolean threeDSCheckFailed;

    /**
     * @return whether the 3DS check failed
     */

    public final boolean isThreeDSCheckFailed() {
        // Defaults to false.
        return threeDSCheckFailed;
    }

    /**
     * Marks the 3DS check as failed.
     */
    public final void markThreeDSCheckFailed() {
        // One-way: nothing in this class clears the flag again.
        this.threeDSCheckFailed = true;
    }

    /**
     * @return the combinationCard
     */

    public final StatusCode getCombinationCard() {
        // Defaults to StatusCode.N and has no setter in this class.
        return combinationCard;
    }

    // Combination card status.

    private StatusCode combinationCard = StatusCode.N;

    /**
     * @return whether the combination card is set
     */

    public final boolean isComboCardSet() {
        // Defaults to false; no setter is declared, and it is separate from combinationCard.
        return comboCardSet;
    }

    /**
     * Whether the combination card is set.
     */
    private boolean comboCardSet;

    /**
     * AVS response code.
     */
    private String avsResponseCode;

    /**
     * CVV response code.
     */
    private String cvvResponseCode;

    /**
     * Card account number.
     */
    private String accountNumber;

    /**
     * First six digits of the card number.
     */
    private String binSixDigits;


    public final boolean isAccepted() {
        return !Boolean.FALSE.equals(getAccepted());
    }

    public final boolean isExpired() {
        return Boolean.TRUE.equals(getExpired());
    }

    /** The card can pay: accepted by the merchant and not expired. */
    public final boolean isActive() {
        return isAccepted() && !isExpired();
    }
}
