/*
 * Clickable text span that does not open its link itself. On click it posts the link's URL to the
 * event bus in an event with code 38. It draws in the color given at construction, with underline
 * on or off as chosen there.
 */
package com.pelvinex.internal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan {

    private BaseVisaFragment fragment;
    private URLSpan span;
    private boolean underlined;
    private int color;

    LinkSpan(BaseVisaFragment baseVisaFragment, URLSpan urlSpan, boolean shouldUnderline, int linkColor) {
        fragment = baseVisaFragment;
        span = urlSpan;
        underlined = shouldUnderline;
        color = linkColor;
    }

    public void onClick(View view) {
        EventBus.getInstance().notifyObservers(new EventMessage(38, span.getURL()));
    }

    public void updateDrawState(TextPaint textPaint) {
        // The superclass runs first, so the chosen underline setting and color replace the default
        // link styling it applies.
        super.updateDrawState(textPaint);
        if (underlined) {
            textPaint.setUnderlineText(true);
        } else {
            textPaint.setUnderlineText(false);
        }
        textPaint.setColor(color);
    }
}
