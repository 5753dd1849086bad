package com.crittercism.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages whether we have checked user opt out or not.
 */
public final class OptOutManager { 
    /**
     * Provides direct access to the cached opt out status.
     */
    public volatile boolean optedOut = true;
    
    /**
     * Tracks whether we have validated the status yet
     */
    private volatile boolean checked = false;
    
    /**
     * Tracks whether the opt out status is pending. 
     */
    public volatile boolean optOutPending = false;
    /**
     * Checks and returns the Opt Out status.
     * @return true if opted-out, or if the settings are not ready yet.
     */
    public final boolean isOptedOut() {
        SettingsStore settings = Agent.getSettings();
        // Once checked is true, the cached value is returned without consulting settings. Until
        // settings are ready, the user is treated as opted out.
        if (checked || settings.isReady() == true) {
            
	        if (!checked) {
	            // Double-checked on the volatile flag, so concurrent callers run the load only
	            // once per successful check.
	            synchronized(this) {
	                if (!checked) {
	                    // If the wait was interrupted, checked stays false and a later call
	                    // retries the load.
	                    if (awaitOptOutLoad() == true) {
	                        checked = true;
	                    } else {
	                        checked = false;
	                    }
	                }
	            }
	        }
	        
        } else {
            Logger.setInfoLevel();
            return true;
        }
        
        return optedOut;
    }

    /**
     * Runs the load on a separate worker thread and blocks until it finishes. Returns false only
     * on interruption, when optedOut may still hold its earlier value (initially true).
     */
    private boolean awaitOptOutLoad() {
        OptOutLoadTask task = new OptOutLoadTask(this);
        WorkerThread workerThread = new WorkerThread(task);
        workerThread.start();

        boolean successful = true;
        try {
            workerThread.join();
        } catch (InterruptedException e) {
            successful = false;
            Logger.reportThrowable(e);
        }

        return successful;
    }

    /**
     * Reads the opt out status from the settings and caches it.
     * @return true if opted-out.
     */
    public final boolean loadOptOutStatus() {
        SettingsStore settings = Agent.getSettings();

        boolean hasOptedOut = false;

        String jsonString = settings.getString(SettingKey.OPT_OUT_STATUS_SETTING.storeName, SettingKey.OPT_OUT_STATUS_SETTING.key);
        JSONObject optObject = null;

        if (jsonString != null) {
            try {
                optObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                Logger.setDebugLevel();
            }
        }

        boolean hasNewSetting = false;

        if (optObject != null) {
            hasNewSetting = optObject.optBoolean("optOutStatusSet", false);
        }

        // The JSON value is used only when it marks optOutStatusSet. Missing, unparsable or
        // unmarked JSON falls back to the old boolean key.
        if (hasNewSetting) {
            hasOptedOut = optObject.optBoolean("optOutStatus", false);

        } else { // check the old setting
            hasOptedOut = settings.getBoolean(SettingKey.OLD_OPT_OUT_STATUS_SETTING.storeName, SettingKey.OLD_OPT_OUT_STATUS_SETTING.key);
        }

        optedOut = hasOptedOut;

        return hasOptedOut;
    }
    
}
