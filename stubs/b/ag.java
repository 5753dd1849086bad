/* Stand-in for OkHttp 3's MediaType under the short name the profiling code uses (b.ag): OkHttp 2.7.5's MediaType. */
package b;

import com.squareup.okhttp.MediaType;

public class ag {

    final MediaType type;

    ag(MediaType type) {
        this.type = type;
    }
}
