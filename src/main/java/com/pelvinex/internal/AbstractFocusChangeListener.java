package com.pelvinex.internal;

import android.view.View;

/**
 * Listener triggered when a view is brought into or out of focus. For example,
 * user clicks on an edit text field, or navigates to the next edit text field.
 * This listener will only get triggered when the view changes focusing, not the value
 * within the editable field that is in focus. Any implementations must implement
 * onFocusStateChanged(boolean hasFocus), which will only be called after the fragment has
 * recorded the focus change and only while the fragment is visible.
 */
public abstract class AbstractFocusChangeListener implements View.OnFocusChangeListener {

    private BaseVisaFragment fragment;

    /**
     * Constructor for the abstract focus change listener. Must pass in the Abstract fragment
     * for which it will handle the focus change.
     *
     * @param baseVisaFragment Fragment whose focus changes are handled
     */
    protected AbstractFocusChangeListener(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    /**
     * This method will pass the focus change on to the fragment, before
     * calling onFocusStateChanged(hasFocus).
     * @param view As {@code android.view.View}
     * @param hasFocus whether the view has focus
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Focus changes are handled only while isProgressHidden() returns true. Otherwise nothing
        // is recorded and nothing is forwarded.
        if (this.fragment.isProgressHidden()) {
            this.fragment.setFocusedView(view, hasFocus);
            // The focused view is recorded even when the fragment is not visible. Only the
            // subclass callback depends on visibility.
            if (fragment.isVisible()) {
                onFocusStateChanged(hasFocus);
            }
        }
    }

    /**
     * Called when the focus state of the view changes, not the value within the view.
     * @param hasFocus whether the view has focus
     */
    public abstract void onFocusStateChanged(boolean hasFocus);
}
