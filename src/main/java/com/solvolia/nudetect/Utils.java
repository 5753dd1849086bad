/*
 * Static helpers for the SDK's HTTP traffic. getContentByGet sends one GET through
 * HttpURLConnection, with cookies read from a CookieManager before it is sent and stored back
 * after the response. toHex writes a long as lowercase hex without leading zeros.
 */
package com.solvolia.nudetect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

final class Utils {

    private Utils() {
    }

    static String toHex(long value) {
        return Long.toHexString(value);
    }

    /**
     * GETs url with data as its query, keeping the cookies in cookieManager, and returns the body.
     * A read or connect timeout throws SocketTimeoutException.
     */
    static String getContentByGet(CookieManager cookieManager, String url, String data, int timeout) throws IOException {
        // The data goes in a single form-encoded query parameter, so a space becomes '+': data "a
        // b" turns url u into u?data=a+b. Cookies are looked up and stored under the bare url,
        // without the query.
        URL reqUrl = new URL(url + "?data=" + URLEncoder.encode(data, "UTF-8"));
        URI uri = URI.create(url);
        HttpURLConnection connection = (HttpURLConnection) reqUrl.openConnection();
        try {
            // The timeout is in milliseconds and applies to the connect and to each read.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("User-Agent", NuDetectSDK.getUserAgent());
            if (cookieManager != null) {
                Map<String, List<String>> cookies = cookieManager.get(uri, connection.getRequestProperties());
                for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
            }
            // getResponseCode sends the request. The response headers go to the cookie manager
            // before the status check, so cookies set on an error response are kept too.
            int code = connection.getResponseCode();
            if (cookieManager != null) {
                cookieManager.put(uri, connection.getHeaderFields());
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is read whole into memory and decoded as UTF-8. The finally block
            // disconnects on every path, whether the method returns or throws.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
