/* Stand-in for OkHttp 3's Headers under the short name the profiling code uses (b.w): OkHttp 2.7.5's Headers. */
package b;

import com.squareup.okhttp.Headers;

public class w {

    final Headers headers;

    w(Headers headers) {
        this.headers = headers;
    }
}
