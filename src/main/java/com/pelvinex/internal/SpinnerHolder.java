package com.pelvinex.internal;

import android.widget.Spinner;

/***
 * A simple object to hold a reference to a Spinner.
 */
public final class SpinnerHolder {

    /**
     * Public and mutable; holders can be repointed to another Spinner.
     */
    public Spinner spinner = null;
    public SpinnerHolder(Spinner spinner) {
        this.spinner = spinner;
    }

}
