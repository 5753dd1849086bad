/* Stand-in for OkHttp's Interceptor under the short name the profiling code uses (com.b.a.y); run by ab. */
package com.b.a;

import java.io.IOException;

public interface y {
    ah intercept(z chain) throws IOException;
}
