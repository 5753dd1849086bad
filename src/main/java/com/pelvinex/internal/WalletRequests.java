/*
 * Static factories that build each HttpRequest the checkout flow sends: sign-in and token renewal,
 * address create and update, intent creation, card deletion, event logging, and calls to maps,
 * analytics and activity endpoints. Each method fills a Builder with path, method, headers, body
 * and the expected response class, reading session values from CheckoutSession at build time, so a
 * profile must be present before any wallet-service request is built. Numbered extras travel with
 * the request into response handling; ResponseHandler reads extra 2 as the analytics action name.
 */
package com.pelvinex.internal;

import android.support.v4.util.ArrayMap;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.request.arm.RenewAccessTokenRequest;
import com.pelvinex.checkout.vco.request.walletservice.AddressCreateRequest;
import com.pelvinex.checkout.vco.request.walletservice.IntentCreateRequest;
import com.pelvinex.checkout.vco.response.GooglePlacesAutocompleteResponse;
import com.pelvinex.checkout.vco.response.arm.LoginResponse;
import com.pelvinex.checkout.vco.response.walletservice.AddressCreateResponse;
import com.pelvinex.checkout.vco.response.walletservice.IntentCreateResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.ErrorMessages;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import org.json.JSONObject;

public final class WalletRequests {

    /**
     * Posts the sign-in form as URL-encoded fields and echoes the pending id that ResponseHandler
     * saved from an earlier v-token response header; extra 2 tags the call as the sign-in action
     * for analytics.
     */
    public static HttpRequest tokenRequest(ArrayMap form) {
        Builder builder = new Builder();
        String url = "/apps/vxo-mobile/oauth2/token";
        builder.setUrl(url).setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("v-token", CheckoutSession.getInstance().getPendingId())
                .addHeader("dfpSessionId", CheckoutSession.getInstance().getCheckoutId())
                .setFormBody(form)
                .setResponseType(LoginResponse.class)
                .addExtra(2, "User Sign-In".toString())
                .addExtra(3, "true")
                .addExtra(4, ErrorMessages.loginAction);

        return builder.build();
    }

