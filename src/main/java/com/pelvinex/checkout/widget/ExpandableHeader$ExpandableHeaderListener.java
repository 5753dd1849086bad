/*
 * Callbacks from ExpandableHeader for the close-confirmation buttons and for the stages of the
 * expand and collapse animations.
 */
package com.pelvinex.checkout.widget;

public interface ExpandableHeader$ExpandableHeaderListener {
    public void closeButtonPressed();

    public void yesButtonPressed();

    public void noButtonPressed();

    public void endOfDownAnimation();

    public void endOfUpAnimation();
}
