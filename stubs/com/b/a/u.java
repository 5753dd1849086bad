/* Stand-in for OkHttp's Headers.Builder under the short name the profiling code uses (com.b.a.u): OkHttp 2.7.5's. */
package com.b.a;

import com.squareup.okhttp.Headers;

public class u {

    private final Headers.Builder builder = new Headers.Builder();

    /** add */
    public u J(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** build */
    public t om() {
        return new t(builder.build());
    }
}
