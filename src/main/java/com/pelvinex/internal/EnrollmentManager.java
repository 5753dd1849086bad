/*
 * Runs new-user enrollment through a singleton created on first use. lookupUserName posts a user
 * name to the lookup endpoint, and UserNameLookUpCallback handles the reply; a name equal to the
 * session's stored new user name skips the call and navigates on. enrollUser builds an
 * EnrollUserRequest from its arguments plus the name, gender and email in CheckoutFlowData's user
 * details, then fetches the terms for the chosen country and language. TermsCallback adds the
 * terms GUIDs and posts the enrollment, and EnrollUserCallback handles that reply. Both methods
 * read the CheckoutSession and CheckoutFlowData singletons, which the callbacks also update.
 */
package com.pelvinex.internal;

import android.os.Build;
import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.request.arm.EnrollUserRequest;
import com.pelvinex.checkout.vco.request.arm.UserNameLookUpRequest;
import com.pelvinex.checkout.vco.response.GetTermsAndConditionsResponse;
import com.pelvinex.checkout.vco.response.arm.UserNameLookUpResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.vco.utils.LocaleEntry;

public class EnrollmentManager extends BaseHelper {
    static final String TAG = EnrollmentManager.class.getSimpleName();

    private static EnrollmentManager instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static EnrollmentManager getInstance() {
        if (instance == null) {
            instance = new EnrollmentManager();
        }
        return instance;
    }

