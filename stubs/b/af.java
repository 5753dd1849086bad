/* Stand-in for OkHttp 3's Interceptor.Chain under the short name the profiling code uses (b.af). */
package b;

import java.io.IOException;

public interface af {

    /** request */
    ao wD();

    /** proceed */
    ar a(ao request) throws IOException;
}
