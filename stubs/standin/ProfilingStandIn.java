/*
 * Stand-in for the device profiling server that the checkout library's profiling sends to, which
 * can't be had here: the JDK's HTTP server on a free loopback port, reached as the HTTP proxy of the
 * profiling library's client (set the system properties http.proxyHost to 127.0.0.1 and
 * http.proxyPort to port(), which its connection factory reads). It takes a profile (/profile) or an
 * app scan (/scan) for an organisation and session id, keeps the attributes sent (the request
 * headers, names in lower case) by session id, and answers 200 with an empty body.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProfilingStandIn {
    private final HttpServer server;
    /** The attributes received for each session id. */
    private final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();

    private ProfilingStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::receive);
    }

    /** Starts a server on a free loopback port. */
    public static ProfilingStandIn start() throws IOException {
        ProfilingStandIn standIn = new ProfilingStandIn();
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The attributes received for the session, or null when none came. */
    public Map<String, String> session(String sessionId) {
        return sessions.get(sessionId);
    }

    public void stop() {
        server.stop(0);
    }

    private void receive(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        if (!path.equals("/profile") && !path.equals("/scan")) {
            status = 404;
        } else if (query.get("org_id") == null || query.get("session_id") == null) {
            status = 400;
        } else {
            Map<String, String> attributes = sessions.computeIfAbsent(query.get("session_id"), id -> new ConcurrentHashMap<>());
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                attributes.put(header.getKey().toLowerCase(), String.join(",", header.getValue()));
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
