/*
 * Stand-in for the servers the app talks to (the configurator document and the APIs it names), which
 * can't be had here: the JDK's HTTP server on a loopback port, answering from an in-memory store
 * loaded from data.json beside this file. Every API address in the configurator document points back
 * at this server.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class StandInServer {
    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final ObjectNode data;

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = (ObjectNode) mapper.readTree(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mobileServices/chapi/mcs/tag/", this::configurator);
        server.createContext("/channel/mobileServices/chapi/", this::token);
        server.createContext("/nephos/globalplatform/credentials/", this::token);
        server.createContext("/easyopen/api/", this::weeklyAd);
        server.createContext("/crittercism/", this::crashReport);
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.server.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The configurator document, with each API's address pointing back at this server. */
    private void configurator(HttpExchange exchange) throws IOException {
        String document = mapper.writeValueAsString(data.get("configurator"));
        send(exchange, 200, document.replace("${base}", url()));
    }

    /** A new guest session: fresh channel (WC) and nephos (access, refresh) tokens. */
    private void token(HttpExchange exchange) throws IOException {
        ObjectNode token = mapper.createObjectNode();
        token.put("WCToken", UUID.randomUUID().toString());
        token.put("WCTrustedToken", UUID.randomUUID().toString());
        token.put("userId", "-1002");
        token.put("accessToken", UUID.randomUUID().toString());
        token.put("refreshToken", UUID.randomUUID().toString());
        token.put("expiresIn", "3600");
        send(exchange, 200, mapper.writeValueAsString(token));
    }

    /**
     * The weekly ad items of the store named by the path's last segment (…/weeklyad/store/{number});
     * a store with none gets a 404 with the error.
     */
    private void weeklyAd(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String store = path.substring(path.lastIndexOf('/') + 1);
        ArrayNode items = mapper.createArrayNode();
        for (JsonNode item : data.get("weeklyAdItems")) {
            if (item.get("storeid").asText().equals(store)) items.add(item);
        }
        ObjectNode ad = mapper.createObjectNode();
        if (items.size() == 0) {
            ObjectNode error = ad.putArray("errors").addObject();
            error.put("errorMessage", "No weekly ad for store " + store + ".please choose another store");
            send(exchange, 404, mapper.writeValueAsString(ad));
            return;
        }
        ad.putObject("content").putObject("collection").set("data", items);
        send(exchange, 200, mapper.writeValueAsString(ad));
    }

    /**
     * The crash-report server (app load, handled exceptions): with the system property
     * crittercism.url set to url() + "/crittercism", it takes each report and answers with an
     * empty object.
     */
    private void crashReport(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        send(exchange, 200, "{}");
    }

    private void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonNode data() {
        return data;
    }
}
