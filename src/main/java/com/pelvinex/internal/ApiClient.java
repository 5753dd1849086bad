/*
 * Sends HTTP requests and turns every outcome into an ApiResponse instead of throwing. enqueue
 * tells the request listener on the caller's thread, runs send on a shared background pool, then
 * posts back to the main looper. There it calls onDone, the response listener and then the
 * handler's success or error method, in that order. send resolves the url, applies timeouts,
 * headers and body, records the status and lowercased headers, and reads JSON into the request's
 * response type or an ErrorResponse.
 */
package com.pelvinex.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.response.ErrorResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HttpRequests to one base url on a background thread and hands each answer, read from JSON
 * into the request's response type, to its handler on the main thread.
 */
public class ApiClient {

    /**
     * The pool is static, so every ApiClient shares it; threads are reused or created on demand,
     * and requests may finish out of order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    private String baseUrl;
    private ActionListener requestListener;
    private ResultCallback responseListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setRequestListener(ActionListener requestListener) {
        this.requestListener = requestListener;
    }

    public void setResponseListener(ResultCallback responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * baseUrl must be set before a relative request is sent, or the url becomes "null" followed by
     * the path.
     */
    public <T> void enqueue(final HttpRequest<T> request, final ResponseHandler2<T> handler) {
        if (requestListener != null) {
            // This runs synchronously before the request is queued, so the listener sees each
            // request before any of its network work.
            requestListener.onResult(request);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ApiResponse<T> response = send(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDone comes first, so a spinner or counter driven by the request
                        // listener ends even when no handler is given.
                        if (requestListener != null) {
                            requestListener.onDone();
                        }
                        if (responseListener != null) {
                            responseListener.onResponse(response);
                        }
                        if (handler == null) {
                            return;
                        }
                        // send sets status only on failure, so a 2xx answer keeps whatever status
                        // a new ApiResponse starts with.
                        if (response.status == ApiResponse.ErrorType.SUCCESS) {
                            handler.onSuccess(response);
                        } else {
                            handler.onError(response);
                        }
                    }
                });
            }
        });
    }

    <T> ApiResponse<T> send(HttpRequest<T> request) {
        ApiResponse<T> response = new ApiResponse<>();
        response.request = request;
        HttpURLConnection connection = null;
        try {
            String url = request.getUrl().startsWith("http") ? request.getUrl() : baseUrl + request.getUrl();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The request gives seconds: 10 becomes 10000 ms for both connect and read, and 0 or a
            // negative value falls back to 30000 ms.
            int timeout = request.getTimeout() > 0 ? request.getTimeout() * 1000 : 30000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(request.getMethod().name());
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                // A Content-Type header set by the request wins; otherwise a body starting with
                // "{" or "[" is sent as JSON and any other as form data.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type",
                            request.getBody().startsWith("{") || request.getBody().startsWith("[")
                                    ? "application/json" : "application/x-www-form-urlencoded");
                }
                OutputStream out = connection.getOutputStream();
                out.write(request.getBody().getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode sends the request and waits for the status line; the code is copied
            // onto the request too.
            response.statusCode = connection.getResponseCode();
            request.setStatusCode(response.statusCode);
            for (Map.Entry<String, java.util.List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key, which is skipped;
                // lowercasing the other keys lets callers look them up in one case.
                if (header.getKey() != null) {
                    response.headers.put(header.getKey().toLowerCase(), header.getValue());
                }
            }
            boolean ok = response.statusCode >= 200 && response.statusCode < 300;
            // On a non-2xx answer the error stream can be null, and read turns that into "".
            String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (ok) {
                // An empty 2xx body or no response type leaves data null while the status stays as
                // it was.
                if (request.getResponseType() != null && body.length() > 0) {
                    response.data = GSON.fromJson(body, request.getResponseType());
                    if (response.data instanceof ServiceResponse) {
                        response.responseStatus = ((ServiceResponse) response.data).getResponseStatus();
                    }
                }
            } else {
                response.status = ApiResponse.ErrorType.ERROR;
                // Only a body starting with "{" is parsed as an ErrorResponse; an HTML or empty
                // error page leaves errorResponse null.
                if (body.startsWith("{")) {
                    response.errorResponse = GSON.fromJson(body, ErrorResponse.class);
                }
            }
        } catch (SocketTimeoutException | UnknownHostException e) {
            // A timeout and an unknown host both map to the network status. The status code stays
            // unset in both cases, because they fail before any answer arrives.
            response.status = ApiResponse.ErrorType.NETWORK_TIMEOUT_ERROR;
        } catch (IOException | RuntimeException e) {
            // Other I/O failures and runtime errors, such as a Gson parse error on a malformed
            // body, become a plain ERROR.
            response.status = ApiResponse.ErrorType.ERROR;
        } finally {
            if (connection != null) {
                // The connection is closed after success and after every failure alike.
                connection.disconnect();
            }
        }
        return response;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; the bytes are decoded as
        // UTF-8 only once all of them have been read.
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
