/*
 * Stand-in for OkHttp's Interceptor.Chain under the short name the profiling code uses (com.b.a.z):
 * proceeding runs the next interceptor of the client's list, and after the last one hands the request
 * on to OkHttp 2.7.5's chain.
 */
package com.b.a;

import java.io.IOException;
import java.util.List;

import com.squareup.okhttp.Interceptor;

public class z {

    private final Interceptor.Chain chain;
    private final List<y> interceptors;
    private final int index;
    private final ae request;

    z(Interceptor.Chain chain, List<y> interceptors, int index, ae request) {
        this.chain = chain;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    /** request */
    public ae od() {
        return request;
    }

    /** proceed */
    public ah d(ae request) throws IOException {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new z(chain, interceptors, index + 1, request));
        }
        return new ah(chain.proceed(request.request));
    }
}
