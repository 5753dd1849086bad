/*
 * Keeps the NuDetect SDK settings (website ID, API base URL, session ID) in static fields behind a
 * lazily created singleton, so every caller shares one copy. setParameters only stores values, and
 * initialize copies the non-empty ones into the SDK before starting it, so parameters must be set
 * before initialize runs. setSessionId can push a new session ID later. generatePayload returns
 * the SDK payload as one line, or an empty string if the SDK was never fetched or fails.
 */
package com.talterel.mobile.common.nudata;

import android.content.Context;
import android.text.TextUtils;

import com.crittercism.app.Crittercism;
import com.solvolia.nudetect.NdsErrorCallback;
import com.solvolia.nudetect.NuDetectSDK;

public class NuData {
    private static NuData instance = null;
    private static NuDetectSDK ndSDK = null;

    private static String apiBaseUrl = null;
    private static String sessionId = null;
    private static String websiteId = null;

    /**
     * The second null check inside the class lock means two threads racing past the first check
     * still create only one instance.
     */
    public static NuData getInstance() {
        if (instance == null) {
            synchronized (NuData.class) {
                if (instance == null) {
                    instance = new NuData();
                }
            }
        }
        return instance;
    }

    public void setParameters(String wid, String baseUrl) {
        websiteId = wid;
        apiBaseUrl = baseUrl;
    }

    public void setSessionId(String sid) {
        sessionId = sid;
        // The SDK is fetched here as well, so a session ID can be set even before initialize has
        // run.
        ndSDK = NuDetectSDK.getInstance();
        ndSDK.setSessionID(sessionId);
    }

    public void initialize(Context ctx) {
        ndSDK = NuDetectSDK.getInstance();

        // Null or empty values are skipped, leaving whatever the SDK already holds.
        if (!TextUtils.isEmpty(websiteId)) {
            ndSDK.setWebsiteID(websiteId);
        }

        if (!TextUtils.isEmpty(apiBaseUrl)) {
            ndSDK.setAPIBaseUrl(apiBaseUrl);
        }

        if (!TextUtils.isEmpty(sessionId)) {
            ndSDK.setSessionID(sessionId);
        }

        // SDK errors are logged to Crittercism as handled exceptions instead of being thrown to
        // the caller.
        NdsErrorCallback ndsErrorCallback = new NdsErrorCallback() {
            @Override
            public void errorHandler(Exception e) {
                Crittercism.logHandledException(e);
            }
        };
        ndSDK.initialize(ctx, ndsErrorCallback);
    }

    public String generatePayload() {
        String payload = "";
        // Stays null until setSessionId or initialize has fetched the SDK.
        if (ndSDK == null) {
            return payload;
        } else {
            try {
                payload = ndSDK.createPayload();
                // CRLF pairs are removed before lone LFs, so "a\r\nb\nc" becomes "abc"; in the
                // opposite order a stray "\r" would remain.
                payload = payload.replace("\r\n", "");
                payload = payload.replace("\n", "");
            } catch (Exception e) {
                Crittercism.logHandledException(e);
                payload = "";
            }
        }
        return payload;
    }
}
