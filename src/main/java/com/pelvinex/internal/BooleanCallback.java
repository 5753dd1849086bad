/*
 * Callback taking two boolean toggles: one for enabled state, one for loading.
 */
package com.pelvinex.internal;

public interface BooleanCallback {
    void setEnabled(boolean enabled);

    void setLoading(boolean loading);
}
