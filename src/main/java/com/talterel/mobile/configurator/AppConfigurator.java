/*
 * Fetches the app's remote configuration through Access, keeps the latest copy in memory and in a
 * private file, and reports each outcome to a caller's callback as a Status. loadConfigurator
 * throttles requests and stores the context and callback that the asynchronous success and failure
 * handlers read later, so it must run before them or the cache methods. success compares enable
 * values to tell a first load from an unchanged or changed copy, and failure falls back to the
 * memory or file copy. The find methods read holdings and API entries from whichever configurator
 * is held.
 */
package com.talterel.mobile.configurator;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.configurator.model.Api;
import com.talterel.mobile.configurator.model.AppContext;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Descriptor;
import com.talterel.mobile.configurator.model.Holding;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*****************************************************************************

 Implements Retrofit's Callback<Configurator> to get the actual Configurator from the endpoint

 *****************************************************************************/
public class AppConfigurator implements Callback<Configurator> {
    private static final String TAG = "AppConfigurator";

    private static final int REFRESHDELAY = 300000;     // Amount of time to wait between fetches of the configurator (~5 minutes)
    private static final String CACHEFILE = "configurator.json";

    private AppConfiguratorCallback callback;

    private Context context;
    /**
     * Time of the last successful fetch in milliseconds, set at the start of success. It starts at
     * 0, so the first load is never throttled, and failures leave it unchanged.
     */
    private long lastFetch;
    /**
     * When true, fetched configurators stay only in memory and are not written to the cache file;
     * reading the file on failure still happens.
     */
    private boolean isRooted = false;

    private ObjectMapper mapper;

    //Hold a reference to the configurator endpoint object
    private Configurator configurator;

    // Singleton
    private static AppConfigurator instance;

    public static synchronized AppConfigurator getInstance() {
        if (instance != null) return instance;

        synchronized (AppConfigurator.class) {
            if (instance != null) return instance;

            instance = new AppConfigurator();

            return instance;
        }
    }

