/* Stand-in for OkHttp's Request.Builder under the short name the profiling code uses (com.b.a.af): OkHttp 2.7.5's. */
package com.b.a;

import com.squareup.okhttp.Request;

public class af {

    private final Request.Builder builder;

    public af() {
        this(new Request.Builder());
    }

    af(Request.Builder builder) {
        this.builder = builder;
    }

    /** url */
    public af bS(String url) {
        builder.url(url);
        return this;
    }

    /** header */
    public af N(String name, String value) {
        builder.header(name, value);
        return this;
    }

    /** addHeader */
    public af O(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** headers */
    public af a(t headers) {
        builder.headers(headers.headers);
        return this;
    }

    /** method */
    public af a(String method, ag body) {
        builder.method(method, body == null ? null : body.okHttp());
        return this;
    }

    /** build */
    public ae oA() {
        return new ae(builder.build());
    }
}
