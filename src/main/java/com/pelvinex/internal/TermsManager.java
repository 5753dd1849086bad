/*
 * Drives the terms-and-conditions step after login. showTermsAndConditions builds an update
 * request from the terms guids held by LoginManager and shows UpdateTermsFragment.
 * requestTermsUpdate posts such a request with the session's bearer token. On a SUCCESS status it
 * starts the session, saves any refresh token, tracks a LOGIN campaign event and creates a wallet
 * intent. Failures are published on EventBus as event type 30 with a message resource.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.request.arm.UpdateTermsAndConditionRequest;
import com.pelvinex.checkout.vco.response.arm.UpdateTermsAndConditionResponse;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class TermsManager extends BaseHelper {

    static final String TAG = TermsManager.class.getSimpleName();

    private static TermsManager instance;

    public static void showTermsAndConditions() {
        // The session is flagged authenticated before the terms screen is shown.
        CheckoutSession.getInstance().setAuthenticated(true);
        if (instance == null) {
            instance = new TermsManager();
        }

        List<TermsAndConditionsEntry> terms = LoginManager.getInstance().getTermsAndConditions();
        UpdateTermsAndConditionRequest tcRequest = new UpdateTermsAndConditionRequest();

        tcRequest.setServiceName("vme");


        List<SerializableGuid> serList = new ArrayList<>();
        // Each entry contributes only its guid, in list order.
        for (TermsAndConditionsEntry entry : terms) {
            SerializableGuid guid = new SerializableGuid();
            guid.setGuid(entry.getGuid());
            serList.add(guid);
        }
        tcRequest.setTermsGUIDs(serList);
        final UpdateTermsFragment termsFragment = UpdateTermsFragment.newInstance(tcRequest);
        // Without a live activity the request is built, but nothing is shown.
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(termsFragment, true, false);
        }
    }

    public static TermsManager getInstance() {
        if (instance == null) {
            instance = new TermsManager();
        }
        return instance;
    }

    public final void requestTermsUpdate(final UpdateTermsAndConditionRequest request) {
        // Posts the error event, then execution continues past this check.
        if (request == null) {
            EventBus.getInstance().notifyObservers(new EventMessage(
                    30,
                    R.string.vco_common_error_somethingWentWrong)
            );
        }
        Builder<UpdateTermsAndConditionResponse> builder = new Builder<>();
        builder.setUrl("/apps/vxo-mobile/oauth2/token/tnc")
                .setMethod(HttpMethod.POST)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type","application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("dfpSessionId", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("Authorization", "Bearer " + CheckoutSession.getInstance().getSessionToken())
                .addHeader("deviceID", PreferenceStore.getInstance().getString("vco_deviceId", ""))
                .setJsonBody(request)
                .setResponseType(UpdateTermsAndConditionResponse.class)
                .addExtra(1, "Terms And Conditions")
                .addExtra(3, "true");

        HttpRequest<UpdateTermsAndConditionResponse> api = builder.build();

        api.execute(new ResponseHandler<UpdateTermsAndConditionResponse>() {


            @Override
            public void onSuccess(final ApiResponse<UpdateTermsAndConditionResponse> response) {
                super.onSuccess(response);

                final UpdateTermsAndConditionResponse result = response.getData();
                // Only the exact status "SUCCESS" counts; any other status posts the generic
                // error.
                if (result.getStatus() != null && result.getStatus().equals("SUCCESS")) {
                    if (result.getAccess_token() != null) {
                        // Started only when an access token is returned, using the expiry value
                        // sent with it.
                        CheckoutSession.getInstance().startSession(result.getAccess_token(), result.getExpires_in());
                        if (result.getRefresh_token() != null && !result.getRefresh_token().isEmpty()) {
                            CheckoutSession.getInstance().saveCredentials(result.getRefresh_token());
                            CheckoutFlowData.getInstance().setAuthType("OAUTH_LOGIN_WITH_PASSWORD");
                        }
                    }

                    // A non-empty refresh token is saved here whether or not an access token came
                    // back; with both present, it is saved twice.
                    if (result.getRefresh_token() != null && result.getRefresh_token().length() > 0) {

                        CheckoutSession.getInstance().saveCredentials(result.getRefresh_token());
                    }

                    // Empty ids keep the tracker's stored intent and instrument ids; the event is
                    // queued if no campaign guid exists yet.
                    CampaignTracker.getInstance().trackEvent("LOGIN", "" ,"");

                    WalletIntentManager.getInstance().createIntent();

                } else {
                    EventBus.getInstance().notifyObservers(new EventMessage(
                            30,
                            R.string.vco_common_error_somethingWentWrong)
                    );
                }
            }

            @Override
            public void onError(final ApiResponse<UpdateTermsAndConditionResponse> response) {
                super.onError(response);

                ResponseStatus status = response.getResponseStatus2();
                if (status != null ) {
                    // 408, 404 and any status above 500 get the discard-changes title, while 500
                    // itself and all others get the generic error; for example 503 takes the first
                    // branch and 500 the second.
                    if (status.getStatus() == 408 || status.getStatus() == 404 || status.getStatus() > 500) {
                        EventBus.getInstance().notifyObservers(new EventMessage(
                                        30,
                                        R.string.vco_common_alert_discardChangesTitle
                                )
                        );
                    } else {
                        EventBus.getInstance().notifyObservers(new EventMessage(
                                        30,
                                        R.string.vco_common_error_somethingWentWrong
                                )
                        );
                    }
                } else {
                    // A missing response status also gets the generic error.
                    EventBus.getInstance().notifyObservers(new EventMessage(
                            30,
                            R.string.vco_common_error_somethingWentWrong)
                    );
                }
            }
        })   ;
    }

    /**
     * Shows the cookie policy fragment when an activity instance exists.
     */
    public static void showCheckoutFragment() {
        final CookiePolicyFragment cpFrag = CookiePolicyFragment.newInstance();
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(cpFrag, true, false);
        }
    }
}
