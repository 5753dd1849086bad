package com.pelvinex.checkout.widget;

/**
 * Button states
 */
enum ButtonState {
    /**
     * Initial state.
     */
    LOCKED,
    UNLOCKED
}
