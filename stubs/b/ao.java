/* Stand-in for OkHttp 3's Request under the short name the profiling code uses (b.ao): OkHttp 2.7.5's Request. */
package b;

import com.squareup.okhttp.Request;

public class ao {

    final Request request;

    ao(Request request) {
        this.request = request;
    }

    /** url */
    public ac wL() {
        return new ac(request.httpUrl());
    }

    /** body, or null */
    public aq wM() {
        return aq.of(request.body());
    }

    /** header */
    public String bR(String name) {
        return request.header(name);
    }

    /** newBuilder */
    public ap wN() {
        return new ap(request.newBuilder());
    }

    public String method() {
        return request.method();
    }
}
