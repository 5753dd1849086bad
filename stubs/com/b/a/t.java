/* Stand-in for OkHttp's Headers under the short name the profiling code uses (com.b.a.t): OkHttp 2.7.5's Headers. */
package com.b.a;

import com.squareup.okhttp.Headers;

public class t {

    final Headers headers;

    t(Headers headers) {
        this.headers = headers;
    }
}
