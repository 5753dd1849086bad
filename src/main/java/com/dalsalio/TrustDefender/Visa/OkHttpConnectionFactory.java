/*
 * Builds and configures one com.squareup.okhttp client and hands out OkHttpConnection objects that
 * share it. init must run before create, since each connection copies the client field when
 * constructed and reads userAgent on every send.
 */
package com.dalsalio.TrustDefender.Visa;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

class OkHttpConnectionFactory implements ConnectionFactory
{
    private static final OkHttpGzipInterceptor GZIP_INTERCEPTOR = new OkHttpGzipInterceptor();

    private static final String TAG = ErrorReporter.tag(OkHttpConnectionFactory.class);

    OkHttpClient client;
    String userAgent;

    @Override
    public final void init(int timeout, String userAgent, boolean enableTls)
    {
        ErrorReporter.debug();

        this.client = new OkHttpClient();

        // From apiJellyBean up to but not including apiLollipop, the custom TLS socket factory is
        // installed only when enableTls is set; other API levels keep the default.
        if (VersionInfo.sdkInt >= ApiLevels.apiJellyBean && VersionInfo.sdkInt < ApiLevels.apiLollipop)
        {
            if (enableTls)
            {
                client.setSslSocketFactory(new TlsSocketFactory());
            }
        }

        /*
         * Enable timeouts
         */
        client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        // The same timeout, in milliseconds, bounds connect, write and read separately, so one
        // call can take longer than timeout overall.
        client.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);

        client.setFollowRedirects(true);
        client.setFollowSslRedirects(true);

        // Keeps at most 3 idle connections, each for up to 30000 ms.
        client.setConnectionPool(new ConnectionPool(3, 30000L));

        this.userAgent = userAgent;

        /*
         * Use the proxy server if one is configured
         */
        ProxySettings proxy = new ProxySettings();
        // Only an HTTP proxy is set up; with no proxyHost the client's default proxy selection is
        // used.
        if (proxy.proxyHost != null)
        {
            client.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.proxyHost, proxy.proxyPort)));
        }

        /*
         * Add a GZIP compression interceptor
         */
        client.interceptors().add(GZIP_INTERCEPTOR);

        /*
         * Restrict the protocol list to HTTP/1.1
         */
        ArrayList<Protocol> protocols = new ArrayList<Protocol>();

        protocols.add(Protocol.HTTP_1_1);

        client.setProtocols(protocols);

        client.setRetryOnConnectionFailure(true);
    }

    @Override
    public final Connection create(Check shouldStop)
    {
        return new OkHttpConnection(this, shouldStop);
    }
}
