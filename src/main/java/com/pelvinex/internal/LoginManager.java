/*
 * Handles sign-in for the checkout flow: password login, login with the stored refresh token,
 * silent access-token renewal, and a two-step email OTP challenge. Each path builds a request,
 * sends it asynchronously, and handles the reply in a ResponseHandler. A successful reply starts
 * the CheckoutSession, may save a refresh token and records an auth type in CheckoutFlowData. The
 * reply then either drives Navigator states and events or posts EventBus messages carrying error
 * string ids. The OTP calls have a fixed order: requestOtpChallenge starts a session whose token
 * validateOtp then sends as its bearer. renewAccessToken picks its grant from the auth type stored
 * by the last login, and the singleton keeps any terms list from an accept-new-terms reply for
 * getTermsAndConditions.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.request.arm.RenewAccessTokenRequest;
import com.pelvinex.checkout.vco.response.ErrorResponse;
import com.pelvinex.checkout.vco.response.arm.LoginResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.ErrorMessages;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.util.List;

/**
 * The class {@code LoginManager} is the central controller when it comes to
 * user account management; it is the one routing login requests to the
 * gateway, and then process the response.
 */
public class LoginManager extends BaseHelper {

    static final String LOG_TAG = LoginManager.class.getSimpleName();

    /**
     * Set when a login or OTP validation reply has the accept-new-terms status, just before
     * Navigator event 26 fires, so the screen reached by that event can read it through
     * getTermsAndConditions. It is null until such a reply arrives and then keeps the last list
     * received.
     */
    List<TermsAndConditionsEntry> termsAndConditions;
    /**
     * Shared singleton, created lazily by getInstance and by signInWithStoredCredentials and
     * cleared by reset. After a reset, the next call builds a fresh manager with
     * termsAndConditions and signInType unset.
     */
    private static LoginManager instance;
    /**
     * Set to NORMAL_SIGNIN only by signInExistingUser; no method in this class reads it back.
     */
    public String signInType;

