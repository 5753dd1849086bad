/* Stand-in for OkHttp's MediaType under the short name the profiling code uses (com.b.a.aa): OkHttp 2.7.5's MediaType. */
package com.b.a;

import com.squareup.okhttp.MediaType;

public class aa {

    final MediaType type;

    aa(MediaType type) {
        this.type = type;
    }
}
