package com.pelvinex.internal;

import com.pelvinex.checkout.vco.response.MerchantConfigResponse;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.utils.DialogHolder;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.vco.utils.ReflectiveLoader;

import java.security.NoSuchAlgorithmException;

/**
 * CheckoutSession stores the state of the current session:
 * - Access Token
 * - Session Token
 * - Device Secret
 * - Correlation ID
 * as well as the profile and purchase information.
 */
public final class CheckoutSession extends BaseHelper {

    /**
     * Static, so it is shared across instances. It is set to now plus 8 minutes (8 × 60000 =
     * 480000 ms) whenever a non-null pending id is set.
     */
    private static long timeoutAt;
    private static CheckoutSession instance;
    private String checkoutId;
    private String sessionToken;
    private String correlationId;
    private String accessToken;
    private String deviceSecret;
    private String pendingId;
    private Profile profile;
    private PurchaseInfo purchaseInfo;
    private boolean authenticated;
    /**
     * These defaults survive reset(); only logout and the setters change the flow around them.
     */
    private String viewMode = "CUSTOM_VIEW";
    private CountryInfo country = CountryRegistry.countriesByCode.get("GB");
    private boolean sessionActive = true;
    private long sessionExpiry;
    private long lastUpdated;
    private boolean regionAllowed = false;

    public static CheckoutSession getInstance() {
        if (instance == null) {
            instance = new CheckoutSession();
        }
        return instance;
    }

    public CheckoutSession() {
        super();
    }

    /**
     * @return the DalsaLio id, sent as the X-THMID header.
     */
    public final String getCheckoutId() {
        return checkoutId;
    }

    /**
     * Set DalsaLio id.
     *
     * @param checkoutId the DalsaLio id
     */
    public final void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    /**
     * Set the session and its expiration time.
     *
     * @param sessionToken the session taken
     * @param expiry the expiration time in seconds
     */
    public final synchronized void startSession(String sessionToken, long expiry) {
        pendingId = null;

        if (pendingId != null)
            timeoutAt = System.currentTimeMillis() + 8*60000;

        this.sessionToken = sessionToken;
        // Expiry is converted from seconds to an absolute time in milliseconds. For example, an
        // expiry of 1800 gives now + 1800000.
        this.sessionExpiry = System.currentTimeMillis() + (expiry * 1000);
    }

    /**
     * Clears the session and its expiration time.
     */
    public final synchronized void clearSession() {
        this.sessionToken = null;
        this.sessionExpiry = 0;
    }

    /**
     * Records the current time as the last updated time.
     */
    public final void recordUpdate() {
        lastUpdated = System.currentTimeMillis();
    }

    /**
     * @return get session token
     */
    public final String getSessionToken() {
        return sessionToken;
    }

    /**
     * @return gets the session expiry time
     */
    public final long getSessionExpiry() {
        return sessionExpiry;
    }

    /**
     * @return the last updated time
     */
    public final long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Reset timers for sessions.
     */
    public final void resetTimers() {
        sessionExpiry = 0;
        lastUpdated = 0;

        // This only clears the static flag. No stopService call is made here.
        TokenRenewalService.running = false;
    }

    public final void onAuthenticated(String accessToken) {
        this.accessToken = accessToken;

        // The token renewal service starts only when a context exists. The authenticated
        // preference is recorded either way.
        if (getContext() != null) {
            TokenRenewalService.running = true;
            Intent intent = new Intent(getContext(), TokenRenewalService.class);
            getContext().startService(intent);
        }
        PreferenceStore.getInstance().putBoolean(
                "vco_hasUserEverAuthenticated", true);
    }

    /**
     * Sets the access token for API calls.
     *
     * @param accessToken access token for Visa Checkout API calls
     */
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return the current access token
     */
    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * User requests to logout from Visa Checkout.  This will reset all
     * intent information.
     */
    public final void logout() {
        sessionExpiry = 0;
        lastUpdated = 0;

        TokenRenewalService.running = false;

        // close any dialog showing
        AlertDialog alert = DialogHolder.getDialog();
        if (alert != null) {
            try {
                // Any exception from dismiss is ignored so logout can continue.
                alert.dismiss();
            } catch (Exception e) {
            }
        }

        LoginManager.getInstance();
        LoginManager.signOut();

        pendingId = null;

        if (pendingId != null)
            timeoutAt = System.currentTimeMillis() + 8*60000;

        CheckoutFlowData.getInstance();
        CheckoutFlowData.clearInstance();

        // reset state for intent data
        CheckoutFlowData flowData = CheckoutFlowData.getInstance();
        flowData.setSignUpFlow(false);
        flowData.setNewBillingAddressId(null);
        flowData.setNewPaymentInstrument(null);
        flowData.setNewAddressBackup(null);
        flowData.setBABackup(null);
        flowData.updateCardScrollPosition(false, null);
        flowData.updateAddressScrollPosition(false, null);
        flowData.updateAddressScrollPositionForPIFlow(false, null);

        // The intent data may be absent after clearing.
        if (CheckoutFlowData.getInstance().getIntentData() != null) {
            CheckoutFlowData.getInstance().getIntentData().getIntent().setPaymentInstrument(null);
        }

        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().clearCachedData();
        }