    /**
     * Shows the manual sign-in screen.
     */
    public static void showChallengeFragment(boolean newUser, String ccid) {

        // The fragment is built from the new-user flag and ccid, but it is shown only if a host
        // activity is available.
        ManualSignInFragment loginHostFragment = ManualSignInFragment.newInstance(newUser, ccid);

        // If VisaActivity.getInstance returns null, the fragment is not added and no error is
        // raised.
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(loginHostFragment,false,true);
        }

    }

    /**
     * Shows the address screen after signing in.
     */
    public static void showSignInFragment() {

        WelcomeFragment addressScreen = WelcomeFragment.newInstance(false);

        // Both branches add the same welcome fragment with the first flag true. Only the last flag
        // differs: false when the session is authenticated, true otherwise.
        if(CheckoutSession.getInstance().isAuthenticated()) {
            if (VisaActivity.getInstance() != null) {
                VisaActivity.getInstance().addFragmentToView(addressScreen, true, false);
            }
        }else {
            if (VisaActivity.getInstance() != null) {
                VisaActivity.getInstance().addFragmentToView(addressScreen, true, true);
            }
        }

    }

    /**
     * Starts the login flow, depending on whether a username has been remembered.
     */
    public static void startLoginFlow() {
        final PreferenceStore store = PreferenceStore.getInstance();
        // The empty default makes a missing preference behave like no remembered username.
        final String username = store.getString("vco_rememberedUsername", "");

        // Both branches fire event 4; only the state set first differs, 1 without a remembered
        // username and 2 with one. The state must be set before the event so the Navigator handles
        // the event in the right state.
        if (TextUtils.isEmpty(username)) {
            Navigator.getInstance().setState(1);
            Navigator.getInstance().handleEvent(4);
        } else {
            Navigator.getInstance().setState(2);
            Navigator.getInstance().handleEvent(4);
        }
    }

    /**
     * Asks the 2FA challenge endpoint to send a short OTP by email for the given context key. It
     * expects an existing session token for the Authorization header. A 201 reply with a body
     * replaces the session with the returned token, which validateOtp then uses. Registered users
     * then continue through event 4 and new users through event 14.
     */
    public final void requestOtpChallenge(final boolean isRegistered, final String contextKey) {
        CheckoutFlowData.getInstance();
        CheckoutFlowData.getLocalizer();
        // Form fields for setFormBody, matching the urlencoded content-type header set below.
        final ArrayMap params = new ArrayMap();

        Gson gson = new Gson();
        params.put("grant_type", "two_factor_auth_challenge");
        params.put("2faType", "OTP_SHORT");
        params.put("2faContextKey", contextKey);
        params.put("deliveryType", "EMAIL");

        // Set the request context, i.e. metadata
        RequestContext requestContext = buildRequest(Flow.LOGIN, null);

        // Marks this call as an OTP attempt; validateOtp uses the OTPValidate subtype on the same
        // LOGIN context.
        requestContext.setEventSubType(EventSubType.OTPAttempt);

        // The whole request context goes in as one JSON string in a single form field, not as
        // separate form fields.
        params.put("context", gson.toJson(requestContext));

        Builder<AccessTokenInfo> builder = new Builder<>();
        // The bearer value is built by concatenation, so a null session token would go out as the
        // text null. Extra 3 is false here, while validateOtp passes true.
        builder.setUrl("/apps/vxo-mobile/oauth2/token/2fa/challenge")
                .setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("Authorization", "Bearer " + CheckoutSession.getInstance().getSessionToken())
                .setFormBody(params)
                .setResponseType(AccessTokenInfo.class)
                .addExtra(3, "false")
                .addExtra(2, "Generate Login Challenge OTP Action".toString())
                .addExtra(4, ErrorMessages.generateOtpAction);
        HttpRequest<AccessTokenInfo> request = builder.build();
        request.enqueue(new ResponseHandler<AccessTokenInfo>() {
            @Override
            public void onSuccess(ApiResponse<AccessTokenInfo> response) {
                super.onSuccess(response);
                final AccessTokenInfo accessTokenInfo = response.getData();
                if(accessTokenInfo != null) {

                    // Only status 201 counts as success; any other status that reaches onSuccess
                    // posts the generic message 31, even though a body is present.
                    if (response.getStatusCode() == 201) {
                        // Starts the session with the challenge token and its expiry; validateOtp
                        // sends this token as its bearer.
                        CheckoutSession.getInstance().startSession(accessTokenInfo.access_token,
                                accessTokenInfo.expires_in);
                        // Message 50 carries a string id taken from the response and is posted
                        // before the navigation event fires.
                        EventBus.getInstance().notifyObservers(new EventMessage(50, ErrorMessages.getErrorStringId(response)));
                        if (isRegistered) {
                            // existing user
                            Navigator.getInstance().handleEvent(4);
                        } else {
                            // new user
                            Navigator.getInstance().handleEvent(14);
                        }
                    } else {
                        new StringBuilder("Unknown Login Status received from back end services : ").append(accessTokenInfo);
                        EventBus.getInstance().notifyObservers(new EventMessage(31, R.string.vco_common_error_generic));
                    }
                } else {
                    new StringBuilder("Unknown Login Status received from back end services : ").append(
                            accessTokenInfo);
                    EventBus.getInstance().notifyObservers(new EventMessage(31,
                            R.string.vco_common_error_generic));
                }
            }

            @Override
            public void onError(ApiResponse<AccessTokenInfo> response) {
                super.onError(response);

                // All three checks must pass for anything to happen. A missing error body, missing
                // details or an empty details list posts no message and causes no navigation.
                if(response.getErrorResponse2()!=null && response.getErrorResponse2().getDetails()!=null && response.getErrorResponse2().getDetails().size()>0){
                    // Only the location code of the first detail is examined.
                    final String errorLocation = response.getErrorResponse2().getDetails().get(0).location;

                    EventBus.getInstance().notifyObservers(new EventMessage(31,
                            ErrorMessages.getErrorStringId(response)));
                    // For these three codes the message is also stored on ForgotPasswordManager
                    // before event 23, so the screen reached by that event can show it. Other
                    // codes only post message 31.
                    if ("VMG-00208".equalsIgnoreCase(errorLocation)|| "VMG-00209".equalsIgnoreCase
                            (errorLocation) || "VMG-00289".equalsIgnoreCase(errorLocation)) {
                        ForgotPasswordManager.getInstance().setErrorMessage(ErrorMessages.getErrorStringId(response));
                        Navigator.getInstance().handleEvent(23);
                    }
                }

            }
        });
    }

    /*
     * Validate OTP and get access token
     */
    public final void validateOtp(String otpCode, String email) {

        // Sends the typed OTP and email as a JSON body to the 2FA token endpoint, authorised with
        // the session token that requestOtpChallenge set up. On success it branches on the
        // challenge status: new terms, a failure reason, or a finished login.
        final OtpChallengeRequest params = new OtpChallengeRequest();

        params.setGrant_type("two_factor_auth");
        params.setOtp(otpCode);
        params.setOTPType("OTP_SHORT");
        params.setEmailID(email);

        // Set the request context, i.e. metadata
        RequestContext requestContext = buildRequest(Flow.LOGIN, null);

        // The OTPValidate subtype separates this call from the OTPAttempt sent by
        // requestOtpChallenge.
        requestContext.setEventSubType(EventSubType.OTPValidate);

        params.setContext(requestContext);

        Builder<TokenResponse> builder = new Builder<>();
        // Unlike the challenge request, this one is JSON with an Accept header, and extra 3 is
        // true.
        builder.setUrl("/apps/vxo-mobile/oauth2/token/2fa")
                .setMethod(HttpMethod.POST)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("Accept", "application/json")
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("Authorization",  "Bearer " + CheckoutSession.getInstance().getSessionToken())
                .setJsonBody(params)
                .setResponseType(TokenResponse.class)
                .addExtra(2, "Generate Login Challenge OTP Action".toString())
                .addExtra(3, "true")
                .addExtra(4, ErrorMessages.verifyOtpAction);
        HttpRequest<TokenResponse> request = builder.build();
        request.enqueue(new ResponseHandler<TokenResponse>() {

            @Override
            public void onSuccess(ApiResponse<TokenResponse> response) {
                super.onSuccess(response);
                final TokenResponse tokenResponse = response.getData();
                // A null body starts no session and only posts the generic message 31.
                if (tokenResponse != null) {
                    // The session starts before the challenge status is read, so even a FAILURE
                    // status leaves the new access token in place.
                    CheckoutSession.getInstance().startSession(tokenResponse.getAccessToken(),
                            tokenResponse.getExpiresIn());

                    // A refresh token is saved only when it is non-null and non-empty. Only then
                    // is the auth type set to the password variant, which renewAccessToken later
                    // reads to choose a renewal grant.
                    if(tokenResponse.getRefreshToken() != null &&
                            tokenResponse.getRefreshToken().length() > 0) {
                        CheckoutSession.getInstance().saveCredentials(
                                tokenResponse.getRefreshToken());

                        CheckoutFlowData.getInstance().setAuthType("OAUTH_LOGIN_WITH_PASSWORD");
                    }

                    // Statuses are compared with the enum's toString. A null status fails both
                    // checks and is handled like a finished login in the final else.
                    if(tokenResponse.getChallengeStatus() != null &&
                            tokenResponse.getChallengeStatus().equals(ChallengeOutcome.ACCEPT_NEW_TERMS.toString())) {
                        // The list is stored before event 26 fires, so the terms screen can fetch
                        // it through getTermsAndConditions.
                        termsAndConditions = tokenResponse.getTncEntryInfo();

                        Navigator.getInstance().handleEvent(26);

                    } else if(tokenResponse.getChallengeStatus() != null &&
                            tokenResponse.getChallengeStatus().equals(ChallengeOutcome.FAILURE.toString())) {
                        // The reason is matched case-insensitively. A null reason or an unlisted
                        // one posts nothing and triggers no navigation.
                        final String errorCode = tokenResponse.getChallengeFailureReason();

                        // Codes 00208 and 00209 run the same steps in the same order: store the
                        // message, fire event 23, then post message 31.
                        if ("VMG-00208".equalsIgnoreCase(errorCode)) {
                            ForgotPasswordManager.getInstance().setErrorMessage(ErrorMessages.getErrorStringId(response));
                            Navigator.getInstance().handleEvent(23);
                            EventBus.getInstance().notifyObservers(new EventMessage(31,
                                    ErrorMessages.getErrorStringId(response)));
                        } else if ("VMG-00209".equalsIgnoreCase(errorCode)) {
                            ForgotPasswordManager.getInstance().setErrorMessage(ErrorMessages.getErrorStringId(response));
                            Navigator.getInstance().handleEvent(23);
                            EventBus.getInstance().notifyObservers(new EventMessage(31,
                                    ErrorMessages.getErrorStringId(response)));
                        } else if ("VMG-00214".equalsIgnoreCase(errorCode)) {
                            EventBus.getInstance().notifyObservers(new EventMessage(31,
                                    ErrorMessages.getErrorStringId(response)));
                        } else if ("VMG-00218".equalsIgnoreCase(errorCode)) {
                            // For 00218, event 15 fires before the error message is posted.
                            Navigator.getInstance().handleEvent(15);
                            EventBus.getInstance().notifyObservers(new EventMessage(31,
                                    ErrorMessages.getErrorStringId(response)));
                        }
                    } else {
                        // State 3 is set before either the wallet intent is created or event 4
                        // fires.
                        Navigator.getInstance().setState(3);
                        if(CheckoutFlowData.getInstance().getStartedFlow() == "NONE") {
                            WalletIntentManager.getInstance().createIntent();
                        } else {
                            Navigator.getInstance().handleEvent(4);
                        }
                    }
                } else {
                    new StringBuilder("Unknown Login Status received from back end services : ").append(tokenResponse);
                    EventBus.getInstance().notifyObservers(new EventMessage(31, R.string.vco_common_error_generic));
                }
            }

            @Override
            public void onError(ApiResponse<TokenResponse> response) {
                super.onError(response);
                // errorCode stays null when the error body or its details are missing.
                // equalsIgnoreCase returns false for a null argument, so such errors match no
                // branch and produce no message.
                String errorCode = null;
                if (response.getErrorResponse2() != null && response.getErrorResponse2().getDetails() != null
                        && response.getErrorResponse2().getDetails().size() > 0) {
                    errorCode = response.getErrorResponse2().getDetails().get(0).location;
                }

                // Same handling as the FAILURE status in onSuccess, so a code reported as an HTTP
                // error or as a challenge status leads to the same navigation and messages.
                if ("VMG-00208".equalsIgnoreCase(errorCode)) {
                    ForgotPasswordManager.getInstance().setErrorMessage(ErrorMessages.getErrorStringId(response));
                    Navigator.getInstance().handleEvent(23);
                    EventBus.getInstance().notifyObservers(new EventMessage(31,
                            ErrorMessages.getErrorStringId(response)));
                } else if ("VMG-00209".equalsIgnoreCase(errorCode)) {
                    ForgotPasswordManager.getInstance().setErrorMessage(ErrorMessages.getErrorStringId(response));
                    Navigator.getInstance().handleEvent(23);
                    EventBus.getInstance().notifyObservers(new EventMessage(31,
                            ErrorMessages.getErrorStringId(response)));
                } else if ("VMG-00214".equalsIgnoreCase(errorCode)) {
                    EventBus.getInstance().notifyObservers(new EventMessage(31,
                            ErrorMessages.getErrorStringId(response)));
                } else if ("VMG-00218".equalsIgnoreCase(errorCode)) {
                    Navigator.getInstance().handleEvent(15);
                    EventBus.getInstance().notifyObservers(new EventMessage(31,
                            ErrorMessages.getErrorStringId(response)));
                }
            }
        });
    }

    /**
     * Signs in with the stored refresh token.
     */
    public final void signInWithRefreshToken(final String refreshToken) {
        // The argument is passed in the username slot. The refresh-token path in performLogin
        // reads the token from CheckoutSession.loadRefreshToken itself. This value reaches only
        // onAuthenticated and analytics step 44.
        performLogin(GrantType.REFRESH_TOKEN, refreshToken, null);
    }

    /**
     * Sends the login request for the given grant type and processes the response.
     *
     * @param grantType the grant type to sign in with
     * @param username the credential uniquely assigned to the VISA consumer to allow him to identify the VISA account
     * @param password the credential relating to the specified username
     */
    private void performLogin(final GrantType grantType, final String username, final String password) {
        // Which params are built depends on the grant type; the request sent at the end is also
        // chosen by grant type.
        ArrayMap params = null;

        PreferenceStore.getInstance().getString("vco_encrypted_refresh_token", "");

        // PASSWORD sends both credentials and records step 20 with the Username/Password label.
        if (grantType == GrantType.PASSWORD) {
            params = buildLoginParams(getContext(), username, password, grantType, null);
            Analytics2.getInstance();
            Analytics2.trackStep(20, "Username/Password");
        } else if(grantType == GrantType.RENEWAL_ACCESS_TOKEN) {
            params = buildLoginParams(getContext(), "", "", grantType, null);
            // The auth type is set before the request goes out; a successful reply sets the same
            // value again.
            CheckoutFlowData.getInstance().setAuthType("OAUTH_LOGIN_WITH_PASSWORD");
        }else {
            // Every other grant type ends up here, including REFRESH_TOKEN and
            // RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN. Both are therefore tracked as Touch ID and
            // both need a stored refresh token.
            Analytics2.getInstance();
            Analytics2.trackStep(20, "Touch ID");
            CheckoutSession.getInstance();
            final String refreshToken = CheckoutSession.loadRefreshToken();

            // With no stored token, the sign-in failure message 4 is posted at once and no request
            // is made. This applies to the refresh-token renewal too, even though renewals
            // otherwise report nothing.
            if(TextUtils.isEmpty(refreshToken)) {
                EventBus.getInstance().notifyObservers(new EventMessage(4, new ErrorInfo(
                        0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "SIGNIN_FAILURE")));
                return;
            }

            // Username and password are null, so buildLoginParams leaves them out; the request
            // carries grant type, context, refresh token and device info.
            params = buildLoginParams(getContext(), null, null, grantType, refreshToken);
        }

        // One handler serves every grant type. The two renewal types are silent: they post no
        // errors and stop once the session and tokens are updated, without analytics or
        // navigation.
        final ResponseHandler<LoginResponse> asyncSession = new ResponseHandler<LoginResponse>() {
            @Override
            public void onSuccess(final ApiResponse<LoginResponse> response) {
                super.onSuccess(response);
                // The pending id is cleared on every successful HTTP reply, even one without a
                // body.
                CheckoutSession.getInstance().setPendingId(null);
                final LoginResponse loginResponse = response.getData();
                if (loginResponse == null) {
                    if (grantType != GrantType.RENEWAL_ACCESS_TOKEN && grantType != GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN) {
                        EventBus.getInstance().notifyObservers(new EventMessage(4, new ErrorInfo(
                                0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "SIGNIN_FAILURE")));
                    }
                    return;
                }

                // The auth type records how the session was obtained. PASSWORD and
                // RENEWAL_ACCESS_TOKEN give OAUTH_LOGIN_WITH_PASSWORD; REFRESH_TOKEN and its
                // renewal give OAUTH_LOGIN_WITH_FP. renewAccessToken reads this value to pick the
                // next renewal grant.
                if (grantType == GrantType.PASSWORD || grantType == GrantType.RENEWAL_ACCESS_TOKEN) {
                    CheckoutFlowData.getInstance().setAuthType("OAUTH_LOGIN_WITH_PASSWORD");
                } else {
                    CheckoutFlowData.getInstance().setAuthType("OAUTH_LOGIN_WITH_FP");
                }

                CheckoutSession.getInstance().startSession(loginResponse.access_token,
                        loginResponse.expires_in);
                // The device id from the reply overwrites the stored preference on each successful
                // login or renewal.
                PreferenceStore.getInstance().putString("vco_deviceId",
                        loginResponse.deviceID);

                // The refresh token is saved only when present and non-empty; otherwise
                // saveCredentials is not called.
                if(loginResponse.refresh_token != null && loginResponse.refresh_token.length() > 0){
                    CheckoutSession.getInstance().saveCredentials(loginResponse.refresh_token);
                }

                // Renewals end here, so they never reach onAuthenticated, analytics or the status
                // switch.
                if( (grantType == GrantType.RENEWAL_ACCESS_TOKEN) || (grantType == GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN) ) {
                    return;
                }

                // username is whatever was passed in: the account name for PASSWORD, the method
                // argument for REFRESH_TOKEN.
                CheckoutSession.getInstance().onAuthenticated(username);
                Analytics2.getInstance();
                Analytics2.trackCheckoutMethod();
                CheckoutFlowData.getInstance();

                // A reply without a status is treated as a failed sign-in, with the generic
                // message 4.
                if (loginResponse.getStatus() != null) {
                    Analytics2.getInstance();
                    Analytics2.trackStep(44, AddressFormatter.formatAuthId(username));

                    switch(loginResponse.getStatus()){
                        // The terms list is kept before state 3 and event 26, so the terms screen
                        // can read it.
                        case ACCEPT_NEW_TERMS:
                            termsAndConditions = loginResponse.getTncEntryInfo();
                            Navigator.getInstance().setState(3);
                            Navigator.getInstance().handleEvent(26);
                            break;
                        case CHALLENGE:
                            // The challenge flow is enabled on the flow data before the Navigator
                            // moves to event 38.
                            CheckoutFlowData.getInstance().enableChallengeFlow();
                            Navigator.getInstance().setState(3);
                            Navigator.getInstance().handleEvent(38);
                            Analytics2.getInstance().trackEvent("Receive verification code");
                            break;
                        case LOGIN_SUCCESS:
                            // The auth type was set just above from the grant type. So
                            // REFRESH_TOKEN logins post message 43, and password logins go on
                            // through signInExistingUser. CampaignTracker records LOGIN in both
                            // cases.
                            if(CheckoutFlowData.getInstance().getAuthType().equals("OAUTH_LOGIN_WITH_FP")) {
                                EventBus.getInstance().notifyObservers(new EventMessage(43));
                            } else {
                                signInExistingUser();
                            }
                            CampaignTracker.getInstance().trackEvent("LOGIN", "", "");
                            break;
                        // Any status not handled above gets the generic sign-in failure message 4.
                        default:
                            new StringBuilder("Unknown Login Status received from back end services : ").append(loginResponse);
                            EventBus.getInstance().notifyObservers(new EventMessage(4,
                                    new ErrorInfo(
                                            0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "SIGNIN_FAILURE")));
                    }
                } else {
                    new StringBuilder("Unknown Login Status received from back end services : ").append(loginResponse);
                    EventBus.getInstance().notifyObservers(new EventMessage(4,
                            new ErrorInfo(
                                    0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "SIGNIN_FAILURE")));
                }
            }

            @Override
            public void onError(final ApiResponse<LoginResponse> response) {
                super.onError(response);
                // Renewal errors are ignored completely: no message is posted.
                if( (grantType == GrantType.RENEWAL_ACCESS_TOKEN) || (grantType == GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN) ) {
                    return;
                }
                ErrorInfo errorInfo;
                // Turns the first detail's location code into an ErrorInfo built from a message
                // id, a title id and a category string. Code 00201 gets ACCOUNT_LOCKED_TEMP; codes
                // 00202 to 00205, 00209 and 00299 get ACCOUNT_LOCKED_PERM; codes 00215 and 00216
                // get SIGNIN_FAILURE.
                final ErrorResponse errorResponse = response.getErrorResponse2();
                if (errorResponse != null) {

                    String errorLocation = null;

                    if(errorResponse.getDetails()!=null && errorResponse.getDetails().size()>0){
                        errorLocation = errorResponse.getDetails().get(0).location;
                    }

                    // A blank or missing location gets the same generic SIGNIN_FAILURE info as a
                    // missing error body.
                    if (AddressFormatter.isBlank(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "SIGNIN_FAILURE");
                    } else if ("VMG-00215".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_common_error_signinLoginFailed, R.string.vco_login_label_forgot_pwd_ques, "SIGNIN_FAILURE");
                    } else if ("VMG-00216".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_forgot_pwd_info, R.string.vco_login_label_forgot_pwd_ques, "SIGNIN_FAILURE");
                    } else if ("VMG-00201".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_reset_pwd_info, R.string.vco_login_label_reset_your_pwd, "ACCOUNT_LOCKED_TEMP");
                    } else if ("VMG-00202".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_reset_your_pwd, "ACCOUNT_LOCKED_PERM");
                    } else if ("VMG-00203".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_contact_cust_support, "ACCOUNT_LOCKED_PERM");
                    } else if ("VMG-00204".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_contact_cust_support, "ACCOUNT_LOCKED_PERM");
                    } else if ("VMG-00205".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_contact_cust_support, "ACCOUNT_LOCKED_PERM");
                    } else if ("VMG-00209".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_login_label_device_lock, R.string.vco_login_label_device_lock, "ACCOUNT_LOCKED_PERM");
                    } else if ("VMG-00299".equalsIgnoreCase(errorLocation)) {
                        errorInfo = new ErrorInfo(0, R.string.vco_common_error_generic, R.string.vco_login_label_contact_cust_support, "ACCOUNT_LOCKED_PERM");
                    } else {
                        // Any other code keeps the generic texts but uses the category UNKNOWN
                        // instead of SIGNIN_FAILURE.
                        errorInfo = new ErrorInfo(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "UNKNOWN");
                    }
                } else {
                    errorInfo = new ErrorInfo(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, "SIGNIN_FAILURE");
                }

                // Exactly one message 4 is posted for each non-renewal error.
                EventBus.getInstance().notifyObservers(new EventMessage(4, errorInfo));
            }
        };

        // Both refresh-token grants use the device-aware token request with the params built
        // above. RENEWAL_ACCESS_TOKEN sends the body from buildRenewAccessTokenRequest, and
        // PASSWORD uses the plain token request.
        if (grantType == GrantType.REFRESH_TOKEN
                || grantType == GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN ) {
            WalletRequests.tokenRequestWithDevice(params).enqueue(asyncSession);
        } else if(grantType == GrantType.RENEWAL_ACCESS_TOKEN) {
            WalletRequests.renewAccessTokenRequest(buildRenewAccessTokenRequest())
                    .enqueue(asyncSession);
        } else {
            WalletRequests.tokenRequest(params).enqueue(asyncSession);
        }
    }

    /**
     * Builds the form parameters of a login request.
     *
     * @param grantType the grant type to sign in with
     * @param extra the refresh token to send, if any
     */
    private static ArrayMap buildLoginParams(final Context ctx, final String username, final String password, final GrantType grantType, final String extra) {

        // Form fields for the token request. Username and password are added only when
        // AddressFormatter.isBlank says they are not blank, so grants that pass empty or null
        // values leave those fields out. grant_type is the enum's toString.
        final ArrayMap params = new ArrayMap();
        // Setup the parameters
        params.put("grant_type", grantType.toString());

        if (AddressFormatter.isBlank(username) == false)
            params.put("username", username);

        if (AddressFormatter.isBlank(password) == false)
            params.put("password", password);

        // Set the request context, i.e. metadata
        final RequestContext requestContext = new RequestContext();

        requestContext.setContext(Flow.LOGIN);
        requestContext.setSubContext(ClientSource.MOBILE_SDK);
        requestContext.setChannel(ChannelType.MobileSdk);
        requestContext.setEventSource(ApplicationType.LightboxTW);
        // The subtype is Touch for every grant type, including PASSWORD.
        requestContext.setEventSubType(EventSubType.Touch);
        // The DFP session id is the checkout id, the same value the OTP requests send as X-THMID.
        requestContext.setDfpSessionId(CheckoutSession.getInstance().getCheckoutId());

        final Gson gson = new Gson();
        params.put("context", gson.toJson(requestContext));

        // Pass the stored refresh token, if any
        if (TextUtils.isEmpty(extra) == false) {
            // The refresh token is added only when non-empty; only the refresh-token grants pass
            // one in.
            params.put("refresh_token", extra);
        }

        // Device info is serialised to a JSON string built from the given context.
        params.put("deviceInfo", gson.toJson(new DeviceInfo(ctx)));

        return params;
    }

    private static RenewAccessTokenRequest buildRenewAccessTokenRequest() {
        // The renewal body holds only the grant type and the device info JSON; no username,
        // password or refresh token is set.
        final RenewAccessTokenRequest params = new RenewAccessTokenRequest();
        params.setGrantType(GrantType.RENEWAL_ACCESS_TOKEN);
        Gson gson = new Gson();
        params.setDeviceInfo(gson.toJson(new DeviceInfo(getContext())).toString());
        return params;
    }

    /**
     * Runs after a successful password login. It records NORMAL_SIGNIN, then checks the started
     * flow. If it matches NONE, the wallet intent is recreated and state 3 is set; otherwise event
     * 4 fires. Step 2 is always tracked as EXISTING.
     */
    public final void signInExistingUser(){
        signInType = "NORMAL_SIGNIN";
        if(CheckoutFlowData.getInstance().getStartedFlow() == "NONE") {
            WalletIntentManager.getInstance().recreateIntent();
            Navigator.getInstance().setState(3);
        }else {
            Navigator.getInstance().handleEvent(4);
        }
        Analytics2.getInstance();
        Analytics2.trackStep(2, "EXISTING");
    }

    /**
     * Renews the user's access token
     */
    public final void renewAccessToken() {

        // Reads the auth type stored by the last login or OTP validation. Any value other than
        // OAUTH_LOGIN_WITH_FP, including UN_AUTHORIZED after signOut, selects the password
        // renewal.
        if (CheckoutFlowData.getInstance().getAuthType().equals("OAUTH_LOGIN_WITH_FP")) {
            performLogin(GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN, null, null);
        } else {
            performLogin(GrantType.RENEWAL_ACCESS_TOKEN, null, null);
        }
    }


    /**
     * Resets this helper to its initial state.
     */
    @Override
    public final void reset() {
        // Only the singleton reference is dropped; the next getInstance call builds a new manager
        // with empty fields.
        instance = null;
    }

    public static void signInWithStoredCredentials(){
        // The username and password come from the user data held by CheckoutFlowData.
        Credentials credentials=CheckoutFlowData.getInstance().getUserData();
        // Creates the singleton if needed, the same lazy step as getInstance, so this static entry
        // works before getInstance has been called.
        if (instance == null){
            instance = new LoginManager();
        }
        instance.signInWithPassword(credentials.getUserName(),credentials.getPassword());
    }

    public final void signInWithPassword(final String username, final String password) {
        // Password sign-in; results arrive through EventBus messages and Navigator events, not a
        // return value.
        performLogin(GrantType.PASSWORD, username, password);
    }

    public static LoginManager getInstance() {
        // Creates the shared manager on the first call and again after reset.
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }



    public  static void signOut(){
        // Only these two flow-data fields change here. Afterwards renewAccessToken would choose
        // the password renewal, since the auth type is no longer OAUTH_LOGIN_WITH_FP.
        CheckoutFlowData.getInstance().setStartedFlow("NONE");
        CheckoutFlowData.getInstance().setAuthType("UN_AUTHORIZED");
    }


    public final List<TermsAndConditionsEntry> getTermsAndConditions() {
        // The list from the last accept-new-terms reply, or null if none has arrived since this
        // manager was created.
        return termsAndConditions;
    }


}
