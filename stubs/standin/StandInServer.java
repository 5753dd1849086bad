/*
 * Stand-in for the servers the app talks to (the configurator document and the APIs it names), which
 * can't be had here: the JDK's HTTP server on a loopback port, answering from an in-memory store
 * loaded from data.json beside this file. Every API address in the configurator document points back
 * at this server.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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
