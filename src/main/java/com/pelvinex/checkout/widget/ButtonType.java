package com.pelvinex.checkout.widget;

/**
 *  Button type, whether button can be animated or not.
 */
enum ButtonType {
    /**
     * setEnabled(false) resets the button to DEFAULT, which removes the background's click
     * listener.
     */
    DEFAULT,
    ANIMATED,
}
