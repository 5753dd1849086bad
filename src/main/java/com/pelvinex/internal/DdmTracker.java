/*
 * Builds an activity cookie string from session, device and app data and sends it as a GET request
 * whose path holds the whole cookie. sendDdmActivity picks a group code from the session country
 * and checks the stored consent preference. It then joins semicolon-separated key and value pairs,
 * most of whose keys come from decodeString reading the static byte table. getDeviceId supplies a
 * hashed device id and getAppName the app label. The request runs with an ActivityCallback, and
 * the tracker is a lazily created singleton that keeps no per-call state.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.vco.utils.HashUtils;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.util.Random;

/**
 * This class is responsible for creating the analytics events based on user interaction.
 * Each activity is sent to the server as a ddm activity request.
 */
public final class DdmTracker extends BaseHelper {

    /**
     * Source bytes for decodeString: each call reads a run of entries from a given offset, and
     * sendDdmActivity also passes some entries, negated or OR-ed, directly as arguments.
     */
    private static final byte[] encodedTable = {(byte) 0x2E, (byte) 0x21, (byte) 0xE2,
            (byte) 0x45, (byte) 0xFA, (byte) 0xF7, (byte) 0x08, (byte) 0xF0,
            (byte) 0x0E, (byte) 0xC4, (byte) 0xB7, (byte) 0xFC, (byte) 0x06,
            (byte) 0xE8, (byte) 0x07, (byte) 0x0B, (byte) 0xDD, (byte) 0x08,
            (byte) 0xF1, (byte) 0x09, (byte) 0xF8, (byte) 0xF5, (byte) 0xF6,
            (byte) 0x16, (byte) 0xC1, (byte) 0x49, (byte) 0xFE, (byte) 0xED,
            (byte) 0xD4, (byte) 0xF9, (byte) 0x0E, (byte) 0xC4, (byte) 0xE8,
            (byte) 0x01, (byte) 0xF3, (byte) 0x02, (byte) 0x04, (byte) 0xFE,
            (byte) 0xE8, (byte) 0xFF, (byte) 0x00, (byte) 0xFC, (byte) 0xFE,
            (byte) 0xF3, (byte) 0xF6, (byte) 0x00, (byte) 0x00, (byte) 0x04,
            (byte) 0xEE, (byte) 0xF9, (byte) 0x0C, (byte) 0xEC, (byte) 0xFA,
            (byte) 0xF6, (byte) 0x10, (byte) 0xF9, (byte) 0xEE, (byte) 0xF7,
            (byte) 0x0E, (byte) 0xF4, (byte) 0xF3, (byte) 0x04, (byte) 0x01,
            (byte) 0xC4, (byte) 0xFA, (byte) 0xEC, (byte) 0xD5, (byte) 0xBB,
            (byte) 0x03
    };

    /**
     * Created on first use by getInstance; the private constructor keeps other classes from making
     * more.
     */
    private static DdmTracker instance;

    /**
     * @return this instance
     */
    public static DdmTracker getInstance() {
        if (instance == null) {
            instance = new DdmTracker();
        }
        return instance;
    }

    private DdmTracker() {
    }

    /*
     * Returns the hashed advertising id, else the hashed android id, else null
     */
    private static String getDeviceId(Context context) {
        // Any exception from the id lookup or the hashing is swallowed, so the caller just gets
        // null and leaves the muid field out.
        try {
            String deviceId;
            if (!TextUtils.isEmpty(CheckoutFlowData.getInstance().getAdId())) {
                deviceId = CheckoutFlowData.getInstance().getAdId();
                // Upper-casing before hashing makes ids that differ only in letter case hash to
                // the same value.
                return HashUtils.hash(deviceId.toUpperCase());
            } else if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                return HashUtils.hash(deviceId.toUpperCase());
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the app label, or the package name when the application info is null or the package
     * lookup fails, or the text unknown when there is no context.
     */
    private static String getAppName(Context context) {
        String packageName;
        if (context != null) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is not found, which
                // the catch below turns into the package name.
                final ApplicationInfo appInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).applicationInfo;
                if (appInfo != null) {
                    return appInfo.loadLabel(context.getPackageManager()).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                return context.getPackageName();
            }
            packageName = context.getPackageName();
        } else {
            packageName = "unknown";
        }
        return packageName;
    }

