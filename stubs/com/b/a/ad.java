/* Stand-in for OkHttp's Protocol under the short name the profiling code uses (com.b.a.ad): OkHttp 2.7.5's Protocol. */
package com.b.a;

import com.squareup.okhttp.Protocol;

public enum ad {
    HTTP_1_1(Protocol.HTTP_1_1);

    final Protocol protocol;

    ad(Protocol protocol) {
        this.protocol = protocol;
    }
}
