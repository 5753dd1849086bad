/*
 * Wraps a private SharedPreferences file holding the rate-my-app settings and writes its enabled
 * flag.
 */
package com.crittercism.core;

import android.content.Context;
import android.content.SharedPreferences;

// stores preferences for the rate my app service
public final class RateMyAppPrefs {
    public SharedPreferences prefs;

    public RateMyAppPrefs(final Context context) {
        prefs = context.getSharedPreferences("com.crittercism.ratemyapp",
                                             Context.MODE_PRIVATE);
    }
    
    /**
     * Leaves prefs null, so setRateMyAppEnabled throws unless prefs is assigned first.
     */
    protected RateMyAppPrefs() {
    }
    
    public final void setRateMyAppEnabled(boolean enabled) {
        prefs.edit().putBoolean("rateMyAppEnabled", enabled).commit();
    }
}