        // load login screen
        Navigator.getInstance().startLogin(true);
    }

    /**
     * @return correlation id
     */
    public final String getCorrelationId() {
        return correlationId;
    }

    /**
     * Set correlation id
     *
     * @param correlationId unique ID for identifying request/response server side
     */
    public final void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    /**
     * @return the pending id
     */
    public final String getPendingId() {
        return pendingId;
    }

    public final void setPendingId(String id) {
        // A null id leaves timeoutAt unchanged.
        pendingId = id;

        if (pendingId != null)
            timeoutAt = System.currentTimeMillis() + 8*60000;
    }

    public static long getTimeoutAt() {
        return timeoutAt;
    }

    /**
     * Returns null if either stored value is missing or empty. Reflection errors are unwrapped
     * with getCause(); a null cause makes the throw itself raise NullPointerException.
     */
    public static String loadRefreshToken() {
        try {
            String stored = PreferenceStore.getInstance()
                    .getString("vco_encrypted_refresh_token", "");
            if (stored == null || stored.length() == 0)
                return null;

            String storedKey = PreferenceStore.getInstance()
                    .getString("vco_encrypted_key", "");
            if (storedKey == null || storedKey.length() ==0)
                return null;

            Object key = null;
            Context context = getContext();
            try {
                key = ReflectiveLoader.loadClass(decryptString(0, 0, (short) 0))
                        .getMethod("\u02ca", String.class, Context.class)
                        .invoke(null, storedKey, context);
            } catch (Throwable e) {
                throw e.getCause();
            }

            String refToken;
            try {
                refToken = (String) ReflectiveLoader.loadClass(decryptString(0, 0, (short) 0))
                        .getMethod("\u02ce", String.class, String.class)
                        .invoke(null, stored, key);
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (Exception ex) {
                    // A failed decryption that throws an Exception yields null, while an Error
                    // propagates. Key loading above propagates every cause.
                    refToken = null;
                }

            }

            return refToken;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Saves the encrypted deviceSecret and its key into the
     * preference store if the user has given consent.
     *
     * @param deviceSecret the device secret associated with the
     *               device.
     */
    public final void saveCredentials(String deviceSecret) {
        try {
            // Save device secret in memory
            this.deviceSecret = deviceSecret;

            // only save tokens in preference store if user has opted-in
            String encryptedString = null;
            String encryptedKey = null;
            if (PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false)) {
                // without cookie policy consent nothing is stored
                boolean hasConsented = PreferenceStore.getInstance()
                        .getBoolean("vco_cookie_policy_consent", true);
                if (hasConsented) {
                    Object key = null;
                    try {
                        key = ReflectiveLoader.loadClass(decryptString(0, 0, (short) 0))
                                .getMethod("\u02cf")
                                .invoke(null);
                    } catch (Throwable t) {
                        try {
                            // NoSuchAlgorithmException leaves the key null and continues. Any
                            // other cause propagates.
                            throw t.getCause();
                        } catch (NoSuchAlgorithmException nsae) {
                        }
                    }

                    try {
                        // getBytes() uses the platform default charset. A null secret throws here
                        // and is swallowed, leaving encryptedString null.
                        byte[] bytes = deviceSecret.getBytes();
                        try {
                            encryptedString = (String) ReflectiveLoader.loadClass(decryptString(0, 0, (short) 0))
                                    .getMethod("\u02cb", byte[].class, String.class)
                                    .invoke(null, bytes, key);
                        } catch (Throwable t) {
                            throw t.getCause();
                        }
                    } catch (Exception e) {

                    }

                    Context context = VisaActivity.getVisaActivityContext();
                    try {
                        encryptedKey = (String) ReflectiveLoader.loadClass(decryptString(0, 0, (short) 0))
                                .getMethod("\u02cb", String.class, Context.class)
                                .invoke(null, key, context);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }

                    // Storing the encrypted device secret
                    PreferenceStore.getInstance()
                            .putString("vco_encrypted_refresh_token", encryptedString);
                    // Storing the encrypted key
                    PreferenceStore.getInstance()
                            .putString("vco_encrypted_key", encryptedKey);

                }
            }
            // fingerprint disabled: clear stored values
            else {
                PreferenceStore.getInstance().putString("vco_encrypted_refresh_token", null);
                PreferenceStore.getInstance().putString("vco_encrypted_key", null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void reset() {
        // reset current session and credentials
        this.accessToken = null;
        this.pendingId = null;
        this.checkoutId = null;
        this.sessionToken = null;
        this.correlationId = null;
        this.deviceSecret = null;
        this.purchaseInfo = null;
    }

    /**
     * @return true if the user has authenticated against Visa Checkout, false otherwise.
     */
    public final boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Mark if the user has authenticated against Visa Checkout.
     *
     * @param authenticated true if user has authenticated, false otherwise
     */
    public final void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    /**
     * @return previously retrieved Profile
     */
    public final Profile getProfile() {
        return this.profile;
    }

    /**
     * Set profile.
     *
     * @param profile the Profile object
     */
    public final void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * @return customer purchase information
     */
    public final PurchaseInfo getPurchaseInfo() {
        return this.purchaseInfo;
    }

    /**
     * @param purchaseInfo customer purchase information
     */
    public final void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    /**
     * @return the current ViewMode.
     */
    public final String getViewMode() {
        return viewMode;
    }

    public final void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * @return the country info for this session
     */
    public final CountryInfo getCountry() {
        return country;
    }

    /**
     * Set the country to use for this session
     * @param country the country info
     */
    public final void setCountry(CountryInfo country) {
        this.country = country;
    }

    public final boolean isSessionActive() {
        return sessionActive;
    }

    public final void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public final boolean isRegionAllowed() {
        return this.regionAllowed;
    }

    public final void setRegion(String region) {
        // Only an exact, case-sensitive "CN" disallows the region. A null region throws
        // NullPointerException.
        if (region.equals("CN".toString())) {
            this.regionAllowed = false;
        } else {
            this.regionAllowed = true;
        }
    }

    private static final byte[] encryptedStrings = new byte[] {
            46, 33, -30, 69, -11, 3, 64, -71, 14, -9,
            19, 52, -52, -4, 4, 3, -7, -3, -5, 2, 71, -71,
            20, -11, 66, -70, 2, 12, -2, -6, 70, -70
    };

    private static int decryptKey = 18;

    /**
     * Decodes a class name from encryptedStrings.
     */
    private static String decryptString(int seed, int lengthOffset, short startIndex) {
        // Each output byte is the previous byte minus the next table byte plus one, starting from
        // seed × 3 + 99. With (0, 0, 0) the result is 29 bytes long and reads table indices 4
        // through 31, which is exactly the end of the 32-byte table.
        int current = seed * 3 + 99;
        byte[] data = encryptedStrings;
        int length = 29 - lengthOffset * 2;
        int position = startIndex * 4 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        int index;
        if (data == null) {
            written = 0;
            index = position;
            index++;
            current = -position + last + 1;
        } else {
            written = 0;
            index = position;
        }
        while (true) {
            result[written] = (byte) current;
            if (written == last) {
                // This String constructor maps each byte to a char with a zero high byte.
                return new String(result, 0);
            }
            byte delta = data[index];
            written++;
            index++;
            current = -delta + current + 1;
        }
    }

    /**
     * Generic erasure lets a checked Throwable escape as unchecked. The return type only lets
     * callers write "throw sneakyThrow(t)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {throw (T) t;}

    // ---- the user of this checkout

    private String newUserName;
    private String loginUserName;
    private boolean rememberMe;

    public void setNewUserName(String newUserName) {
        this.newUserName = newUserName;
    }

    public String getNewUserName() {
        return newUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getUserName() {
        return loginUserName;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    /** The purchase's checkout options. */
    public PurchaseInfo getCheckoutOptions() {
        return purchaseInfo;
    }

    /** The device profiling session of this checkout. */
    public String getSessionId() {
        return correlationId;
    }

    public MerchantConfig getMerchantConfig() {
        MerchantConfigResponse response = CheckoutFlowData.getInstance().getMerchantConfigResponse();
        return response == null ? null : response.getMerchantConfig();
    }
}
