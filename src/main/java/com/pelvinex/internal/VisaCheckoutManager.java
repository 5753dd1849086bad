/*
 * Coordinates SDK initialization. initializeSdk registers the helper singletons, sets the session
 * profile and correlation id, and starts the merchant config and SDK version requests, whose
 * callbacks report back through setCheckResult. Each passing check id is recorded; once five are
 * held, the listener gets status 0 and a completion message goes on the EventBus. Any failed check
 * reports a code and tears everything down through reset, which resets each registered helper,
 * clears flow data and service clients, and drops the singleton so the next getInstance starts
 * fresh. withMerchantConfig rebuilds easy-mode purchase info from the stored merchant config.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.VisaCheckoutSdk;
import com.pelvinex.checkout.VisaCheckoutSdkInitListener;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ShippingConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ThreeDSSetup;
import com.pelvinex.checkout.vco.response.MerchantConfigResponse;
import com.pelvinex.checkout.vco.response.SdkVersionResponse;

import java.util.UUID;

/**
 * Initializes the sdk by invoking a number of rest apis and tracks the initialization status.
 */
public class VisaCheckoutManager extends BaseHelper {

    static final String TAG = VisaCheckoutManager.class.getSimpleName();
    /**
     * Next key for components; it goes back to 0 whenever the array is cleared or recreated.
     */
    private static int componentCount = 0;
    /**
     * Helpers registered by initializeSdk under keys 0 to componentCount - 1; null after reset
     * until initializeSdk recreates it.
     */
    private static SparseArray<BaseHelper> components = new SparseArray<BaseHelper>();
    private static VisaCheckoutManager instance;
    private static VisaActivity activity;
    /**
     * Ids of checks that have passed. Null after reset, which makes setCheckResult ignore late
     * results on this instance.
     */
    private SparseArray<Boolean> checkResults = new SparseArray<Boolean>();
    private boolean initialized;
    private VisaCheckoutSdkInitListener initListener;

    private VisaCheckoutManager() {
        checkResults = new SparseArray<Boolean>();
        initialized = false;
    }

    /**
     * Resets the sdk data stored across components.
     */
    @Override
    public final void reset() {
        // components.get(i) treats i as a key, which works because initializeSdk appends keys as
        // consecutive numbers from 0.
        if (componentCount > 0) {
            for (int i = 0; i < components.size(); i++) {
                components.get(i).reset();
            }
            componentCount = 0;
            components.clear();
        }
        // initializeSdk sees this null and builds a new array with keys from 0.
        components = null;
        fragmentCache = null;
        initialized = false;
        // Late callbacks still holding this instance then find checkResults null and do nothing.
        checkResults = null;
        Navigator.getInstance().resetSubState();
        CheckoutFlowData.getInstance().reset();

        // After the flow data reset, the selection, addresses and change flags are cleared
        // explicitly on the same instance.
        CheckoutFlowData flowData = CheckoutFlowData.getInstance();
        flowData.setCheckoutStarted(false);
        flowData.setSelectedCardId(null);
        flowData.setSelectedCard(null);
        flowData.setShippingAddress(null);
        flowData.setBillingAddress(null);
        flowData.setCardChanged(false, null);
        flowData.setShippingChanged(false, null);
        flowData.setBillingChanged(false, null);

        // The payment instrument in the intent data is dropped only when intent data exists.
        if (CheckoutFlowData.getInstance().getIntentData() != null) {
            CheckoutFlowData.getInstance().getIntentData().getInstrumentHolder().setPaymentInstrument(null);
        }

        if (VisaServiceClients.getInstance() != null) {
            VisaServiceClients.getInstance().reset();
        }

        flowData = CheckoutFlowData.getInstance();
        flowData.setCheckoutStarted(false);
        flowData.setSelectedCardId(null);
        flowData.setSelectedCard(null);
        flowData.setShippingAddress(null);
        flowData.setBillingAddress(null);
        flowData.setCardChanged(false, null);
        flowData.setShippingChanged(false, null);
        flowData.setBillingChanged(false, null);

        if (CheckoutFlowData.getInstance().getIntentData() != null) {
            CheckoutFlowData.getInstance().getIntentData().getInstrumentHolder().setPaymentInstrument(null);
        }

        clearContext();
        super.reset();
        // Dropping the singleton makes getInstance build a new manager with empty check results;
        // references to this one keep an instance whose checkResults is null.
        instance = null;
    }

    /**
     * To verify if the current device android api version matches min requirement
     */
    public final boolean isMinSdkSupported(Context context) {
        // Records check 4 from the minimum level in the integer resource. A failure goes through
        // setCheckResult, which reports status 3 and resets; otherwise the check passes.
        boolean isSupported = false;
        if (Build.VERSION.SDK_INT < context.getResources().getInteger(R.integer.com_pelvinex_checkout_min_android_sdk_version_supported)) {
            setCheckResult(4, false);
        } else {
            setCheckResult(4, true);
            isSupported = true;

        }
        return isSupported;
    }

