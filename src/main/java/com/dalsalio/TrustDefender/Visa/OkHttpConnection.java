/*
 * Connection built on the com.squareup.okhttp client; it runs one synchronous request per
 * fetchLength call. It holds that request, its Call, the Response and a ConnectionStatus as
 * mutable fields. Instances come from OkHttpConnectionFactory, which supplies the client, captured
 * at construction, and the User-Agent, read again on every send. A caller sends with fetchLength,
 * reads the body from getInputStream and finally calls close. The getters report on whichever send
 * ran last.
 */
package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * HTTP connection implementation
 */
class OkHttpConnection implements Connection
{
    private static final String TAG = ErrorReporter.tag(OkHttpConnection.class);

    /* Request headers */
    private Map<String, String> headers = new HashMap<String, String>();
    private Request request = null;
    private OkHttpConnectionFactory factory = null;
    private OkHttpClient client = null;
    private Response response = null;
    private Call call = null;

    /* Status */
    private ConnectionStatus status = ConnectionStatus.THM_NotYet;
    private Check check;

    OkHttpConnection(OkHttpConnectionFactory factory, Check check)
    {
        this.check = check;
        this.factory = factory;
        // Copied once here, so a later factory init that builds a new client does not change the
        // client this connection uses.
        this.client = factory.client;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addHeaders(Map<String, String> extraHeaders)
    {
        if (extraHeaders != null)
        {
            headers.putAll(extraHeaders);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long fetchLength(String url)
    {
        // Gives -1 unless the send ended with THM_OK and a response. Otherwise it gives
        // response.code().
        send(url, null);

        return response == null || status != ConnectionStatus.THM_OK
                ? -1L
                : response.code();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long fetchLength(String url, AnalyticsTracker analyticsTracker)
    {
        // Like the one-argument form, but AnalyticsTracker values are added as headers first.
        send(url, analyticsTracker);

        return response == null || status != ConnectionStatus.THM_OK
                ? -1L
                : response.code();
    }

    private void send(String url, AnalyticsTracker analyticsTracker)
    {
        Request.Builder requestBuilder = new Request.Builder().url(url);

        // Reading factory.userAgent here means each send uses the factory's current value,
        // overriding any User-Agent from addHeaders.
        headers.put("User-Agent", factory.userAgent);

        for (Map.Entry<String, String> entry : headers.entrySet())
        {
            // A null header value is logged and left out instead of reaching addHeader, which
            // refuses null.
            if (entry.getValue() == null)
            {
                new StringBuilder("null value for ").append(entry.getKey());
                ErrorReporter.debug();
            }
            else
            {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        if (analyticsTracker != null)
        {
            Headers.Builder headerBuilder = new Headers.Builder();

            for (String name : analyticsTracker.keySet())
            {
                String value = analyticsTracker.get(name);

                if (TextUtil.isNotEmpty(value))
                {
                    Integer limit = analyticsTracker.limitFor(name);

                    // When limitFor gives 8 and the value is 12 characters, only the first 8 are
                    // sent. When limitFor gives null and defaultLimit is 50, a 60-character value
                    // is cut to 50. A defaultLimit of 0 leaves the value whole.
                    if (limit != null && value.length() > limit)
                    {
                        value = value.substring(0, limit);
                    }

                    if (limit == null && analyticsTracker.defaultLimit != 0 && value.length() > analyticsTracker.defaultLimit)
                    {
                        value = value.substring(0, analyticsTracker.defaultLimit);
                    }

                    headerBuilder.add(name, value);
                }
            }

            requestBuilder.headers(headerBuilder.build());
        }

        synchronized (this)
        {
            request = requestBuilder.build();
        }

        try
        {
            // Assigning call before the blocking execute lets cancel, from another thread, reach
            // the running request.
            call = client.newCall(request);

            response = call.execute();

            // THM_OK only means an HTTP response arrived; error status codes still land here.
            status = ConnectionStatus.THM_OK;
        }
        catch (IOException e)
        {
            // A CertificateException found as the cause is tested before the exception's own type,
            // so a wrapped certificate failure is reported as THM_HostVerification_Error.
            if (e.getCause() instanceof CertificateException)
            {
                status = ConnectionStatus.THM_HostVerification_Error;
            }
            else if (e instanceof SSLPeerUnverifiedException)
            {
                status = ConnectionStatus.THM_HostVerification_Error;
            }
            else if (e instanceof UnknownHostException)
            {
                status = ConnectionStatus.THM_HostNotFound_Error;
            }
            else if (e instanceof SocketTimeoutException)
            {
                status = ConnectionStatus.THM_NetworkTimeout_Error;
            }
            else if (status == ConnectionStatus.THM_NotYet)
            {
                status = ConnectionStatus.THM_Connection_Error;
            }

            // A true result from check turns the failure into a debug log plus cancel; otherwise
            // the failure goes to ErrorReporter.error.
            if (check != null && check.check())
            {
                ErrorReporter.debug();

                cancel();
            }
            else
            {
                ErrorReporter.error();
            }
        }
        catch (RuntimeException e)
        {
            // Unchecked exceptions from newCall or execute are reported and end as
            // THM_Connection_Error.
            ErrorReporter.error();

            status = ConnectionStatus.THM_Connection_Error;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getUrl()
    {
        return request != null
                ? request.url().toString()
                : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getHost()
    {
        return request != null ? request.url().getHost() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancel()
    {
        if (call != null)
        {
            call.cancel();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final InputStream getInputStream() throws IOException
    {
        // The body stream must be consumed before close, which shuts it.
        return response == null
                ? null
                : response.body().byteStream();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void close()
    {
        if (response != null)
        {
            // The body's close in this client API declares IOException; a failure to close is
            // ignored here.
            try
            {
                response.body().close();
            }
            catch(IOException e)
            {
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ConnectionStatus getStatus()
    {
        return status;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLength()
    {
        // Reports the code of any stored response regardless of status, or -1 before any response.
        return response != null ? response.code() : -1;
    }
}
