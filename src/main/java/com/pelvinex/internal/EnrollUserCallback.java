/*
 * Handles the reply to the enrollment POST sent by TermsCallback, the last step of the new-user
 * flow. On success it turns on remember-me, clears any card, address and update flags left in
 * CheckoutFlowData, and stores credentials built from the request's user name and password. It
 * then sets the next screen and signs in with those stored credentials, so the new user is logged
 * in without another form, and records tracking events. On failure it posts event 12 with the
 * message taken from the response.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.request.arm.EnrollUserRequest;
import com.pelvinex.checkout.vco.response.arm.EnrollUserResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

final class EnrollUserCallback extends ResponseHandler<EnrollUserResponse> {

    private EnrollmentManager owner;

    /**
     * The same request that was posted; its vuser supplies the sign-in credentials and the masked
     * analytics value.
     */
    private EnrollUserRequest request;

    EnrollUserCallback(EnrollmentManager owner, EnrollUserRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onSuccess(final ApiResponse<EnrollUserResponse> apiResponse) {
        super.onSuccess(apiResponse);

        Analytics2.getInstance().trackEvent("VCO Android - Enrollment Complete");
        DdmTracker.getInstance().sendDdmActivity(EnrollmentManager.getContext(), "vco-m004");

        // Set honour remember me
        CheckoutSession.getInstance().setRememberMe(true);

        // Clear stale/partial data from CheckoutFlowData.
        CheckoutFlowData data = CheckoutFlowData.getInstance();
        // The lookup sets reduced identity to true when the name is not present; a completed
        // enrollment turns it off.
        data.setReducedIdentity(false);
        data.setSelectedCardId((String) null);
        data.setSelectedCard((AccountCard) null);
        data.setShippingAddress((Address2) null);
        data.setBillingAddress((Address2) null);
        data.setCardUpdated(false, null);
        data.setShippingUpdated(false, null);
        data.setBillingUpdated(false, null);

        // Autologin upon successful enroll
        Credentials crd = new Credentials(request.getVuser().getUserName(), request.getVuser().getPassword());
        // The sign-in below reads the credentials back from CheckoutFlowData rather than using
        // crd, so they must be prepared and stored first.
        crd.prepare();
        CheckoutFlowData.getInstance().setCredentials(crd);

        CheckoutFlowData.getInstance().setNextScreen("REVIEW_CONTINUE");
        CheckoutFlowData.getInstance().setReducedIdentity(false);

        Credentials userLoginCrd = CheckoutFlowData.getInstance().getCredentials();
        LoginManager.getInstance().signInWithPassword(userLoginCrd.getUserName(), userLoginCrd.getPassword());

        CampaignTracker.getInstance().trackEvent("ENROLLMENT", "", "");

        // The user name is recorded only in the form returned by AddressFormatter.mask.
        Analytics2.setDimension(44,
                AddressFormatter.mask(request.getVuser().getUserName()));
    }

    @Override
    public final void onError(ApiResponse<EnrollUserResponse> apiResponse) {

        // The base handler runs before observers get event 12, which carries a message chosen from
        // this response.
        super.onError(apiResponse);

        EventBus.getInstance().notifyObservers(new EventMessage(12, ErrorMessages
                .getErrorMessage(apiResponse)));
    }
}
