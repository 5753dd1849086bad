/*
 * Static holders shared by the metrics: the app context that Agent.initialize sets, a flag for log
 * capture, and a reader that returns recent log lines as strings.
 */
package com.crittercism.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;

/**
 * What the device metrics read from: the app's context, and the logcat capture (off unless
 * enabled).
 */
public final class DeviceData {

    /**
     * Null until Agent.initialize sets it; NetworkInfo reads it directly, so metrics built earlier
     * would fail.
     */
    public static Context context;

    public static final LogcatConfig logcatConfig = new LogcatConfig();

    /** The last lines of this app's log. */
    public static final JsonArraySource logcatReader = new JsonArraySource() {
        @Override
        public JSONArray getJsonArray() {
            JSONArray lines = new JSONArray();
            try {
                // -d dumps the buffer and exits instead of following it, and -t 100 keeps the last
                // 100 lines, so the read loop ends.
                Process process = Runtime.getRuntime().exec(new String[] {"logcat", "-d", "-t", "100"});
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        lines.put(line);
                    }
                } finally {
                    process.destroy();
                    in.close();
                }
            } catch (IOException e) {
                // Failures are only logged; the caller gets whatever lines were gathered before
                // the error, possibly none.
                Logger.logDebug(e);
            }
            return lines;
        }
    };

    public static final class LogcatConfig {
        public boolean enabled = false;
    }
}
