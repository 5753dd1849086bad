/*
 * Stand-in for mParticle's Button kit (see com.mparticle.MParticle): never loaded here, so
 * getKitInstance gives null; these are the members the app calls on it.
 */
package com.mparticle.kits;

import android.app.Activity;
import android.os.Bundle;

public class ButtonKit {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public String getReferrerToken() {
        return null;
    }
}
