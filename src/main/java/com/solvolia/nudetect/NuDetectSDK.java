/*
 * Collects device details and a running log of user input events, and packs them into an encoded
 * payload for a remote risk-scoring service. The single shared instance is set up through its
 * setters or readPayload, then initialize stores a weak Context and cookie store and fetches a
 * widget key in the background from the init endpoint. Input hooks append compact records to
 * mInputProfile. createPayload bundles that profile, device data, session id, widget key and any
 * pending captcha response into JSON, then Base64. Each createPayload call drains the input log
 * and consumes the captcha response, so the order of calls matters.
 */
package com.solvolia.nudetect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.support.v4.view.MotionEventCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.android.gms.iid.InstanceID;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NuDetectSDK {
    /**
     * Eagerly created singleton, so every caller reads and writes the same session, website id and
     * input log.
     */
    private final static NuDetectSDK INSTANCE = new NuDetectSDK();

    private static final String VERSION_NAME = "2.2.72848";
    private static final String NDPD_CAPTCHA_RESPONSE_FIELD = "ndpd-captcha-response";
    private static final String NDPD_PAGE_MODE_FIELD = "nds-pmd";
    private static final String TAG = NuDetectSDK.class.getSimpleName();
    private static final boolean DEBUG = true;
    private static final boolean DEBUG_WIDGET_DATA = false;
    private static final boolean DEBUG_NETWORK = false;

    /**
     * Accumulated input records, each ending in ';'. They are appended by ndoLogInputData and
     * emptied by drainInputProfile.
     */
    private String mInputProfile = "";
    private CookieManager mCookieManager;
    /**
     * Time of the last logged record, used to compute per-record deltas. Null means no record
     * since the last drain, which makes the next event emit a fresh "ncip" header.
     */
    private Long mLastInputEvent;
    private JSONObject mDevInfo;
    private MobileNuCaptchaResponse mCaptchaResponse;
    private MobileNuCaptchaRequest mCaptchaRequest;
    /**
     * Time of the last "ts" sync record; ndoLogInputEvent compares against it to emit one every 15
     * seconds or more.
     */
    private Long mInputEventSyncTime;
    /**
     * Time of the first event after a drain; "ts" records carry the elapsed time since this point.
     */
    private Long mInputEventInitTime;
    private final CountDownLatch signal = new CountDownLatch(1);
    private String mWebsiteID = "";
    private static final int INPUT_EVENT_VERSION = 3;
    private static final int INPUT_EVENT_RESOLUTION_MS = 1;
    private String mForceIP = "";
    private String mPlacement = "";
    /**
     * -1 means no placement page; placement data is sent on init only when this is set and
     * mPlacement is non-empty.
     */
    private int mPlacementPage = -1;
    /**
     * Timeout in milliseconds passed to the init GET request.
     */
    private int mTimeout = 5000;

    // Weak so the SDK does not keep the context alive
    private WeakReference<Context> mContext;
    /**
     * Prefix for the init URL, for example base + "/2.2/w/" + websiteId + "/init/js/". It can also
     * be set from readPayload's "api-url".
     */
    private String mAPIBaseUrl = "";
    String mSessionID = "";
    String mWidgetKey = "";

    /**
     * Maps platform feature names to the short codes sent in the "mhs" list. Features absent from
     * this map are not reported.
     */
    private static final Map<String, String> FEAT_NAMES = new HashMap<String, String>() {{
        put("android.hardware.audio.low_latency", "mhla");
        put("android.hardware.sensor.hifi_sensors", "mhhs");
        put("android.hardware.bluetooth", "mhbt");
        put("android.hardware.camera", "mhcr");
        put("android.hardware.camera.front", "mhcf");
        put("android.hardware.camera.flash", "mhcfl");
        put("android.hardware.faketouch", "mhtse");
        put("android.hardware.location.gps", "mhgps");
        put("android.hardware.microphone", "mhar");
        put("android.hardware.nfc", "mhnfc");
        put("android.hardware.sensor.accelerometer", "mhac");
        put("android.hardware.sensor.ambient_temperature", "mhtp");
        put("android.hardware.sensor.barometer", "mhbp");
        put("android.hardware.sensor.gyroscope", "mhgy");
        put("android.hardware.sensor.light", "mhls");
        put("android.hardware.telephony", "mhra");
        put("android.hardware.sensor.compass", "mhmc");
        put("android.hardware.telephony.cdma", "mhcdma");
        put("android.hardware.telephony.gsm", "mhgsm");
        put("android.hardware.wifi", "mhwi");
    }};

    private NuDetectSDK() {
    }

    public static NuDetectSDK getInstance() {
        return INSTANCE;
    }

    public void setSessionID(String sessionID){
        mSessionID = sessionID;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setWebsiteID(String websiteID){
        mWebsiteID = websiteID;
    }

    public void setAPIBaseUrl(String apiBaseUrl){
        mAPIBaseUrl = apiBaseUrl;
    }

    public void setTimeout(int timeout){
        mTimeout = timeout;
    }

    public void setForceIP(String forceIP) {
        this.mForceIP = forceIP;
    }

    public void setCaptchaResponse(MobileNuCaptchaResponse captchaResponse){
        mCaptchaResponse = captchaResponse;
    }

    public MobileNuCaptchaRequest getCaptchaRequest(){
        return mCaptchaRequest;
    }


    /**
     * Any previous weak reference is cleared before replacement. A new persistent cookie store and
     * an accept-all CookieManager are built on every call, so cookies come from whatever
     * PersistentCookieStore loads for this context.
     */
    private void setContextAndCookieStore(Context ctx) {
        // Just in case
        if (mContext != null) {
            mContext.clear();
        }
        mContext = new WeakReference<>(ctx);
        PersistentCookieStore store = new PersistentCookieStore(ctx);
        mCookieManager = new CookieManager(store, CookiePolicy.ACCEPT_ALL);
    }

    void recordInput(KeyEvent e) {
        // Only the press-down action is logged. A key-up is ignored, so each key press yields one
        // "kd" record.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            ndoLogInputEvent(getEventCode(Event.NDS_EVENT_KEY_DOWN));
        }
    }

    @SuppressLint("NewApi")
    void recordInput(MotionEvent e, String sender) {
        // Only the down action of a gesture is logged, as a "te" record with X, Y and the sender.
        // Move and up actions are dropped.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            ndoLogInputEvent(getEventCode(Event.NDS_EVENT_TOUCH_EVENT),
                    MotionEventCompat.getAxisValue(e, MotionEvent.AXIS_X),
                    MotionEventCompat.getAxisValue(e, MotionEvent.AXIS_Y),
                    sender);
        }
    }

    void recordInput(Event event, String data) {
        ndoLogInputEvent(getEventCode(event), data);
    }

    /**
     * Wraps ndoLogInputData with session bookkeeping. The first event after a drain writes an
     * "ncip" header holding epoch seconds, format version 3 and resolution 1 ms. After the event
     * itself, a "ts" record with ms since the first event is added whenever 15000 ms or more have
     * passed since the last sync. Example: events at t=0 and t=16000 produce ncip, event, event,
     * then ts carrying 16000.
     */
    void ndoLogInputEvent(String event, Object... data) {
        long timestamp = System.currentTimeMillis();
        if (mLastInputEvent == null) {
            // Whole seconds since the epoch, for the header record only.
            long seconds = timestamp/1000;
            // First time
            mLastInputEvent = timestamp;
            mInputEventSyncTime = timestamp;
            mInputEventInitTime = timestamp;
            ndoLogInputData("ncip", seconds, INPUT_EVENT_VERSION, INPUT_EVENT_RESOLUTION_MS);
        }
        ndoLogInputData(event, data);
        if ((timestamp - mInputEventSyncTime) >= 15000) {
            long elapsedTime = timestamp - mInputEventInitTime;
            ndoLogInputData("ts", elapsedTime);
            mInputEventSyncTime = timestamp;

        }
    }

    private void ndoLogInputData(String event, Object... params) {
        long timestamp = System.currentTimeMillis();
        // mLastInputEvent must be non-null here. ndoLogInputEvent guarantees this by seeding it
        // before the first call.
        long deltaTime = timestamp - mLastInputEvent;
        mLastInputEvent = timestamp;
        List<String> strParams = new ArrayList<>();
        // Numbers are cut to long before Utils.toHex, so a touch X of 123.7 is sent as 123. Null
        // items are skipped, and other objects are sent through toString.
        for (Object item : params) {
            if (item instanceof Number) {
                strParams.add(Utils.toHex(((Number) item).longValue()));
            } else if (item != null) {
                strParams.add(item.toString());
            }

        }
        // Record layout is event, hex delta, then the joined params. For "kd" with no params and a
        // 250 ms gap, this gives "kd,fa,", stored as "kd,fa,;".
        String profile = TextUtils.join(",", new String[]{event, Long.toHexString(deltaTime), TextUtils.join(",", strParams)});
        mInputProfile = mInputProfile + profile + ";";
    }

    /**
     * The body is empty, so every debug message, including the Exception overload's, is discarded.
     */
    static void debug(String message) {
    }

    static void debug(Exception e) {
        debug(e.toString());
    }

    /**
     * Returns the log and resets it. Nulling mLastInputEvent makes the next event start a new
     * "ncip" header with fresh init and sync times.
     */
    private String drainInputProfile() {
        String ret = mInputProfile;
        mLastInputEvent = null;
        mInputProfile = "";
        return ret;
    }

    /**
     * Runs on a background thread. It returns the first group of an ndwti(...) match in the
     * response as a String, the thrown Exception if the request fails, or null if nothing matches.
     * processInitResult tells these apart by type.
     */
    final Object getInitResult(){
        Map<String, Object> data = new HashMap<>();
        // Random integer from 1000 to 1000999: floor(random * 1e6) gives 0..999999, then 1000 is
        // added.
        data.put("r", Double.valueOf(Math.floor(new Random().nextDouble() * 1000000.0D) + 1E3D).intValue());
        data.put("sid", mSessionID);
        if(!TextUtils.isEmpty(mForceIP)) {
            data.put("forceIP", mForceIP);
        }
        data.put("jsv", VERSION_NAME);
        data.put("ls", new HashMap());

        if(mPlacementPage != -1 && !mPlacement.isEmpty()){
            data.put("wp", mPlacement);
            data.put("wpp", mPlacementPage);
        }

        // The request data is the JSON of this map with letters rotated by 13, sent through
        // Utils.getContentByGet together with the cookie manager.
        String encryptedData = encryptMap(data);
        String reqUrl = mAPIBaseUrl + "/2.2/w/" + mWebsiteID + "/init/js/";

        try{
            String content = Utils.getContentByGet(mCookieManager, reqUrl, encryptedData, mTimeout);
            String tokenData = "ndwti\\((.*?)\\)";

            Pattern p = Pattern.compile(tokenData);
            Matcher m = p.matcher(content);
            if (m.find()) {
                return m.group(1);
            }
        }catch(Exception e){
            return e;
        }

        return null;
    }

    /**
     * Runs on the main thread after the init task. A String is parsed as JSON, and fd.wt, when
     * present, becomes mWidgetKey. JSON errors report ACK_FAILED. A null result takes the
     * exception branch: the cast of null succeeds, and ACK_FAILED is reported with a null cause.
     */
    final void processInitResult(Object obj, NdsErrorCallback errorCallback){
        if(obj instanceof String){
            try {
                String rawDataString = (String) obj;

                JSONObject rawData = new JSONObject(rawDataString);

                if (rawData.has("fd") && rawData.getJSONObject("fd").has("wt")) {
                    mWidgetKey = rawData.getJSONObject("fd").getString("wt");
                }


            }catch(Exception e){
                e.toString();
                if(errorCallback != null){
                    //invoke the callback
                    errorCallback.errorHandler(new NuDetectException(NuDetectException.NuDetectStatusCode.ACK_FAILED, e));
                }
            }
        }else{
            Exception e = (Exception)obj;
            if(e != null){
                e.toString();
            }

            // A timeout is reported separately as ACK_TIMEOUT; any other failure becomes
            // ACK_FAILED.
            if(e instanceof SocketTimeoutException){
                if(errorCallback != null){
                    //invoke the callback
                    errorCallback.errorHandler(new NuDetectException(NuDetectException.NuDetectStatusCode.ACK_TIMEOUT, e));
                }
            }else{
                if(errorCallback != null){
                    //invoke the callback
                    errorCallback.errorHandler(new NuDetectException(NuDetectException.NuDetectStatusCode.ACK_FAILED, e));
                }
            }
        }
    }

    /**
     * The context and cookie manager must be set before the task starts, because getInitResult
     * reads mCookieManager. With AsyncTask, the network call runs off the main thread and the
     * callback then runs on the main thread.
     */
    public void initialize(Context context, final NdsErrorCallback errorCallback){
        setContextAndCookieStore(context);

        AsyncTask<Void, Void, Object> initTask = new AsyncTask<Void, Void, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                return getInitResult();
            }

            @Override
            protected void onPostExecute(Object result) {
                processInitResult(result, errorCallback);
            }
        };
        initTask.execute();
    }

    /**
     * ROT13 over ASCII letters only ('\r' is 13). a–m and A–M move forward 13, n–z and N–Z move
     * back 13, and all other characters pass through. Example: "sid" becomes "fvq". Applying it
     * twice restores the input, and null gives "".
     */
    private static String rotateBy13(String data) {
        StringBuilder sb = new StringBuilder();
        if (data == null) {
            return sb.toString();
        }

        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if ((c >= 97) && (c <= 109)) {
                c = (char)(c + '\r');
            } else if ((c >= 65) && (c <= 77)) {
                c = (char)(c + '\r');
            } else if ((c >= 110) && (c <= 122)) {
                c = (char)(c - '\r');
            } else if ((c >= 78) && (c <= 90)) {
                c = (char)(c - '\r');
            }
            sb.append(c);
        }

        return sb.toString();
    }

    /** Return value between 0-1 depending on battery charge, or -1 if unavailable */
    private float getBatteryStatus(Context ctx) {
        if (ctx == null) {
            return -1.0f;
        }
        // Registering a null receiver for the sticky battery intent just returns the last
        // broadcast without subscribing.
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return -1.0f;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Charge fraction, for example level 45 and scale 100 give 0.45.
        return level / (float)scale;
    }

    /**
     * Reads only the first line of /proc/meminfo and keeps the last digit run on it. Example:
     * "MemTotal: 3809444 kB" gives 3809444 * 1024 bytes. Returns null on I/O failure.
     */
    private Double getTotalRAM() {
        Double result = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile("/proc/meminfo", "r");
            String load = randomAccessFile.readLine();

            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }

            result = Double.parseDouble(value) * 1024;
        } catch (IOException e) {
            debug(e);
        } finally {
            try {
                if(randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                debug(e);
            }
        }
        return result;
    }

    /**
     * Total size in bytes of the data partition, as block count times block size, or 0 if there is
     * no data directory.
     */
    private double getTotalStorage() {
        double totalStorage = 0;
        File data = Environment.getDataDirectory();
        if(data != null) {
            StatFs stat = new StatFs(data.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            totalStorage = totalBlocks * blockSize;
        }

        return totalStorage;
    }

    /**
     * Builds the device-data map: hardware feature codes, SIM operator and country, instance ID,
     * build fields, language, RAM, storage and battery. Context-based entries are skipped when the
     * weak context has been collected, but battery still reports -1 then.
     */
    private Map<String, Object> getWidgetData() {
        Map<String, Object> data = new HashMap<>();

        Context ctx = mContext.get();
        if (ctx != null) {
            data.put("mhs", getFeatures(ctx));
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if(tm != null){
                data.put("mso", tm.getSimOperatorName());
                data.put("msc", tm.getSimCountryIso());
            }
            // The instance ID is fetched only off the main thread. On the main thread "midfv" is
            // left out of the map.
            if(Looper.myLooper() != Looper.getMainLooper()){
                getIID(data, ctx);
            }
        }
        getBuildInfo(data);
        data.put("mul", Locale.getDefault().getISO3Language());
        Double ramSize = getTotalRAM();
        if(ramSize != null) {
            data.put("msm", ramSize);
        }
        data.put("mss", getTotalStorage());
        data.put("mhbcs", getBatteryStatus(ctx));

        return data;
    }


    /**
     * A missing Play Services class at runtime is caught, so the payload is built without "midfv"
     * and no error is raised.
     */
    private void getIID(Map<String, Object> data, Context ctx) {
        try {
            InstanceID instanceID = InstanceID.getInstance(ctx);
            if (instanceID != null) {
                String iid = instanceID.getId();
                data.put("midfv", iid);
            }
        }catch (NoClassDefFoundError e){
            debug("Please add com.google.android.gms:play-services-base dependency.");
        }
    }

    private void getBuildInfo(Map<String, Object> buildInfo) {
        buildInfo.put("mbb", Build.BRAND);
        buildInfo.put("mbmf", Build.MANUFACTURER);
        buildInfo.put("mbm", Build.MODEL);
        buildInfo.put("mbp", Build.PRODUCT);
        buildInfo.put("mabs", Build.SERIAL);
        buildInfo.put("mabf", Build.FINGERPRINT);
        buildInfo.put("mabsdk", Build.VERSION.SDK_INT);
        buildInfo.put("mpi", "android");
        String release = Build.VERSION.RELEASE;
        if (release != null) {
            buildInfo.put("mabv", release);
            // Major and minor are parsed from the release string. "7.1.2" gives 7 and 1, while "8"
            // gives 8 and 0. A non-numeric part such as "P" throws, leaving the major and minor
            // keys absent while "mabv" is still sent.
            String[] split = release.split("\\.");
            try {
                buildInfo.put("mpmv", Integer.valueOf(split[0]));
                buildInfo.put("mpmiv", split.length > 1 ? Integer.valueOf(Integer.parseInt(split[1])) : 0);
            } catch (NumberFormatException e) {
                debug(e);
            }
        }
    }

    /**
     * These names are based off the PackageManager.getSystemAvailableFeatures
     * documentation.
     */
    private List<String> getFeatures(Context ctx) {
        // The result order follows getSystemAvailableFeatures, and only features listed in
        // FEAT_NAMES are included.
        List<String> list = new ArrayList<>();
        PackageManager pm = ctx.getPackageManager();
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            for (FeatureInfo item : features) {
                if ((item.name != null) && FEAT_NAMES.containsKey(item.name)) {
                    list.add(FEAT_NAMES.get(item.name));
                }
            }
        }
        return list;
    }

    /**
     * Merges the device data with timezone, screen size, app versionName (empty if unknown) and a
     * random value in the same 1000..1000999 range. It also drains the input log into "ipr", so
     * calling it consumes recorded events. The result is wrapped with sid and the widget key, then
     * turned into rotated JSON.
     */
    private String getPageModeData() {
        final Map<String, Object> data = new HashMap<>();
        Map<String, Object> widgetData = getWidgetData();
        data.putAll(widgetData);

        data.put("didtz", getDeviceTimezone());
        data.put("sr", getScreenResInfo());

        String version = "";
        Context ctx = mContext.get();
        if (ctx != null) {
            try {
                PackageManager pm = ctx.getPackageManager();
                if (pm != null) {
                    version = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        data.put("ua", version);
        data.put("wkr", Double.valueOf(Math.floor(new Random().nextDouble() * 1000000.0D) + 1E3D).intValue());
        data.put("ipr", drainInputProfile());
        // The fields are copied into final locals so the anonymous map initializer below can read
        // them.
        final String sid = mSessionID;
        final String wt = mWidgetKey;
        return encryptMap(new HashMap<String, Object>() {{
            put("widgetData", data);
            put("sid", sid);
            put("wt", wt);
        }});
    }

    /**
     * Serializes the map to JSON, then applies ROT13 to its letters. Non-letter characters such as
     * braces and digits are unchanged.
     */
    private String encryptMap(Map<String, Object> data) {
        JSONObject obj = new JSONObject(data);
        return rotateBy13(obj.toString());
    }

    /**
     * Maps each event kind to its two-letter record code; every enum constant has a case.
     */
    private String getEventCode(Event event) {
        String code = "";
        switch (event) {
            case NDS_EVENT_FORM_FIELD_FOCUS:
                code = "ff";
                break;
            case NDS_EVENT_FORM_FIELD_BLUR:
                code = "fb";
                break;
            case NDS_EVENT_KEY_DOWN:
                code = "kd";
                break;
            case NDS_EVENT_KEY_UP:
                code = "ku";
                break;
            case NDS_EVENT_MOUSE_MOVE:
                code = "mm";
                break;
            case NDS_EVENT_MOUSE_CLICK:
                code = "mc";
                break;
            case NDS_EVENT_TOUCH_EVENT:
                code = "te";
                break;
            case NDS_EVENT_FORM_SUBMIT:
                code = "fs";
                break;
            case NDS_EVENT_IGNORED:
                code = "kk";
                break;
        }
        return code;
    }

    /**
     * Produces the outer payload: sid if set, the rotated page-mode string under "nds-pmd", and
     * the captcha response when one is pending. The result is Base64 of the UTF-8 JSON. Android's
     * DEFAULT flag inserts line breaks into the output. Returns "" only if the UTF-8 encoding is
     * unavailable.
     */
    public String createPayload() {
        Map<String, Object> ret = new HashMap<>();
        if (!TextUtils.isEmpty(mSessionID)) {
            ret.put("sid", mSessionID);
        }
        ret.put(NDPD_PAGE_MODE_FIELD, getPageModeData());
        String res = "";
        if (mCaptchaResponse != null) {
            try {
                ret.put(NDPD_CAPTCHA_RESPONSE_FIELD, mCaptchaResponse.toJSON());
                // The captcha response is cleared once sent, so it goes into a single payload
                // only.
                mCaptchaResponse = null;
            } catch (JSONException e) {
                debug(e);
            }
        }
        JSONObject object = new JSONObject(ret);
        String unencoded = object.toString();
        if (unencoded != null) {
            try {
                res = Base64.encodeToString(unencoded.getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                debug(e);
            }
        }
        return res;
    }

    /**
     * Reads the inverse format of createPayload, Base64 of JSON, and overwrites website id, API
     * URL and session id when present. A missing "ndpd-captcha-request" clears mCaptchaRequest. If
     * any captcha field is missing, the JSONException is caught before assignment, so the previous
     * request is kept.
     */
    public void readPayload(String payload) {
        if (payload != null) {
            byte[] decoded = Base64.decode(payload, Base64.DEFAULT);
            try {
                String json = new String(decoded, "UTF-8");
                JSONObject obj = new JSONObject(json);
                if (obj.has("website-id")) {
                    mWebsiteID = obj.getString("website-id");
                }
                if(obj.has("api-url")){
                    mAPIBaseUrl = obj.getString("api-url");
                }
                if (obj.has("sid")) {
                    mSessionID = obj.getString("sid");
                }

                String captchaStr = null;
                if (obj.has("ndpd-captcha-request")) {
                    captchaStr = obj.getString("ndpd-captcha-request");
                }

                if (captchaStr != null) {
                    JSONObject mCaptchaJSON = new JSONObject(captchaStr);
                    String token = mCaptchaJSON.getString("token");
                    String language = mCaptchaJSON.getString("language");
                    String requestId = mCaptchaJSON.getString("requestId");
                    String challengeBaseUrl = mCaptchaJSON.getString("challengeBaseUrl");
                    String playerMode = mCaptchaJSON.getString("playerMode");
                    // Any playerMode other than exactly "VIDEO" is treated as audio.
                    MobileNuCaptchaType captchaType = playerMode.equals("VIDEO") ? MobileNuCaptchaType.CaptchaTypeVideo : MobileNuCaptchaType.CaptchaTypeAudio;
                    int videoWidth = mCaptchaJSON.getInt("videoWidth");
                    int videoHeight = mCaptchaJSON.getInt("videoHeight");
                    mCaptchaRequest = MobileNuCaptchaRequest.createInstance(token, language, requestId,
                            challengeBaseUrl, captchaType, videoWidth, videoHeight);
                }else{
                    mCaptchaRequest = null;
                }

            } catch (UnsupportedEncodingException | JSONException e) {
                debug(e);
            }
        }
    }

    public void setPlacementString(String placement){
        mPlacement = placement;
    }

    public void setPlacementPage(int pageNum){
        mPlacementPage = pageNum;
    }

    /**
     * Only an Activity context gives a WindowManager here; otherwise the result is "". The long
     * side is written first, so a portrait 1080x1920 screen reports "1920x1080".
     */
    private String getScreenResInfo() {
        StringBuilder sb = new StringBuilder();

        if(mContext != null) {
            Context ctx = mContext.get();
            if (ctx instanceof Activity) {
                WindowManager windowManager = ((Activity) ctx).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                // getRealSize includes system decoration areas and needs API 17; older devices
                // fall back to the app-usable size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(size);
                } else {
                    display.getSize(size);
                }
                int width = size.x;
                int height = size.y;
                sb.append(Math.max(width, height));
                sb.append('x');
                sb.append(Math.min(width, height));
            }
        }

        return sb.toString();
    }

    /**
     * Returns the UTC offset in minutes with its sign inverted. Example: UTC+2 with one hour of
     * DST gives 7200000 + 3600000 ms, which is 180 minutes, so the method returns -180.
     */
    private int getDeviceTimezone() {
        Calendar calendar = Calendar.getInstance(); //gets a calendar using the default time zone and locale.
        int timezoneInMilliSecond = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));

        return -(timezoneInMilliSecond/(1000 * 60));
    }

    private String getDeviceLanguage(){
        return Locale.getDefault().getDisplayLanguage();
    }

    /**
     * Example output: "NuDetectSDK/2.2.72848 (Android; Android 9; en_US)".
     */
    static String getUserAgent() {
        return String.format("NuDetectSDK/%1$s (Android; Android %2$s; %3$s)", VERSION_NAME, Build.VERSION.RELEASE, Locale.getDefault().toString());
    }

    /**
     * Kinds of input event that can be recorded; getEventCode maps each one to the code written
     * into the input log.
     */
    enum Event {
        /** Used for tracking form field focus. */
        NDS_EVENT_FORM_FIELD_FOCUS,
        /** Used for tracking form field blur. */
        NDS_EVENT_FORM_FIELD_BLUR,
        /** Used for tracking keyboard keys. */
        NDS_EVENT_KEY_DOWN,
        NDS_EVENT_KEY_UP,
        NDS_EVENT_MOUSE_MOVE,
        NDS_EVENT_MOUSE_CLICK,
        /** Used for tracking touch events. */
        NDS_EVENT_TOUCH_EVENT,
        NDS_EVENT_FORM_SUBMIT,
        NDS_EVENT_IGNORED
    }
}
