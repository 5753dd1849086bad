/* Stand-in for OkHttp 3's Response under the short name the profiling code uses (b.ar): OkHttp 2.7.5's Response. */
package b;

import com.squareup.okhttp.Response;

public class ar {

    private final Response response;

    ar(Response response) {
        this.response = response;
    }

    /** code: the HTTP status */
    public int oB() {
        return response.code();
    }

    /** body */
    public as wQ() {
        return new as(response.body());
    }
}
