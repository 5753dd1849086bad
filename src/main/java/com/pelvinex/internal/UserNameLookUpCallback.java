/*
 * Handles the reply to the user-name lookup posted by EnrollmentManager.lookupUserName and
 * branches on its status string. NOTPRESENT stores the name as the session's new user name, resets
 * analytics, clears cards, addresses and any payment instrument, turns on reduced identity and
 * creates a wallet intent. PRESENT clears the login user name and posts event 14. USERNOTALLOWED
 * saves the user details' email under vco_rememberedUsername and posts event 13 with the enroll
 * error. An empty status posts event 13 with the generic error, and a failed call posts event 44.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.response.arm.UserNameLookUpResponse;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

final class UserNameLookUpCallback extends ResponseHandler<UserNameLookUpResponse> {

    private EnrollmentManager owner;
    private String userName;

    UserNameLookUpCallback(EnrollmentManager owner, String userName) {
        this.owner = owner;
        this.userName = userName;
    }

    @Override
    public final void onSuccess(ApiResponse<UserNameLookUpResponse> apiResponse) {

        super.onSuccess(apiResponse);
        final UserNameLookUpResponse response = apiResponse.getData();


        if (!TextUtils.isEmpty(response.getLookupStatus())) {
            String lookupStatus;
            // If reading the status throws IllegalArgumentException, the reply is handled as
            // USERNOTALLOWED.
            try {
                lookupStatus = response.getLookupStatus();
            } catch (IllegalArgumentException e) {
                lookupStatus = "USERNOTALLOWED";
            }

            // Any status other than the three cases below takes no action and posts no event.
            switch (lookupStatus) {
                case "NOTPRESENT": {
                    // Store the username.
                    CheckoutSession.getInstance().setNewUserName(userName);

                    Analytics2.getInstance().resetUser();

                    CheckoutSession.getInstance().setRememberMe(true);

                    CheckoutFlowData data = CheckoutFlowData.getInstance();

                    // Clear the transactional checkout data.
                    data.setReducedIdentity(false);
                    data.setSelectedCardId((String) null);
                    data.setSelectedCard((AccountCard) null);
                    data.setShippingAddress((Address2) null);
                    data.setBillingAddress((Address2) null);
                    data.setCardUpdated(false, null);
                    data.setShippingUpdated(false, null);
                    data.setBillingUpdated(false, null);

                    // The payment session may be absent, so it is checked before its payment
                    // instrument is cleared.
                    if(CheckoutFlowData.getInstance().getPaymentSession() != null) {
                        CheckoutFlowData.getInstance().getPaymentSession().getPaymentData().setPaymentInstrument(null);
                    }

                    // This runs after the clear above sets reduced identity to false, so it ends
                    // as true for the new user.
                    CheckoutFlowData.getInstance().setReducedIdentity(true);

                    WalletIntentManager.getInstance().createIntent();

                    break;
                }
                case "PRESENT": {
                    CheckoutSession.getInstance().setLoginUserName((String) null);
                    EventBus.getInstance().notifyObservers(new EventMessage(14));

                    break;
                }
                case "USERNOTALLOWED": {
                    PreferenceStore.getInstance().putString("vco_rememberedUsername",
                            CheckoutFlowData.getInstance().getUserDetails().getEmail());
                    EventBus.getInstance().notifyObservers(new EventMessage(13,
                            R.string.vco_common_error_enroll_generic));

                    break;
                }
            }
        } else {
            EventBus.getInstance().notifyObservers(new EventMessage(13,
                    R.string.vco_common_error_somethingWentWrong));
        }
    }

    @Override
    public final void onError(ApiResponse<UserNameLookUpResponse> apiResponse) {

        super.onError(apiResponse);

        // A failed call posts event 44, not the event 13 used for an empty status.
        EventBus.getInstance().notifyObservers(new EventMessage(44, R.string.vco_common_error_somethingWentWrong));
    }
}
