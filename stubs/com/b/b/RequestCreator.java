/*
 * Stand-in for the image loader's request builder that com.b.b.y.ch returns (the code only chains
 * its calls): hands each on to Picasso 2.5.2's RequestCreator.
 */
package com.b.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

public class RequestCreator {

    private final com.squareup.picasso.RequestCreator request;

    RequestCreator(com.squareup.picasso.RequestCreator request) {
        this.request = request;
    }

    /** Shown while loading and when there is no image (placeholder). */
    public RequestCreator k(Drawable placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    /** Scales the image to this size (resize). */
    public RequestCreator Y(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** Shows the image without fading it in (noFade). */
    public RequestCreator qm() {
        request.noFade();
        return this;
    }

    /** Fits the whole image inside the size given to Y (centerInside). */
    public RequestCreator qn() {
        request.centerInside();
        return this;
    }

    /** Loads the image into the view (into). */
    public void a(ImageView target, Callback callback) {
        request.into(target, callback);
    }
}