    public final void lookupUserName(final String username) {
        // The same user name as before needs no lookup; navigate directly.
        UserNameLookUpRequest request = null;
        // username must be non-null because equals is called on it. A match means an earlier
        // lookup answered NOTPRESENT for this name, since UserNameLookUpCallback stores it then.
        if (username.equals(CheckoutSession.getInstance().getNewUserName())) {
            // Navigates with event 30 when the merchant's checkout options require a shipping
            // address, otherwise with event 4.
            if (CheckoutSession.getInstance().getCheckoutOptions().isShippingAddressRequired()) {
                Navigator.getInstance().handleEvent(30);
            } else {
                Navigator.getInstance().handleEvent(4);
            }
        } else {
            // Any name that differs from the stored one signs the current user out before the
            // lookup.
            LoginManager.signOut();

            // With an empty name the request stays null, and the call below is still sent with
            // that null body.
            if (!TextUtils.isEmpty(username)) {
                CheckoutFlowData.getInstance().getUserDetails().setUserName(username);
                request = new UserNameLookUpRequest();
                request.setUserName(username);
                // This request context uses Flow.PAY_ENROLL and no API key.
                request.setContext(buildRequest(Flow.PAY_ENROLL, null));
            }
            Builder requestBuilder = new Builder<>();
            requestBuilder.url("/consumer-api/v1/lookupUserName")
                    .method(HttpMethod.POST)
                    .header("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                    .header("content-type", "application/json; charset=UTF-8")
                    .header("Accept", "application/json")
                    .header("X-THMID", CheckoutSession.getInstance().getSessionId())
                    .header("RATE_LIMITED_HDR", username)
                    .header("X-MERCHANT-API-KEY", CheckoutSession.getInstance().getMerchantConfig().getApiKey())
                    .body(request).responseType(UserNameLookUpResponse.class)
                    .param(3, "true");
            // The callback keeps username so it can store it as the session's new user name when
            // the lookup answers NOTPRESENT.
            requestBuilder.build().enqueue(new UserNameLookUpCallback(this, username));
        }
    }

    /**
     * perform enroll an user action
     */
    public final void enrollUser(final String enrollUserName, final String enrollPwd,
                                 final String enrollTIN, final LocaleEntry persoDetails,
                                 final CountryInfo shipCountry) {
        String consumerName;
        String consumerGender;
        String consumerEmail;
        EnrollUserRequest request = null;
        // Name, gender and email come from user details filled in earlier in the flow, not from
        // the arguments.
        consumerName = CheckoutFlowData.getInstance().getUserDetails().getName();
        consumerGender = CheckoutFlowData.getInstance().getUserDetails().getGender();
        consumerEmail = CheckoutFlowData.getInstance().getUserDetails().getEmail();

        request = new EnrollUserRequest();
        SignUpRequest vuser = new SignUpRequest();
        // Each nested check sets request to null when its field is blank or invalid, in this
        // order: user name, password, name, gender. A single null test after the block then covers
        // every failure.
        if (!AddressFormatter.isBlank(enrollUserName)) {
            // A user name that validates as a phone number for shipCountry is sent as the phone
            // number, with the stored consumer email alongside; otherwise it must be a valid
            // email.
            if (FormValidator.validatePhoneNumber(enrollUserName, shipCountry) == "NOERROR") {
                vuser.setPhoneNumber(enrollUserName);
                vuser.setEmail(consumerEmail);
            } else if (FormValidator.isValidEmail(enrollUserName)) {
                vuser.setEmail(enrollUserName);
            } else {
                request = null;
            }
            if (request != null) {
                if (!AddressFormatter.isBlank(enrollPwd)) {
                    vuser.setPassword(enrollPwd);
                    if (!AddressFormatter.isBlank(consumerName)) {
                        vuser.setName(consumerName);
                        if (!AddressFormatter.isBlank(consumerGender)) {
                            vuser.setGender(consumerGender);
                            // persoDetails must not be null; it is read here and again for the
                            // terms path.
                            final String countryCode = persoDetails.getCountry().getCode();
                            // For example, language code fr and country code FR give the locale
                            // fr-FR.
                            final String localeCode = persoDetails.getLanguage().getCode() + '-' + countryCode;
                            vuser.setCountryCode(countryCode);
                            vuser.setLocale(localeCode);
                            vuser.setUserType(UserType2.CONSUMER);
                            // The tax ID is optional and is added only when it is non-empty.
                            if (!TextUtils.isEmpty(enrollTIN)) {
                                vuser.setTaxId(enrollTIN);
                            }
                            request.setVuser(vuser);
                            request.setSessionId(CheckoutSession.getInstance().getSessionId());
                            // Unlike the lookup context, this one carries the merchant API key.
                            request.setRdsContext(buildRequest(Flow.ENROLLMENT, CheckoutSession.getInstance()
                                    .getMerchantConfig().getApiKey()));
                            DeviceDetails device = new DeviceDetails();
                            device.setManufacturer(Build.MANUFACTURER);
                            // For example, SDK level 33 gives ANDROID33.
                            device.setOsVersion("ANDROID" + Build.VERSION.SDK_INT);
                            device.setDeviceType("ANDROID");
                            request.setDevice(device);
                        } else {
                            request = null;
                        }
                    } else {
                        request = null;
                    }
                } else {
                    request = null;
                }

            }
        } else {
            request = null;
        }
        // Execution stops after the error event, so the terms fetch below runs only with a built
        // request.
        if (request == null) {
            EventBus.getInstance().notifyObservers(new EventMessage(12, R.string.vco_common_error_somethingWentWrong));
            return;
        }
        // The terms path takes the numeric country code, not the letter code used for the locale.
        // For example, numeric code 250 and language fr give .../country/250/language/fr.
        final int countryID = persoDetails.getCountry().getNumericCode();
        final String languageCode = persoDetails.getLanguage().getCode();
        final String userBasePath = String
                .format("/consumer-api/v1/termsAndConditions/service/vme/country/%s/language/%s",
                        countryID, languageCode);
        Builder builder = new Builder<>();
        builder.url(userBasePath).method(HttpMethod.GET)
                .header("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .header("content-type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .responseType(GetTermsAndConditionsResponse.class)

                .param(2, "Create Account Action")
                .param(3, "true");
        // The built request travels inside TermsCallback, so the enrollment is posted only after
        // the terms arrive.
        builder.build().enqueue(new TermsCallback(this, request));
    }
}
