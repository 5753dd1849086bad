/* Stand-in for the Tune SDK's activity lifecycle hook (see com.tune.Tune): does nothing. */
package com.tune.ma.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TuneActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * An activity start records no session here, unlike in the Tune SDK.
     */
    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
