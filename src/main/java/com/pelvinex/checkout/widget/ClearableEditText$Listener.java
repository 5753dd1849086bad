/*
 * Callback notified after a tap on the clear icon empties the field.
 */
package com.pelvinex.checkout.widget;

public interface ClearableEditText$Listener
{
    void didClearText();
}
