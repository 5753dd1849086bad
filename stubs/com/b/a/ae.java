/* Stand-in for OkHttp's Request under the short name the profiling code uses (com.b.a.ae): OkHttp 2.7.5's Request. */
package com.b.a;

import java.net.URL;

import com.squareup.okhttp.Request;

public class ae {

    final Request request;

    ae(Request request) {
        this.request = request;
    }

    /** body, or null */
    public ag ox() {
        return ag.of(request.body());
    }

    /** header */
    public String bR(String name) {
        return request.header(name);
    }

    /** newBuilder */
    public af oy() {
        return new af(request.newBuilder());
    }

    public String method() {
        return request.method();
    }

    public URL url() {
        return request.url();
    }
}
