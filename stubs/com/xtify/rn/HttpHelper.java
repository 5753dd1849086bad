/*
 * Stand-in for the Xtify rich notification library's HTTP helper (com.xtify.rn.HttpHelper): a
 * plain GET returning the status code and body.
 */
package com.xtify.rn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
    public static class Response {
        private final int code;
        private final String message;

        Response(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getHttpResponseCode() {
            return code;
        }

        public String getResponseMessage() {
            return message;
        }
    }

    public static Response get(String url) throws IOException {
        HttpURLConnection cxn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = cxn.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? cxn.getInputStream() : cxn.getErrorStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while (in != null && (n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return new Response(code, body.toString("UTF-8"));
        } finally {
            cxn.disconnect();
        }
    }
}
