/*
 * Records checkout analytics as query-string hits and sends them, together with device logs, crash
 * reports and ad-event requests. One lazily created Analytics2 object holds the current page,
 * visitor id and a stack of pending hits, while a static map of custom dimensions is shared by all
 * instances and merged into every hit. Each track method builds a hit with AnalyticsHitBuilder and
 * hands it to enqueueEvent, which sends it at once through flushEvents and
 * WalletRequests.collectRequest. initDimensions should run before tracking so the map and
 * visitorId are filled, since visitorId starts null. Creating the object installs a crash reporter
 * as the default uncaught-exception handler, and reset() puts the previous one back.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.AnalyticsHitBuilder;
import com.pelvinex.checkout.vco.utils.CrashReportBuilder;
import com.pelvinex.checkout.vco.utils.DeviceInfoHeaders;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.vco.utils.UncaughtExceptionReporter;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics2 extends BaseHelper {

    public static final String logTag = Analytics2.class.getSimpleName();
    /**
     * Set by getInstance on first use and cleared by reset(), so the next getInstance builds a new
     * object.
     */
    private static volatile Analytics2 instance;

    private static final String CATEGORY_MERCHANT_SITE = "Merchant Site";
    /**
     * Shared by all instances and kept across reset(); only reset2 clears it. Keys are mostly "cd"
     * plus an index, e.g. "cd17", plus the flowType, subFlow, source, variant and action keys set
     * below.
     */
    private static HashMap<String, String> customDimensions = new HashMap<>();

    private  String visitorId;
    /**
     * Running size, at 1024 bytes per kilobyte, of hits queued since the last flush; flushEvents
     * sets it back to zero.
     */
    private double pendingKilobytes;
    private UncaughtExceptionReporter crashHandler;

    /**
     * Raw stack of hit query strings; flushEvents pops it, so when several are queued the newest
     * is sent first.
     */
    private Stack pendingEvents;
    /**
     * Bytes of the most recently queued hit, encoded with the platform default charset.
     */
    private byte[] lastPayload;

    /**
     * Current screen, used as the category of most hits; null makes trackAbandonment report a
     * timeout.
     */
    private String pageName = CATEGORY_MERCHANT_SITE;

    private AtomicBoolean sendingFlag;


    /**
     * The current default handler is read before the new one is installed, so
     * UncaughtExceptionReporter wraps it and reset() can restore it later.
     */
    private Analytics2() {
        pendingEvents = new Stack();
        sendingFlag = new AtomicBoolean();
        crashHandler = new UncaughtExceptionReporter(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    public static Analytics2 getInstance() {
        // Without locking, two threads that both see null can each build an instance. The first
        // creation also seeds cd1 with the merchant-site category.
        if (instance == null) {
            instance = new Analytics2();
            customDimensions.put("cd1", CATEGORY_MERCHANT_SITE);
        }
        return instance;
    }



    /**
     * Track screen load page
     */
    public final Analytics2 trackPage(String screenName) {
        // Null and "Undefined" leave the page and dimensions as they are and send nothing. The
        // literal comes first in the equals call, so a null name reaches the null test without
        // throwing.
        if ("Undefined".equals(screenName) || screenName == null) {
            return instance;
        }

        pageName = screenName;

        // cd1 follows the current screen, so every later hit carries it until the next page load.
        customDimensions.put("cd1", screenName);
        if (!screenName.equals("Undefined")) {
            enqueueEvent(new AnalyticsHitBuilder()
                    .setCategory(screenName)
                    .setAction(screenName + " Load")
                    .setLabel(screenName + " Screen Load")
                    .addParams(customDimensions)
                    .setCustomerId(visitorId)
                    .toQueryString());
        }
        // These five screens also send an ad event, e.g. "Sign In" gives "VCO Android - Sign In";
        // trackFacebookEvent may still drop it.
        if (screenName.equals("Review") || screenName.equals("Create Account") || screenName.equals("Add Your Billing Address") || screenName.equals("Add Shipping Address") || screenName.equals("Sign In")) {
            trackFacebookEvent("VCO Android - " + screenName);
        }
        return instance;
    }

    /**
     * Stores the button name in cd25 and "cd32_name" in cd43. For example, after initDimensions
     * set cd32 to "Pay and Enroll", the name "Buy" gives "Pay and Enroll_Buy"; before that the map
     * lookup returns null and gives "null_Buy".
     */
    public final Analytics2 trackMerchantSiteButton(String name) {

        customDimensions.put("cd25", name);
        String cd35 = customDimensions.get("cd32") + "_" + name;
        customDimensions.put("cd43", cd35);

        enqueueEvent(new AnalyticsHitBuilder()
                .setCustomDimension(22, "Enabled")
                .setCategory(CATEGORY_MERCHANT_SITE)
                .setAction(CATEGORY_MERCHANT_SITE + " Button Impression")
                .setLabel(CATEGORY_MERCHANT_SITE + " Button")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }

    /**
     * The hit is filed under the current page; its label keeps a trailing space after "Button".
     */
    public final Analytics2 trackButtonClick(String name) {
        enqueueEvent(new AnalyticsHitBuilder()
                .setCustomDimension(22, "Enabled")
                .setCategory(pageName)
                .setAction(name + " Button Click")
                .setLabel(name + " Button ")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }

    public final Analytics2 trackLinkClick(String name) {
        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(name + " Link Click")
                .setLabel(name + " Link")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }


    /**
     * The action text follows defaultState, while dimension 26 records the actual state and
     * dimension 27 says whether it still matches the default. For example, isChecked false with
     * defaultState true gives "Selected", "UNCHECKED" and "False".
     */
    public final Analytics2 trackCheckbox(String name, boolean isChecked, boolean defaultState) {
        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(name + " Checkbox " + (defaultState ? "Selected" : "Not Selected"))
                .setLabel(name + " Checkbox")
                .setCustomDimension(26, isChecked ? "CHECKED" : "UNCHECKED")
                .setCustomDimension(27, isChecked == defaultState ? "True" : "False")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());

        // cd17 changes only after the hit is queued, so this hit still carries the old value.
        if (name.equals("Remember Username"))
            customDimensions.put("cd17", defaultState ? "Yes" : "No");
        return instance;
    }



    /**
     * The selected value goes only on this hit as dimension 15; it is not stored in the shared
     * map.
     */
    public final Analytics2 trackSelector(String name, String selectedValue) {

        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(name + " Selector Selected")
                .setLabel(name + " Selector")
                .setCustomDimension(15, selectedValue)

                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }

    /**
     * Tracks that the user abandoned the current page
     */
    public final Analytics2 trackAbandonment() {
        // With pageName null the hit reads category "TIMEOUT", dimension 16 "TIMEOUT" and
        // dimension 19 "undefined". Otherwise it reads the page, "Intentional" and the page again.
        enqueueEvent(new AnalyticsHitBuilder()
                .setAction("Abandonment")
                .setLabel("Abandonment")
                .setCategory((TextUtils.equals(null, pageName)) ? "TIMEOUT" : pageName)
                .setCustomDimension(16, (pageName != null) ? "Intentional" : "TIMEOUT")
                .setCustomDimension(19, (pageName != null) ? pageName : "undefined")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        // Later hits are filed under the merchant-site category until a page is set again.
        pageName = CATEGORY_MERCHANT_SITE;
        return instance;
    }

    public final void abandonPage() {

        // Clearing the page first makes the abandonment hit report a timeout.
        pageName = null;
        trackAbandonment();
    }

    /**
     * Track errors
     */
    public final Analytics2 trackError(String desc, int code, String label, String details) {
        // A zero code and a null or empty details string are sent as "undefined", e.g. code 401 is
        // sent as "401". The label also goes into dimension 11, and with no page the action reads
        // "null Error".
        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(pageName + " Error")
                .setLabel(label)
                .setCustomDimension(11, label)
                .setCustomDimension(14, "undefined")
                .setCustomDimension(12, (code == 0) ? "undefined" : String.valueOf(code))
                .setCustomDimension(13, TextUtils.isEmpty(details) ? "undefined" : details)
                .setCustomDimension(10, desc)
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }

    public final Analytics2 trackSuccess(String name) {
        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(name + " Successfully")
                .setLabel(name + " Successful")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }

    public final Analytics2 trackFailure(String name) {
        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(name + " Unsuccessfully")
                .setLabel(name + " Unsuccessful")
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .toQueryString());
        return instance;
    }


    /**
     * Track card type
     *
     * @param SlidyCardType The card type
     */
    public final Analytics2 trackEventType(CardType SlidyCardType) {

        // The card type name is kept in the shared map, so every later hit carries cd36 as well as
        // this one.
        customDimensions.put("cd36", SlidyCardType.name());

        enqueueEvent(new AnalyticsHitBuilder()
                .setCategory(pageName)
                .setAction(SlidyCardType.name())
                .setLabel(SlidyCardType.getTitle())
                .addParams(customDimensions)
                .setCustomerId(visitorId)
                .setCustomDimension(36, SlidyCardType.name())
                .toQueryString());
        return instance;
    }

    /**
     * Fills the shared map from stored preferences, the checkout session and the device, and sets
     * visitorId. CheckoutSession's profile is used without a null test, so a profile must be
     * present.
     */
    public final void initDimensions(Context context) {

        customDimensions.put("cd6", "Merchant");
        customDimensions.put("cd7", "5.5.0");
        customDimensions.put("cd24", Build.BRAND + " " + Build.MODEL);

        // The stored dynamic-card-art flag, false when absent, selects "Yes" or "No" for cd59.
        boolean check0 = PreferenceStore.getInstance().getBoolean("vco_dynamic_card_art", false);
        switch (check0 ? 1 : 0) {
            case 0:
                customDimensions.put("cd59", "No");
                break;
            default:
                customDimensions.put("cd59", "Yes");
        }

        // A remembered username sets cd17 to "Yes" and cd9 to "Email" or "Mobile" by email format;
        // with no username cd17 is "No" and cd9 is left as it was.
        String rUN = PreferenceStore.getInstance().getString("vco_rememberedUsername", null);
        boolean check1 = (rUN == null);
        switch (check1 ? 78 : 59) {
            case 78:
                customDimensions.put("cd17", "No");
                break;
            default:
                rUN = PreferenceStore.getInstance().getString("vco_rememberedUsername", null);
                customDimensions.put("cd17", "Yes");
                boolean check2 = FormValidator.isValidEmail(rUN);
                switch (check2 ? 1 : 0) {
                    case 1:
                        customDimensions.put("cd9", "Email");
                        break;
                    default:
                        customDimensions.put("cd9", "Mobile");
                        break;
                }
        }

        // trackMerchantSiteButton reads this value to build cd43.
        customDimensions.put("cd32", "Pay and Enroll");

        // A remembered username marks the visitor "EXISTING", otherwise "NEW".
        String visitor_type = (PreferenceStore.getInstance().getString("vco_rememberedUsername", null) != null) ? "EXISTING" : "NEW";

        customDimensions.put("cd2", visitor_type);
        customDimensions.put("cd21", "Android");
        String c28 = CheckoutSession.getInstance().getCorrelationId();
        customDimensions.put("cd28", c28);
        // Creates the singleton if needed, which also seeds cd1; the return values of both
        // getInstance calls are discarded.
        getInstance();
        CheckoutFlowData.getInstance();
        String c29 = CheckoutFlowData.getLocalizer().getCheckoutId();

        customDimensions.put("cd29", c29);

        // without a context the device is reported as a phone
        if (context != null && context.getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {
            customDimensions.put("cd40", "Tablet");
        } else {
            customDimensions.put("cd40", "Mobile");
        }

        // When no consent has been stored, cd46 and cd48 default to "True"; otherwise both come
        // from formatting the stored boolean.
        boolean check3 = PreferenceStore.getInstance().contains("vco_cookie_policy_consent");
        switch (check3 ? 1 : 0) {
            case 0:
                customDimensions.put("cd46", "True");
                customDimensions.put("cd48", "True");
                break;
            default:
                String result1 = AddressFormatter.format(PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true));
                customDimensions.put("cd46", result1);
                String result2 = AddressFormatter.format(PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true));
                customDimensions.put("cd48", result2);
                break;
        }


        CheckoutFlowData.getInstance();
        String country = CheckoutFlowData.getLocalizer().getAccount().getCountry();
        customDimensions.put("cd53", country);

        // An absent consent entry counts as consent. With consent, a stored visitor id is reused,
        // or a new one is formatted from the correlation id and saved. Without consent, a fresh id
        // is formatted on each call and not saved.
        if (PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
            if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("vco_visitor_id", ""))) {
                visitorId = String.format(decodeKey().intern(), CheckoutSession.getInstance().getCorrelationId());
                PreferenceStore.getInstance().putString("vco_visitor_id", visitorId);
            } else {
                visitorId = PreferenceStore.getInstance().getString("vco_visitor_id", "");
            }
        } else {
            visitorId = String.format(decodeKey().intern(), CheckoutSession.getInstance().getCorrelationId());
        }


        // Only whether the authenticated flag is present matters here. Absent gives cd8 "False"
        // and "Unrecognized"; present gives cd8 "True" and "Recognized", or "Recognized - No
        // Username" when no username is stored.
        switch (!PreferenceStore.getInstance().contains("vco_hasUserEverAuthenticated") ? 25 : 92) {
            case 92:
                customDimensions.put("cd8", "True");
                switch ((PreferenceStore.getInstance().getString("vco_rememberedUsername", null) != null) ? 26 : 97) {
                    case 26:
                        customDimensions.put("cd4", "Recognized");
                        break;
                    default:
                        customDimensions.put("cd4", "Recognized - No Username");
                        break;
                }
                break;

            case 25:
                customDimensions.put("cd8", "False");
                customDimensions.put("cd4", "Unrecognized");
                break;
        }


        customDimensions.put("cd45", visitorId);

        // Without purchase info, cd41, cd42, cd52, cd54 and cd55 keep any earlier values. When it
        // is present, getTotal() is dereferenced and must not be null.
        PurchaseInfo purchaseInfo = CheckoutSession.getInstance().getPurchaseInfo();

        if (purchaseInfo != null) {
            String currency = purchaseInfo.getCurrency();
            customDimensions.put("cd41", currency);
            String total = purchaseInfo.getTotal().toString();
            customDimensions.put("cd42", total);
            String json = new Gson().toJson(purchaseInfo);
            // Serializing the object and parsing it back into a tree lets the two nested members
            // be removed before the rest is stored as JSON text in cd52. The cast assumes the
            // serialized form is a JSON object.
            JsonObject purchaseInfoObj = (JsonObject) JsonParser.parseReader(new StringReader(json));
            purchaseInfoObj.remove("mVisaUserInfo");
            purchaseInfoObj.remove("mCustomData");
            String omniChannelType = purchaseInfoObj.toString();
            customDimensions.put("cd52", omniChannelType);
            String action = purchaseInfo.getUserReviewAction();
            customDimensions.put("cd54", action);
            String shippingRequired = AddressFormatter.format(purchaseInfo.isShippingAddressRequired());
            customDimensions.put("cd55", shippingRequired);
        }

        Profile profile = CheckoutSession.getInstance().getProfile();
        // cd33 and cd5 both hold the API key.
        String cd33 = profile.getApiKey();
        customDimensions.put("cd33", cd33);
        String cd5 = profile.getApiKey();
        customDimensions.put("cd5", cd5);
        // A null display name leaves any earlier cd23 in place.
        if (profile.getDisplayName() != null) {
            String cd23 = profile.getDisplayName();
            customDimensions.put("cd23", cd23);
        }
        String cd62 = (profile.getExternalClientId() != null) ? profile.getExternalClientId() : "undefined";
        customDimensions.put("cd62", cd62);
        customDimensions.put("cd56", "False");
        String cd58 = profile.getProfileName();
        customDimensions.put("cd58", cd58);
        customDimensions.put("cd47", "False");
    }



    /**
     * Writes "cd" plus the index, e.g. 12 becomes "cd12", replacing any earlier value. Because the
     * map is shared, the value goes on every later hit.
     */
    public static void setDimension(int dimIndex, String dimVal) {
        customDimensions.put("cd" + dimIndex, dimVal);
    }


    private void enqueueEvent(String event) {

        pendingEvents.add(event);

        // The byte count is turned into kilobytes, e.g. 2048 bytes add 2.0.
        lastPayload = event.getBytes();
        long payloadSize = lastPayload.length;

        pendingKilobytes += (payloadSize / 1024.0);

        // Sending right away means a hit waits in the stack only until this flush.
        flushEvents();
    }


    private void flushEvents() {

        final StringBuilder payloadBuilder = new StringBuilder();

        // The stack is drained into one newline-separated body, so the hits leave in reverse order
        // of queueing.
        while (!pendingEvents.isEmpty()) {
            payloadBuilder.append(pendingEvents.pop());
            payloadBuilder.append("\n");
        }

        // Both callbacks only pass the result to the base handler, so a failed send is not retried
        // and the drained hits are not re-queued.
        WalletRequests.collectRequest(payloadBuilder.toString()).execute(new ResponseHandler() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                super.onSuccess(apiResponse);
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                super.onError(apiResponse);
            }
        });
        // Zeroed once the request has been handed to execute, whatever its outcome.
        pendingKilobytes = 0d;
    }

    /**
     * Sends what is queued, then empties the whole shared map, cd1 included; trackPage or
     * initDimensions must refill it before dimensions reappear on hits.
     */
    public final void reset2() {
        flushEvents();
        customDimensions.clear();
    }


    public final void trackFacebookEvent(final String eventName) {

        // Nothing is sent unless the profile enables this tracking and the session allows the
        // region.
        if (!CheckoutSession.getInstance().getProfile().isFbTrackingEnabled()) {
            return;
        }

        boolean isRegionAllowed = CheckoutSession.getInstance().isRegionAllowed();

        try {
            if (isRegionAllowed) {
                JSONObject requestBody = new JSONObject();

                requestBody.put("advertiser_id", CheckoutSession.getInstance().getProfile().getFbAdvertiserId());
                requestBody.put("advertiser_tracking_enabled", "1");
                requestBody.put("application_tracking_enabled", "1");
                requestBody.put("event", "CUSTOM_APP_EVENTS");


                // The event object is added to the array as its string form, not as a nested
                // object.
                JsonArray jsonArr = new JsonArray();
                JSONObject obj = new JSONObject();

                obj.put("_appVersion", "5.5.0");
                obj.put("_eventName", eventName);

                String eventJson = String.valueOf(obj);
                jsonArr.add(eventJson);

                requestBody.put("custom_events", jsonArr);

                WalletRequests.activitiesRequest(requestBody, CheckoutSession.getInstance().getProfile().getFbApplicationId()).execute(new ResponseHandler() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        super.onSuccess(apiResponse);
                    }

                    @Override
                    public void onError(ApiResponse response) {

                        super.onError(response);
                    }
                });
            }
        } catch (JSONException ex) {
            // the event is dropped
        }
    }


    /**
     * Calling getInstance may create the singleton, which installs the crash handler, before the
     * device headers are sent as an "INFO" log.
     */
    public static void sendInfoLog() {
        Map deviceInfoHeader = DeviceInfoHeaders.createDeviceInfoHeaders();
        Analytics2 a2 = Analytics2.getInstance();
        a2.trackDeviceData(new JSONObject(deviceInfoHeader).toString(), "INFO");
    }


    public final void reportCrash(Throwable exception) {
        // An empty formatted message becomes "Unknown", and the report gets at most its first 50
        // characters, e.g. an 80-character message is cut to 50.
        String output = AddressFormatter.format(exception);
        if(AddressFormatter.isEmpty(output)){
            output="Unknown";
        }

        // Exceptions whose text contains "CrashReport" are skipped, so they produce no log and no
        // SDK shutdown.
        boolean sampleCrash = exception.toString().contains("CrashReport");

        if (!sampleCrash) {
            Map crashReport = CrashReportBuilder.buildCrashReport(exception, output.length() > 50 ? output.substring(0, 50) : output);
            trackDeviceData(new JSONObject(crashReport).toString(), "CRASH");
        }
    }


    /**
     * A "CRASH" log shuts the SDK down after the request completes, on success or error, when a
     * VisaActivity instance exists; an "INFO" log does nothing more.
     */
    private void trackDeviceData(String diag, final String type) {

        WalletRequests.logEventRequest(diag).execute(new ResponseHandler<ResponseStatus>() {

            @Override
            public void onSuccess(ApiResponse<ResponseStatus> response) {
                super.onSuccess(response);
                if (type.equals("CRASH")) {
                    if (VisaActivity.getInstance() != null)
                        VisaActivity.getInstance().shutdownTheSdk();
                }
            }

            @Override
            public void onError(ApiResponse<ResponseStatus> response) {

                super.onError(response);
                if (type.equals("CRASH")) {
                    if (VisaActivity.getInstance() != null)
                        VisaActivity.getInstance().shutdownTheSdk();
                }
            }
        });
    }

    @Override
    public final synchronized void reset() {
        if (instance != null) {
            instance = null;
        }

        if (crashHandler != null) {
            crashHandler.installAsDefault();
            crashHandler = null;
        }
    }

    /**
     * Only changes the category of later hits; no hit is sent.
     */
    public final void setPage(String name) {
        pageName = name;
    }


    /**
     * Filled by the static initializer when the class loads, so decodeKey can read it.
     */
    private static byte[] scrambledBytes;
    static{initScrambledBytes();}

    // Decodes the format string of the visitor id
    private static String decodeKey(){
        // Starts at 86 and builds each later byte as the previous one minus a table entry plus 10,
        // reading entries 4 through 16. After the fourteenth byte it returns the bytes as chars
        // with a zero high byte.
        byte[] decodedKey = new byte[14];
        int key=86;
        int uniKey=3;
        int flag=0;
        while(true) {
            decodedKey[flag]= (byte) key;
            uniKey++;
            if(flag==13) {
                return new String(decodedKey, 0);
            }
            flag++;
            byte runtimeByte = scrambledBytes[uniKey];
            key = key - runtimeByte + 10;
        }
    }
    private static void initScrambledBytes() {
        scrambledBytes = new byte[] {73, 57,-127,92,29,-2,-6,40,-3,20,-4,13,16,15,-17,68,-68};
    }

    // Forms the screens call, handed on to the hits above.
    public final Analytics2 trackEvent(String name) {
        return trackButtonClick(name);
    }

    public final Analytics2 track(String name) {
        return trackButtonClick(name);
    }

    public final Analytics2 trackHeaderClick(String name) {
        return trackButtonClick(name);
    }

    public final Analytics2 trackTap(String name) {
        return trackButtonClick(name);
    }

    /**
     * The current page name serves as the selector name.
     */
    public final Analytics2 trackSelection(String selectedValue) {
        return trackSelector(pageName, selectedValue);
    }

    public final Analytics2 trackAction(String name) {
        return trackSuccess(name);
    }

    /**
     * Repeats the page-load hit for the current page; a null page sends nothing.
     */
    public final Analytics2 trackScreen() {
        return trackPage(pageName);
    }

    public final Analytics2 trackPageView() {
        return trackPage(pageName);
    }

    /**
     * send, flush and logFlowEnd all only drain the queue; they add no hit.
     */
    public final void send() {
        flushEvents();
    }

    public final void flush() {
        flushEvents();
    }

    public final void logFlowEnd() {
        flushEvents();
    }

    public final void logExit() {
        trackAbandonment();
    }

    /**
     * The static trackEvent, track, trackStep, logEvent and trackEventWithValue overloads, like
     * trackAuthEvent, only set a dimension and send nothing.
     */
    public static void trackEvent(int dimIndex, String dimVal) {
        setDimension(dimIndex, dimVal);
    }

    public static void track(int dimIndex, String dimVal) {
        setDimension(dimIndex, dimVal);
    }

    public static void trackStep(int dimIndex, String dimVal) {
        setDimension(dimIndex, dimVal);
    }

    public static void logEvent(int dimIndex, String dimVal) {
        setDimension(dimIndex, dimVal);
    }

    public final void trackAuthEvent(int dimIndex, String dimVal) {
        setDimension(dimIndex, dimVal);
    }

    /**
     * These keys have no "cd" prefix but still go on every later hit through the shared map.
     */
    public final void setFlowType(String flowType) {
        customDimensions.put("flowType", flowType);
    }

    public final void setSubFlow(String subFlow) {
        customDimensions.put("subFlow", subFlow);
    }

    public final void setSource(String source) {
        customDimensions.put("source", source);
    }

    public final void setVariant(String variant) {
        customDimensions.put("variant", variant);
    }

    public final void setAction(String action) {
        customDimensions.put("action", action);
    }

    /**
     * Only ensures the singleton exists, which installs the crash handler on first call.
     */
    public static void init() {
        getInstance();
    }

    public static void trackCheckoutMethod() {
        getInstance().trackPage(getInstance().pageName);
    }

    /**
     * Later hits carry a null customer id until initDimensions runs again; cd45 keeps the old id.
     */
    public final void resetUser() {
        visitorId = null;
    }

    public static void trackEventWithValue(int dimIndex, String dimVal) {
        setDimension(dimIndex, dimVal);
    }
}
