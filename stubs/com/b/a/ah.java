/* Stand-in for OkHttp's Response under the short name the profiling code uses (com.b.a.ah): OkHttp 2.7.5's Response. */
package com.b.a;

import com.squareup.okhttp.Response;

public class ah {

    final Response response;

    ah(Response response) {
        this.response = response;
    }

    /** code: the HTTP status */
    public int oB() {
        return response.code();
    }

    /** body */
    public ai oD() {
        return new ai(response.body());
    }
}
