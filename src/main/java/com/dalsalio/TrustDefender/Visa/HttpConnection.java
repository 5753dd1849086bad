/*
 * Performs a blocking HTTP request with the okhttp3 client and keeps the last request, call,
 * response and status on the instance for later queries. Headers gather in a map through
 * addHeaders. Each fetchLength call runs send, which adds User-Agent, builds headers from
 * AnalyticsTracker values cut to their limits, executes the call and turns any failure into a
 * ConnectionStatus. Callers then read the body through getInputStream before releasing it with
 * close. getStatus, getUrl, getHost and getLength describe the most recent send.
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

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP connection implementation
 */
class HttpConnection implements Connection
{
    private static final String TAG = ErrorReporter.tag(HttpConnection.class);

    /* Request headers */
    private Map<String, String> headers = new HashMap<String, String>();
    private Request request = null;
    private ClientConfig config = null;
    private OkHttpClient client = null;
    private Response response = null;
    private Call call = null;

    /* Status */
    private ConnectionStatus status = ConnectionStatus.THM_NotYet;
    private Check check;

    HttpConnection(ClientConfig config, Check check)
    {
        this.check = check;
        this.config = config;
        this.client = config.client;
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
        // Returns -1 when no response exists or the status is not THM_OK. Otherwise it returns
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
        // Returns the HTTP status code as the one-argument form does; the tracker's values also go
        // out as request headers.
        send(url, analyticsTracker);

        return response == null || status != ConnectionStatus.THM_OK
                ? -1L
                : response.code();
    }

    private void send(String url, AnalyticsTracker analyticsTracker)
    {
        Request.Builder requestBuilder = new Request.Builder().url(url);

        // Stored in the shared map, so it overrides any User-Agent given to addHeaders and stays
        // for later sends.
        headers.put("User-Agent", config.userAgent);

        for (Map.Entry<String, String> entry : headers.entrySet())
        {
            // Null values are logged and skipped, since OkHttp's addHeader rejects null.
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

                    // A per-name limit wins: with limitFor returning 10, a 25-character value
                    // keeps only its first 10 characters, and defaultLimit is never consulted for
                    // that name. With no per-name limit, defaultLimit applies unless it is 0,
                    // which means no cut.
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
            // call is stored before execute blocks, so cancel from another thread can abort the
            // request while it is in flight.
            call = client.newCall(request);

            response = call.execute();

            // Any completed exchange counts as THM_OK, even a 4xx or 5xx response, since execute
            // does not throw for HTTP error codes.
            status = ConnectionStatus.THM_OK;
        }
        catch (IOException e)
        {
            // The cause is checked for CertificateException before the exception's own type. A
            // certificate failure wrapped in another IOException therefore still maps to
            // THM_HostVerification_Error.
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

            // When check reports true, the failure is only logged at debug level and the call is
            // cancelled; otherwise it goes to ErrorReporter.error.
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
        return request != null ? request.url().host() : null;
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
        // The stream belongs to the response body; read it before close, which releases it.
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
            response.body().close();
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
        // Unlike fetchLength, this returns the code even when status is not THM_OK, and -1 only
        // when no response exists.
        return response != null ? response.code() : -1;
    }
}