    //Constructor
    private AppConfigurator() {
        mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    // Entry point to specify the endpoint details
    //   url        - base url of the configurator endpoint ENV specific
    //   os         - OS String for the configurator query
    //   osVersion  - OS Version for the configurator query
    //   callback - the caller of this method should implement AppConfiguratorCallback so that there is a returned result
    public void loadConfigurator(final Context context, String url, String os, String osVersion, final AppConfiguratorCallback callback) {
        // Example: after a success at time t, a call at t+120000 ms gets NOQUERY and sends no
        // request, while a call at t+300000 ms or later queries again.
        if ((System.currentTimeMillis() - lastFetch) < REFRESHDELAY) {
            if (callback != null) callback.onGetConfiguratorResult(Status.NOQUERY, null);
            return;
        }

        // Saved before the request because success or failure run later and read these fields; a
        // newer call replaces the callback of a request still in flight.
        this.context = context;
        this.callback = callback;

        Access.getInstance().getConfiguratorApi(url).getConfigurator(os, osVersion, this);
    }

    public void setIsRooted(boolean isRooted) {
        this.isRooted = isRooted;
    }

    public void deleteCachedFile() {
        try {
            // Uses the context saved by loadConfigurator; any exception, including one for a
            // missing file, is swallowed.
            context.deleteFile(CACHEFILE);
        } catch (Exception e) { /* Ignore errors because we don't care if the file didn't exist */ }
    }

    /**
     * Overwrites the app-private cache file with the current configurator as JSON. Returns false
     * if the file can't be opened or the write fails, and closes the stream whenever it was
     * opened.
     */
    private boolean saveCachedConfigurator() {
        FileOutputStream fos;
        try {
            fos = context.openFileOutput(CACHEFILE, Context.MODE_PRIVATE);
        } catch (Exception e) {
            return false;
        }

        boolean result = true;
        try {
            mapper.writeValue(fos, configurator);
        } catch (Exception e) {
            result = false;
        }

        try {
            fos.close();
        } catch (Exception ignored) { }

        return result;
    }

    /**
     * Returns false when the file can't be opened or parsed; configurator is assigned only after a
     * successful parse, so it keeps its earlier value on failure.
     */
    private boolean loadCachedConfigurator() {
        FileInputStream fis;
        try {
            fis = context.openFileInput(CACHEFILE);
        } catch (Exception e) {
            return false;
        }

        boolean result = true;
        try {
            configurator = mapper.readValue(fis, Configurator.class);
        } catch (Exception e) {
            result = false;
        }

        try {
            fis.close();
        } catch (Exception ignored) { }

        return result;
    }

    /**
     * Counts two configurators as equal only when both exist and both enable strings are non-null
     * and equal, so two with a null enable count as different and success reports CHANGED.
     */
    private static boolean compareConfigurators(Configurator configurator1, Configurator configurator2) {
        if (configurator1 == null || configurator2 == null) return false;

        String value1 = configurator1.getEnable();
        String value2 = configurator2.getEnable();

        return !(value1 == null || value2 == null) && value1.equals(value2);
    }

    // Success from Retrofit
    @Override
    public void success(Configurator configurator, Response response) {
        Status status;

        lastFetch = System.currentTimeMillis();
        //Did this object structure change
        if (this.configurator == null) {
            status = Status.STARTUP;
            this.configurator = configurator;
            if (!isRooted) saveCachedConfigurator();
         } else if (compareConfigurators(this.configurator, configurator)) {
                // The held object is kept and the new one dropped, so other fields that differ
                // while enable matches are not picked up.
                status = Status.VERIFIED;
        } else {
            status = Status.CHANGED;
            this.configurator = configurator;
            if (!isRooted) saveCachedConfigurator();
        }

        // Result
        if (callback != null) callback.onGetConfiguratorResult(status, null);
    }

    // Failure from Retrofit
    @Override
    public void failure(RetrofitError error) {
        //On error if a configurator exists use it if loaded from file us it else return failed
        Status status = Status.FAILURE;
        // A copy already in memory wins and gives NOTHING; only without one is the file read,
        // giving FALLBACK on success and FAILURE otherwise.
        if (configurator != null) {
            status = Status.NOTHING;
        } else {
            if (loadCachedConfigurator()) status = Status.FALLBACK;
        }

        // Result
        if (callback != null) callback.onGetConfiguratorResult(status, error);
    }


    /*****************************************************************************
     *
     * Accessors
     *
     *****************************************************************************/

    public Configurator getConfigurator() {
        return configurator;
    }

    /**
     * Replaces the held configurator without touching lastFetch or the cache file.
     */
    public void setConfigurator(Configurator mock) {
        this.configurator = mock;
    }

    /**
     * Walks the holdings in order and, for each one with a matching name, its descriptors in
     * order. The first descriptor whose key equals key wins, even across several holdings with the
     * same name. Returns null when any level is missing or nothing matches.
     */
    public String findKAMInfoByHolding(String holdingName, String key) {
        if (holdingName == null)
            return null;

        if (configurator == null)
            return null;

        AppContext appContext = configurator.getAppContext();

        if (appContext == null)
            return null;

        List<Holding> holdings = appContext.getHoldings();

        if (holdings == null)
            return null;

        for (Holding holding : holdings) {
            if (holdingName.equals(holding.getName())) {
                List<Descriptor> descriptors = holding.getDescriptors();

                for (Descriptor descriptor : descriptors)
                    if (key.equals(descriptor.getKey())) {
                        return descriptor.getValue();
                    }

                // Didn't find key, keep looking in further holdings with the same name
            }
        }

        // Didn't find holding name or key
        return null;
    }

    /**
     * Runs the same search as findKAMInfoByHolding, but every not-found path returns an empty
     * string; a matching descriptor whose value is null still returns null.
     */
    public String findKeyConfigByHolding(String holdingName, String key) {
        if (holdingName == null)
            return "";

        if (configurator == null)
            return "";

        AppContext appContext = configurator.getAppContext();

        if (appContext == null)
            return "";

        List<Holding> holdings = appContext.getHoldings();

        if (holdings == null)
            return "";

        for (Holding holding : holdings) {
            if (holdingName.equals(holding.getName())) {
                List<Descriptor> descriptors = holding.getDescriptors();

                for (Descriptor descriptor : descriptors)
                    if (key.equals(descriptor.getKey())) {
                        return descriptor.getValue();
                    }

                // Didn't find key, keep looking in further holdings with the same name
            }
        }

        // Didn't find holding name or key
        return "";
    }

    /**
     * Returns the first Api whose name equals name, or null when the name, the configurator, the
     * context, the list or a match is missing.
     */
    public Api findApiSpecByName(String name) {
        if (name == null)
            return null;

        if (configurator == null)
            return null;

        AppContext appContext = configurator.getAppContext();

        if (appContext == null)
            return null;

        List<Api> apis = appContext.getApi();

        if (apis == null)
            return null;

        for (Api api : apis) {
            if (name.equals(api.getName())) {
                return api;
            }
        }

        return null;
    }

    /**
     * This and the three methods below look the entry up by name and return one of its fields, or
     * null when no entry is found.
     */
    public String findApiUrlByName(String name) {
        Api api = findApiSpecByName(name);

        return api == null ? null : api.getUrl();
    }

    public String findApiClientIdentifierByName(String name) {
        Api api = findApiSpecByName(name);

        return api == null ? null : api.getClientIdentifier();
    }

    public String findApiUpdatedClientIdentifierByName(String name) {
        Api api = findApiSpecByName(name);

        return api == null ? null : api.getClientIdentifier3();
    }

    public String findApiVersionByName(String name) {
        Api api = findApiSpecByName(name);

        return api == null ? null : api.getVersion();
    }

    /**
     * error carries the Retrofit error on the failure path and is null for NOQUERY and for the
     * success statuses.
     */
    public interface AppConfiguratorCallback {
        void onGetConfiguratorResult(Status status, RetrofitError error);
    }

    /**
     * STARTUP means the first successful load, NOQUERY a call skipped by the throttle, VERIFIED an
     * unchanged enable, CHANGED a replaced copy, NOTHING a failure with a copy still in memory,
     * FALLBACK a failure recovered from the file, and FAILURE that nothing is available.
     */
    public enum Status {
        STARTUP,
        NOQUERY,
        VERIFIED,
        CHANGED,
        NOTHING,
        FALLBACK,
        FAILURE
    }
}
