/* Stand-in for OkHttp 3's Request.Builder under the short name the profiling code uses (b.ap): OkHttp 2.7.5's. */
package b;

import com.squareup.okhttp.Request;

public class ap {

    private final Request.Builder builder;

    public ap() {
        this(new Request.Builder());
    }

    ap(Request.Builder builder) {
        this.builder = builder;
    }

    /** url */
    public ap eW(String url) {
        builder.url(url);
        return this;
    }

    /** header */
    public ap aw(String name, String value) {
        builder.header(name, value);
        return this;
    }

    /** addHeader */
    public ap ax(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** headers */
    public ap a(w headers) {
        builder.headers(headers.headers);
        return this;
    }

    /** method */
    public ap a(String method, aq body) {
        builder.method(method, body == null ? null : body.okHttp());
        return this;
    }

    /** build */
    public ao wP() {
        return new ao(builder.build());
    }
}
