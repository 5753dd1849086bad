package com.pelvinex.checkout.vco.utils;

import android.view.View;

import com.pelvinex.internal.Analytics2;

final class DismissClickListener implements View.OnClickListener {
	
    private static DismissClickListener instance;
    private String trackingLabel;

    /**
     * Private constructor to prevent external instantiation.
     */
    private DismissClickListener() {
    }

    /**
     * Creates a new instance of this listener and stores it as the current one.
     * @return An instance of this listener.
     */
    public static DismissClickListener create(String trackingLabel) {
        // Each call builds a new listener and replaces the stored one.
        instance = new DismissClickListener();
        instance.trackingLabel = trackingLabel;
        return instance;
    }

    /**
     * Dismisses the dialog and executes the tracking if available.
     * @param v A reference to the view triggering the action.
     */
    @Override
    public final void onClick(View v) {
        // Tracks "Ok" only when a label was given, then dismisses whatever
        // DialogFactory.getCurrentDialog holds at click time.
        if(this.trackingLabel != null) {
            Analytics2.getInstance().track("Ok");
        }
        DialogFactory.getCurrentDialog().dismiss();
    }
}
