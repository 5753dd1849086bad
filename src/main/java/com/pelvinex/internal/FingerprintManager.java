/*
 * Reports whether fingerprint authentication can be used and opens its dialog. On Android M or
 * later, isFingerprintAvailable creates a FingerprintAuthenticator only while none is held, and
 * keeps it only when its availability check passes. setEnabled and getStatus depend on that held
 * authenticator. reset drops both the authenticator and the shared instance.
 */
package com.pelvinex.internal;

import android.os.Build;

public final class FingerprintManager extends BaseHelper {

	private static FingerprintManager instance;
	private boolean fingerprintAvailable = false;
	private FingerprintAuthenticator fingerprintHelper;
	
	public static FingerprintManager getInstance() {
        if (instance == null) {
            instance = new FingerprintManager();
        }
        return instance;
    }
	
	public final boolean isFingerprintAvailable() {
        try {
        	// Runs only while no authenticator is held, so a failed check is retried on the next
        	// call; below API 23 the result stays false.
        	if(fingerprintHelper == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        		fingerprintHelper = new FingerprintAuthenticator();
        		fingerprintAvailable = fingerprintHelper.checkAvailability(getContext());
        		if(fingerprintAvailable == false) { 
            		fingerprintHelper.reset();
            		fingerprintHelper = null;
            	}
        	}
        }catch (Exception e) {
        	fingerprintHelper = null;
        	fingerprintAvailable = false;
        }
        
        // The authenticator's current state overrides the cached availability
        if(fingerprintHelper != null && fingerprintHelper.isAuthenticated() == false) {
        	fingerprintAvailable = false;
        } else if(fingerprintHelper != null && fingerprintHelper.isAuthenticated()) {
        	fingerprintAvailable = true;
        }
        
        return fingerprintAvailable;
    }
	
	public final void setEnabled(boolean enable) {
		if(isFingerprintAvailable()) {
			fingerprintHelper.showAuthDialog(enable);
		}
	}
	
	public final int getStatus() {
		// 2 while an authenticator is held, -1 otherwise.
		return fingerprintHelper != null ? 2 : -1;
	}
	
	@Override
	public final void reset() {
		if(fingerprintHelper != null) {
			fingerprintHelper.reset();
		}
		fingerprintHelper = null;
		// Clearing the instance makes the next getInstance build a fresh manager.
		instance = null;
	}
}