    /**
     * Sign-in variant that sends the stored device id instead of the v-token; when no device id is
     * stored the header is the empty string. It sets extra 3 to false and adds no extra 4.
     */
    public static HttpRequest tokenRequestWithDevice(ArrayMap form) {
        Builder builder = new Builder();
        String url = "/apps/vxo-mobile/oauth2/token";
        builder.setUrl(url).setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("dfpSessionId", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("deviceID", PreferenceStore.getInstance().getString("vco_deviceId", ""))
                .setFormBody(form)
                .setResponseType(LoginResponse.class)
                .addExtra(2, "User Sign-In".toString())
                .addExtra(3, "false");

        return builder.build();
    }

    /**
     * Renewal posts JSON and authenticates with the current session token; a null token yields the
     * header "Bearer null". It has no extra 2, so ResponseHandler does not track it in analytics.
     */
    public static HttpRequest renewAccessTokenRequest(RenewAccessTokenRequest form) {
        Builder builder = new Builder();
        String url = "/apps/vxo-mobile/oauth2/token/renewal";
        builder.setUrl(url).setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("dfpSessionId", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("Authorization", "Bearer " + CheckoutSession.getInstance().getSessionToken())
                .setJsonBody(form)
                .setResponseType(LoginResponse.class)
				.addExtra(3, "false");
        return builder.build();
    }

    /**
     * The API key is formatted into the query, e.g. key "k" gives
     * "/wallet-services-web/account/ARMGUID/address?apikey=k"; a null key becomes the text "null".
     * rateLimitedHeader and actionName come from the caller, the latter becoming the analytics
     * action.
     */
    public static HttpRequest createAddressRequest(AddressCreateRequest serviceData, String rateLimitedHeader, String actionName) {
        Builder builder = new Builder();
        String url = "/wallet-services-web/account/ARMGUID/address?apikey=%s";
        builder.setUrl(String.format(url, CheckoutSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.POST)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("RATE_LIMITED_HDR", rateLimitedHeader)
                .setJsonBody(serviceData)
                .setResponseType(AddressCreateResponse.class)
                .addExtra(2, actionName)
                .addExtra(3, "true")
                .addExtra(4, ErrorMessages.addAddressAction);
        return builder.build();
    }

    /**
     * Same headers and extras as createAddressRequest but a PUT to the address's own path;
     * addressId is inserted unencoded, so "a1" with key "k" gives
     * "/wallet-services-web/account/ARMGUID/address/a1?apikey=k".
     */
    public static HttpRequest updateAddressRequest(AddressCreateRequest serviceData, String rateLimitedHeader, String addressId, String actionName) {
        Builder builder = new Builder();
        String url = "/wallet-services-web/account/ARMGUID/address/%s?apikey=%s";
        builder.setUrl(String.format(url, addressId, CheckoutSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.PUT)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .addHeader("RATE_LIMITED_HDR", rateLimitedHeader)
                .setJsonBody(serviceData)
                .setResponseType(AddressCreateResponse.class)
                .addExtra(2, actionName)
                .addExtra(3, "true")
                .addExtra(4, ErrorMessages.addAddressAction);
        return builder.build();
    }

    /**
     * Sends no RATE_LIMITED_HDR and no extra 2, so intent failures are not tracked by action name.
     */
    public static HttpRequest createIntentRequest(IntentCreateRequest serviceData) {
        Builder builder = new Builder();
        String url = "/wallet-services-web/xo/account/ARMGUID/intent?apikey=%s";
        builder.setUrl(String.format(url, CheckoutSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.POST)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .setJsonBody(serviceData)
                .setResponseType(IntentCreateResponse.class)
                .addExtra(3, "false");

        return builder.build();
    }

    /**
     * DELETE with no body; the payment token becomes an unencoded path segment. It uses extra 5
     * rather than extra 3.
     */
    public static HttpRequest deletePaymentInstrumentRequest(String paymentToken) {
        Builder builder = new Builder();
        String url = "/wallet-services-web/pi/account/ARMGUID/paymentinstrument/%s?apikey=%s";
        builder.setUrl(String.format(url, paymentToken, CheckoutSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.DELETE)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .setResponseType(ServiceResponse.class)
                .addExtra(2, "Delete Card Action".toString())
                .addExtra(5, "true");
        return builder.build();
    }

    /**
     * The body is an already serialized JSON string. Its path is on NetworkErrorHandler's
     * exclusion list, so neither the timeout dialog nor ResponseHandler's generic alert fires for
     * it.
     */
    public static HttpRequest logEventRequest(String body) {
        Builder builder = new Builder();
        String url = "/logging/logEvent";
        builder.setUrl(url).setMethod(HttpMethod.POST)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type", "application/json; charset=UTF-8")
                .setBody(body)
                .enableCache()
                .setResponseType(ResponseStatus.class);
        return builder.build();
    }

    public static HttpRequest placesAutocompleteRequest(String apiKey, String input, String types, String components, String language) {
        Builder builder = new Builder();
        // Every parameter except components goes through AddressFormatter.urlEncode, so components
        // must arrive already encoded; the maps client is set as this request's interceptor.
        String url = "/place/autocomplete/json?key=%s&input=%s&types=%s&components=%s&language=%s";
        builder.setUrl(String.format(url, AddressFormatter.urlEncode(apiKey), AddressFormatter.urlEncode(input), AddressFormatter.urlEncode(types), components, AddressFormatter.urlEncode(language))).setMethod(HttpMethod.GET)
                .addHeader("Accept", "application/json")
                .setResponseType(GooglePlacesAutocompleteResponse.class)
                .setInterceptor(VisaServiceClients.getInstance().getMapsClient());
        return builder.build();
    }

    /**
     * The body is sent as given under a form-urlencoded content type, so the caller supplies an
     * encoded form string; the request uses the analytics client and a timeout of 3. "/collect" is
     * an excluded path, so failures show no dialog.
     */
    public static HttpRequest collectRequest(String body) {
        Builder builder = new Builder();
        String url = "/collect";
        builder.setUrl(url)
                .setMethod(HttpMethod.POST)
                .setBody(body)
                .enableCache()
                .setTimeout(3)
                .addHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8")
                .setInterceptor(VisaServiceClients.getInstance().getAnalyticsClient());
        return builder.build();
    }

    public static HttpRequest activitiesRequest(JSONObject object, String appId) {
        Builder builder = new Builder();

        // appId is joined into the path as is; the JSON object is turned into a string at build
        // time, so later edits to it do not change the request.
        String path = "/v2.8/" + appId + "/activities";
        builder.setUrl(path).setMethod(HttpMethod.POST)
                .addHeader("Accept", "application/json")
                .addHeader("content-type", "application/json; charset=UTF-8")
                .setBody(object.toString())
                .setInterceptor(VisaServiceClients.getInstance().getFacebookClient())
                .enableCache();
        return builder.build();
    }
}
