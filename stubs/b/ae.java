/* Stand-in for OkHttp 3's Interceptor under the short name the profiling code uses (b.ae). */
package b;

import java.io.IOException;

public interface ae {
    ar intercept(af chain) throws IOException;
}