    /* Posts the sdk status event */
    public static void sendSdkEvent(boolean status) {
        // Posts message 41 with the flag. Shown callers pass true for an inactive merchant, a 400
        // or 404 error or an unsupported SDK version, and false for a pending merchant or other
        // errors.
        EventBus.getInstance().notifyObservers(new EventMessage(41, status));
    }

    /**
     * Initiates the sdk resources based on supplied input by invoking a number of rest api calls;
     * once the sdk is initialized the caller is updated over the sdk callback.
     */
    public final synchronized void initializeSdk(Context context, final Profile profile, final VisaCheckoutSdkInitListener sdkListener,
                                                 final boolean isUpdateCall) {
        new StringBuilder("initializeSdk:Start+  context:").append(context).append("  Profile:").append(profile)
                .append("  listener:").append(sdkListener);

        // Status 5 is reported, and the call stops, when the profile is missing and a listener is
        // given.
        if (profile == null && sdkListener != null) {
            sdkListener.status(5, "Mandatory Parameter missing");
            return;
        }
        // A finished initialization answers success at once and starts no requests; initialized
        // goes back to false only through reset.
        if (initialized) {
            if (sdkListener != null) {
                sdkListener.status(0, "success");
            }
            return;
        }

        // Check 0 marks that initialization began and counts as one of the five entries needed.
        setCheckResult(0, true);

        // On a too-low API level, isMinSdkSupported has already failed check 4 and reset, so
        // nothing else runs.
        if (isMinSdkSupported(context)) {
            setContext(context);

            if (components == null) {
                components = new SparseArray<BaseHelper>();
                componentCount = 0;
            }

            // Helpers get consecutive keys so that reset can loop over them by index.
            components.append(componentCount++, WalletIntentManager.getInstance());
            components.append(componentCount++, LoginManager.getInstance());
            components.append(componentCount++, EnrollmentManager.getInstance());
            components.append(componentCount++, TermsManager.getInstance());
            components.append(componentCount++, AddressManager.getInstance());
            components.append(componentCount++, ForgotPasswordManager.getInstance());
            components.append(componentCount++, SdkSettings.getInstance());
            components.append(componentCount++, CheckoutSession.getInstance());
            components.append(componentCount++, FingerprintManager.getInstance());
            components.append(componentCount++, Navigator.getInstance());
            components.append(componentCount++, DdmTracker.getInstance());

            CheckoutSession.getInstance().setProfile(profile);
            // Kept so that setCheckResult can report success or failure codes later.
            initListener = sdkListener;

            VisaServiceClients.initialize();

            // A random UUID, the Android id and a device-class suffix joined by underscores, for
            // example uuid_id_ANDROID_MBL on a phone.
            String correlationId = UUID.randomUUID().toString() + "_"
                    + Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Keeps only the screen size bits; LARGE and the larger XLARGE value count as a tablet
            // because the size constants rise with size.
            final int screenSize = context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;

            boolean isTablet = (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE);
            if (isTablet) {
                correlationId += "_ANDROID_TAB";
            } else {
                correlationId += "_ANDROID_MBL";
            }
            CheckoutSession.getInstance().setCorrelationId(correlationId);

            //Merchant Config Call
            final String apikey = profile.getApiKey();
            // A missing profile name is sent as an empty parameter.
            String profileName = "";
            if (profile.getProfileName() != null) {
                profileName = profile.getProfileName();
            }

            final Builder<MerchantConfigResponse> builder2 = new Builder<>();
            final HttpRequest request2 = builder2.setUrl(String.format("/wallet-services-web/merchant?apiKey=%s&profileName=%s",
                    apikey, profileName))
                    .setMethod(HttpMethod.GET)
                    .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                    .addHeader("Accept", "application/json")
                    .setResponseType(MerchantConfigResponse.class)
                    .addExtra(1, "Merchant Site")
                    .setTimeout(2)
                    .addExtra(3, "false")
                    .build();

            // The callback settles check 1. With isUpdateCall true it stores the config but leaves
            // the profile set above untouched.
            request2.execute(new MerchantConfigCallback(this, isUpdateCall));

            //Mobile SDK Version Call
            Builder<SdkVersionResponse> builder3 = new Builder<>();
            // SDK version request. Its callback passes check 2 only when the Android versions list
            // contains 5.5.0, and an error response also counts as a pass.
            HttpRequest request3 = builder3.setUrl("/mobile-sdk-version/")
                    .setMethod(HttpMethod.GET)
                    .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                    .addHeader("Accept", "application/json")
                    .addExtra(3, "false")
                    .setTimeout(2)
                    .setResponseType(SdkVersionResponse.class)
                    .build();
            // Both requests run before either answers, so checks 1 and 2 can arrive in any order;
            // completion depends only on the count.
            request3.execute(new SdkVersionCallback(this));

            FraudProfiler fraudProfiler = new FraudProfiler();
            fraudProfiler.startProfiling(context.getApplicationContext());
            // Each new initialization starts the session unauthenticated.
            CheckoutSession.getInstance().setAuthenticated(false);

            // Uses the context stored by setContext above.
            Analytics2.getInstance().initDimensions(getContext());
        }
    }

