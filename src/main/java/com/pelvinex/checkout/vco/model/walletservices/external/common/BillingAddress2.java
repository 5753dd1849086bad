package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Billing address information for card.
 */
public class BillingAddress2 extends Address2 {

    /**
     * Address2 implements Serializable, so this value governs stream compatibility; changing it
     * stops older serialized instances from loading.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Whether the error message is collapsed.
     */

    public final boolean isErrorMsgCollapsed() {
        return errorMsgCollapsed;
    }

    /**
     * @param errorMsgCollapsed
     *            the errorMsgCollapsed to set
     */
    public final void setErrorMsgCollapsed(final boolean errorMsgCollapsed) {
        this.errorMsgCollapsed = errorMsgCollapsed;
    }

    /**
     * Defaults to false.
     */
    private boolean errorMsgCollapsed;

    /**
     * Billing address sequence ID.
     */

    public final String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public final void setId(final String id) {
        this.id = id;
    }

    private String id;

    /**
     * Card Verification Status.
     */
    private CardVerificationStatus verificationStatus;

    /**
     * Accepted flag.
     */

    public final Boolean getAccepted() {
        return accepted;
    }

    /**
     * Boxed and defaults to true; no setter is declared in this class.
     */
    private Boolean accepted = true;

    /**
     * Billing accepted flag.
     */
    private boolean billingAccepted = false;

    /**
     * @return the billingAccepted
     */
    public final boolean isBillingAccepted() {
        // Defaults to false with no setter here, and is separate from accepted, which starts true.
        return billingAccepted;
    }

    private String selectionId;

    public final String getSelectionId() {
        return selectionId;
    }

    public final void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }
}
