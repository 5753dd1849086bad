/*
 * Stand-in for OkHttp's client under the short name the profiling code uses (com.b.a.ab): hands on to
 * OkHttp 2.7.5's OkHttpClient. The interceptors added to interceptors() run, in order, as one OkHttp
 * application interceptor.
 */
package com.b.a;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

public class ab {

    private final OkHttpClient client = new OkHttpClient();
    private final List<y> interceptors = new ArrayList<>();

    public ab() {
        client.interceptors().add(chain -> new z(chain, interceptors, 0, null).d(new ae(chain.request())).response);
    }

    /** setConnectTimeout */
    public void a(long timeout, TimeUnit unit) {
        client.setConnectTimeout(timeout, unit);
    }

    /** setReadTimeout */
    public void b(long timeout, TimeUnit unit) {
        client.setReadTimeout(timeout, unit);
    }

    /** setWriteTimeout */
    public void c(long timeout, TimeUnit unit) {
        client.setWriteTimeout(timeout, unit);
    }

    /** setSslSocketFactory */
    public void c(SSLSocketFactory factory) {
        client.setSslSocketFactory(factory);
    }

    /** setConnectionPool */
    public void b(p pool) {
        client.setConnectionPool(pool.pool);
    }

    /** setProxy */
    public void a(Proxy proxy) {
        client.setProxy(proxy);
    }

    /** setProtocols */
    public void O(List<ad> protocols) {
        List<Protocol> list = new ArrayList<>();
        for (ad protocol : protocols) {
            list.add(protocol.protocol);
        }
        client.setProtocols(list);
    }

    /** setFollowRedirects(true): the code calls it without a value. */
    public void oq() {
        client.setFollowRedirects(true);
    }

    /** setFollowSslRedirects(true): the code calls it without a value. */
    public void op() {
        client.setFollowSslRedirects(true);
    }

    /** setRetryOnConnectionFailure(true): the code calls it without a value. */
    public void or() {
        client.setRetryOnConnectionFailure(true);
    }

    /** The application interceptors (interceptors). */
    public List<y> interceptors() {
        return interceptors;
    }

    /** newCall */
    public i e(ae request) {
        return new i(client.newCall(request.request));
    }
}
