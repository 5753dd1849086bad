/*
 * Stand-in for the image loader's entry point under the short name the code uses (com.b.b.y):
 * hands on to Picasso 2.5.2, which fetches, caches and decodes the image and sets it on the view.
 */
package com.b.b;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class y {

    private final Picasso picasso;

    private y(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader of the app (Picasso.with). */
    public static y U(Context context) {
        return new y(Picasso.with(context));
    }

    /** A request for the image at this URL (Picasso.load). */
    public RequestCreator ch(String path) {
        return new RequestCreator(picasso.load(path));
    }
}
