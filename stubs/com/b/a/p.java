/* Stand-in for OkHttp's ConnectionPool under the short name the profiling code uses (com.b.a.p): OkHttp 2.7.5's ConnectionPool. */
package com.b.a;

import com.squareup.okhttp.ConnectionPool;

public class p {

    final ConnectionPool pool;

    /** Keeps up to maxIdle idle connections, each for keepAliveMillis. */
    public p(int maxIdle, long keepAliveMillis) {
        pool = new ConnectionPool(maxIdle, keepAliveMillis);
    }
}
