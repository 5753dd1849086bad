/*
 * Hides the activity's transparent layer when run, and does nothing if no activity instance exists
 * at that moment.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

final class HideTransparentLayerTask implements Runnable {

    private BaseVisaFragment fragment;

    HideTransparentLayerTask(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    @Override
    public void run() {
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().showTransparentLayer(false);
        }
    }
}