    /**
     * Builds the ddm activity cookie and sends it to the server, if cookie consent is given.
     * @param context
     * @param eventNumber
     */
    public final void sendDdmActivity(final Context context, String eventNumber) {

        String ddmGroupCode;

        String country = CheckoutSession.getInstance().getCountry().getCode();
        // Maps the session country to a group code. AE and ZA share one code, the Latin American
        // and Asia-Pacific lists share one each, and any other country leaves null, which string
        // concatenation writes as the text null in the cookie.
        switch (country) {
            case "US":
                ddmGroupCode = "2592736";
                break;
            case "CA":
                ddmGroupCode = "2592874";
                break;
            case "AE":
                ddmGroupCode = "5197399";
                break;
            case "ZA":
                ddmGroupCode = "5197399";
                break;
            case "AR":
            case "BR":
            case "PE":
            case "MX":
            case "CL":
            case "CO":
                ddmGroupCode = "5195573";
                break;
            case "IN":
            case "NZ":
            case "AU":
            case "CN":
            case "HK":
            case "SG":
            case "MY":
                ddmGroupCode = "5197359";
                break;
            default:
                ddmGroupCode = null;

        }

        final String cookie = ddmGroupCode;

        // The cookie is built and sent only when this preference reads true.
        if (PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
            final StringBuilder cookieBuilder = new StringBuilder();
            // The decoded text is used as a format pattern, and the next line substitutes the
            // session correlation id into it.
            final String correlID = decodeString((byte) encodedTable[19],
                            (byte) (encodedTable[19] | 0x16),
                            (byte) -encodedTable[27]);

            final String sessionUId = String.format(correlID, CheckoutSession.getInstance().getCorrelationId());

            // The child-directed tag is looked up only when purchase info with a merchant request
            // id exists; otherwise 0 is written.
            boolean tag = false;
            if (CheckoutSession.getInstance().getPurchaseInfo() != null
                    && CheckoutSession.getInstance().getPurchaseInfo().getMerchantRequestId() != null) {
                tag = Profile.getTagForChildDirectedTreatment();
            }

            // Each field is a decoded key, its value and a semicolon, and booleans are written as
            // 1 or 0.
            cookieBuilder.append(decodeString((byte) -encodedTable[9], (byte) encodedTable[35], (byte) 0x1D) + cookie + ";")
                    .append("type=vme-m0;")
                    .append(decodeString((short) 25, (byte) -encodedTable[48], (byte) 0x1D) + eventNumber + ";")
                    .append(decodeString((short) 28, (byte) encodedTable[33], (byte) encodedTable[40]) + (tag ? "1" : "0") + ";");

            boolean isAdTrackingEnabled = CheckoutFlowData.getInstance().isAdTrackingEnabled();
            cookieBuilder.append(decodeString((byte) encodedTable[40], (byte)
                    (encodedTable[40] | 0x11), (byte) 0x1A) + (isAdTrackingEnabled ? "1" : "0") + ";");

            // nextInt(1147483647) yields 0 to 1147483646, so adding 1000000000 gives 1000000000 to
            // 2147483646: always ten digits and never beyond the int range. This last field has no
            // trailing semicolon, so the optional muid starts with its own.
            cookieBuilder.append(decodeString((byte) -encodedTable[24], (byte) encodedTable[40], (byte) -encodedTable[2]) + getAppName(context) + ";")
                    .append(decodeString((byte) encodedTable[12], (byte) encodedTable[40],
                            (byte) (encodedTable[40] | 0x1D)) + sessionUId + ";")
                    .append(decodeString((byte) encodedTable[23], (byte) encodedTable[12], (byte) 0x1D) + String.valueOf(new Random().nextInt(1147483647) + 1000000000));

            // The hashed device id is appended only when one was found; a null from getDeviceId
            // omits the field.
            final String muid = getDeviceId(context);
            if (!TextUtils.isEmpty(muid)) {
                cookieBuilder.append(";dc_muid=" + muid);
            }


            /*
             * Creating the DDM activity request based on the current activity.
             */
            final Builder<String> builder = new Builder<>();
            // The cookie goes into the URL path rather than a query string.
            final Builder<String> strBuilder = builder.setUrl(String.format("/ddm/activity/%s", cookieBuilder.toString()))
                    .setMethod(HttpMethod.GET)
                    .addHeader("Accept", "application/json")
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    .setResponseType(String.class)
                    .enableCache()
                    .setInterceptor(VisaServiceClients.getInstance().getDoubleClickClient());

            strBuilder.build().execute(new ActivityCallback(this));
        }
    }

    /*
     * Decodes a string from the encoded table: each byte adds the next table entry plus 5 to the previous one.
     */
    private static String decodeString(short i, short j, byte b) {
        // Example with b = 30: the result has 3 bytes, reading table entries i + 4 and i + 5.
        byte[] table = encodedTable;
        // Output length is 33 - b, so b must be below 33: b = 33 gives an empty array whose first
        // store throws, and a larger b fails the allocation.
        int length = 33 - b;
        byte[] decoded = new byte[length];
        int last = length - 1;
        // The first byte is 117 - j. value is an int, but each stored byte keeps only its low 8
        // bits.
        int value = 117 - j;
        // Table reading starts four entries past i, and one entry is used for each byte after the
        // first.
        int index = i + 4;
        int pos = 0;
        while (true) {
            decoded[pos] = (byte) value;
            int next = pos + 1;
            // Returning before the update means the last byte uses no table entry, so a call reads
            // 32 - b entries.
            if (pos == last) {
                // String(byte[], int) makes each char from the byte as its low 8 bits with high
                // byte 0, so no charset is involved; intern returns the pooled instance.
                return new String(decoded, 0).intern();
            }
            value = table[index] + value + 5;
            index++;
            pos = next;
        }
    }
}
