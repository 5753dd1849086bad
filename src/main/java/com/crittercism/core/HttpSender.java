/*
 * Runs one POST of the prepared request body as JSON to the connection the target opens, then
 * passes the status and, if asked for, the response body to the callback.
 */
package com.crittercism.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Posts a request to its target and hands the answer to the callback.
 */
public final class HttpSender implements Runnable {

    private final HttpRequest request;
    private final Target target;
    private final boolean readBody;
    private final Callback callback;

    public HttpSender(HttpRequest request, Target target, boolean readBody, Callback callback) {
        this.request = request;
        this.target = target;
        this.readBody = readBody;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // These stay 0 and null if opening or writing fails, so the callback sees 0 when the
        // server could not be reached.
        int status = 0;
        String body = null;
        try {
            HttpURLConnection connection = target.open();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                // request.body must already be set by HttpRequest.prepare.
                out.write(request.body.getBytes("UTF-8"));
                out.close();
                status = connection.getResponseCode();
                // The body is read only below 400, because HttpURLConnection's getInputStream
                // throws for error statuses.
                if (readBody && status < 400) {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    body = bytes.toString("UTF-8");
                }
            } finally {
                // Disconnect runs even when writing or reading throws.
                connection.disconnect();
            }
        } catch (IOException e) {
            // An IOException after getResponseCode keeps that status but leaves the body null.
            Logger.logDebug(e);
        }
        callback.onResponse(status, body);
    }
}
