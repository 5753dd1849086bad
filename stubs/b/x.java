/* Stand-in for OkHttp 3's Headers.Builder under the short name the profiling code uses (b.x): OkHttp 2.7.5's. */
package b;

import com.squareup.okhttp.Headers;

public class x {

    private final Headers.Builder builder = new Headers.Builder();

    /** add */
    public x as(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** build */
    public w wq() {
        return new w(builder.build());
    }
}
