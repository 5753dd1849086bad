/* Stand-in for OkHttp 3's HttpUrl under the short name the profiling code uses (b.ac): OkHttp 2.7.5's HttpUrl. */
package b;

import com.squareup.okhttp.HttpUrl;

public class ac {

    private final HttpUrl url;

    ac(HttpUrl url) {
        this.url = url;
    }

    /** host */
    public String ww() {
        return url.host();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