    /**
     * Only easy-mode purchase info is rebuilt, and only once a merchant config has been stored;
     * otherwise the argument comes back unchanged.
     */
    public static PurchaseInfo withMerchantConfig(PurchaseInfo purchaseInfo) {
        if (purchaseInfo != null && (purchaseInfo == null || purchaseInfo.isEasyMode())) {
            MerchantConfigResponse merchantConfigResponse = CheckoutFlowData.getInstance().getMerchantConfigResponse();
            if (merchantConfigResponse != null) {
                // The builder starts from total and currency, and only shipping and 3DS are set
                // afterwards, so other fields of the given purchase info are not carried over.
                PurchaseInfo.PurchaseInfoBuilder builder = new PurchaseInfo.PurchaseInfoBuilder(purchaseInfo.getTotal(),
                        purchaseInfo.getCurrency());
                ShippingConstraints shippingConstraints = merchantConfigResponse.getMerchantConfig().getShippingConstraints();
                if (shippingConstraints != null) {
                    builder.setShippingAddressRequired(shippingConstraints.isShippingAddressRequired());
                }

                ThreeDSSetup threeDSSetup = merchantConfigResponse.getMerchantConfig().getThreeDSSetup();
                // 3DS is set only when the config does not suppress the challenge, and both
                // arguments are then true.
                if (threeDSSetup != null && !threeDSSetup.isSuppress3DSChallenge()) {
                    builder.setThreeDSSetup(true, !threeDSSetup.isSuppress3DSChallenge());
                }
                purchaseInfo = builder.build();
            }
        }
        return purchaseInfo;
    }

    /** The activity the checkout runs in; the initialization reports to it through the event bus. */
    public static void setActivity(VisaActivity visaActivity) {
        activity = visaActivity;
    }

    /**
     * Created lazily; after reset sets instance to null, the next call builds a fresh manager.
     */
    public static VisaCheckoutManager getInstance() {
        if (instance == null) {
            instance = new VisaCheckoutManager();
        }
        return instance;
    }

    /**
     * To update the sdk initialization status code based on server responses like Merchant info and sdk version.
     * Ids: 0 init started, 1 merchant status, 2 sdk version, 4 android version.
     */
    public final void setCheckResult(int id, boolean status) {
        // checkResults is null only after reset, and then any result is ignored.
        if (checkResults != null) {
            if (status) {
                // SparseArray.append with an existing key replaces the value, so passing the same
                // check twice does not raise the count.
                checkResults.append(id, status);
                // Completion needs five entries and fires once: initialized blocks a second
                // notification, and message 40 goes to observers.
                if (checkResults.size() == 5 && (!initialized)) {
                    initialized = true;
                    if (initListener != null) {
                        initListener.status(0, "success");
                    }
                    EventBus.getInstance().notifyObservers(new EventMessage(40));
                }
            } else {
                // A failure drops the id and reports a code chosen by id: 3 for id 4, 2 for id 2,
                // 1 for id 1, 6 otherwise. For example, a pending merchant calls setCheckResult(1,
                // false), so the listener gets status 1.
                checkResults.remove(id);
                if (initListener != null) {
                    if (id == 4) {
                        initListener.status(3, "API version need to be 14 or greater");
                    } else if (id == 2) {
                        initListener.status(2, "Sdk Version 5.5.0 not supported ");
                    } else if (id == 1) {
                        initListener.status(1, "Invalid Api key or merchant info");
                    } else {
                        initListener.status(6, "Internal Error");
                    }
                } else if (VisaCheckoutSdk.isSdkAvailable()) {
                    EventBus.getInstance().notifyObservers(new EventMessage(45, false));
                }
                CheckoutSession.getInstance().setProfile(null);
                // After this reset checkResults is null, so the other pending request's result is
                // ignored when it arrives.
                reset();
            }
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public static boolean isProfileSet() {
        return CheckoutSession.getInstance().getProfile() != null;
    }

    public final VisaCheckoutSdkInitListener getInitListener() {
        return initListener;
    }

    /** Forgets the checks of an initialization that has not finished. */
    public final void clearCheckResults() {
        // Clears only while initialization is unfinished; after success the recorded checks stay.
        if (checkResults != null && !initialized) {
            checkResults.clear();
        }
    }
}
