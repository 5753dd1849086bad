package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;

/**
 * An address the address service suggests instead of the entered one, with the names of the
 * fields it changed.
 */
public class ChangedFields extends Address2 {
    private String[] changed;

    public String[] getChanged() {
        return changed;
    }

    public void setChanged(String[] changed) {
        this.changed = changed;
    }
}
