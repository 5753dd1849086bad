/*
 * Stand-in for the hybrid catalog's content server, which can't be had here: the JDK's HTTP server
 * on a free loopback port, serving the files of the content folder catalog/ beside this file under
 * /catalog/ (the configuration, tab icons, pages and product images; "${base}" in a text file
 * becomes this server's address) and answering product searches and look-ups from
 * catalog/products.json:
 * /catalog/products?q=&zip=&sort=&offset= (products whose code equals q or whose name holds it,
 * 24 a page; sort 1 by price, 2 by price downwards, 3 by name, 4 by name backwards) and
 * /catalog/product?id=&zip= (one product with the ones to also consider); the home page's
 * zipcode form, /catalog/zipcode?zip= (a 5-digit zipcode is kept in the zipcode cookie, which the
 * app reads from the pages' web view, and the shopper goes back to the home page); and the
 * catalogs of catalog/catalogs.json: /catalog/catalogs?catalogid= (its version and zip address) and
 * /catalog/catalogs/{id}.zip (its files under catalog/htdocs/{id}/, zipped into a folder {id}).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogContentServer {
    private static final int PAGE_SIZE = 24;
    private final HttpServer server;
    private final List<JSONObject> products = new ArrayList<>();

    private CatalogContentServer(int port) throws IOException {
        try {
            JSONArray array = new JSONArray(new String(read("products.json"), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                products.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/catalog/", this::handle);
    }

    /** Starts a server on a free loopback port. */
    public static CatalogContentServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static CatalogContentServer start(int port) throws IOException {
        CatalogContentServer standIn = new CatalogContentServer(port);
        standIn.server.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address of the catalog's configuration. */
    public String configUrl() {
        return url() + "/catalog/config.json";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = CatalogContentServer.class.getResourceAsStream("catalog/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/catalog/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("products")) {
                send(exchange, 200, "application/json", search(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("catalogs")) {
                JSONObject catalog = new JSONObject(new String(read("catalogs.json"), StandardCharsets.UTF_8)).optJSONObject(query.getOrDefault("catalogid", ""));
                if (catalog == null) {
                    send(exchange, 404, "text/plain", "no such catalog".getBytes(StandardCharsets.UTF_8));
                } else {
                    JSONObject answer = new JSONObject().put("version", catalog.getString("version"))
                            .put("zip", url() + "/catalog/catalogs/" + query.get("catalogid") + ".zip");
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("catalogs/") && path.endsWith(".zip")) {
                String id = path.substring("catalogs/".length(), path.length() - ".zip".length());
                JSONObject catalog = new JSONObject(new String(read("catalogs.json"), StandardCharsets.UTF_8)).optJSONObject(id);
                if (catalog == null) {
                    send(exchange, 404, "text/plain", "no such catalog".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/zip", zip(id, catalog.getJSONArray("files")));
                }
            } else if (path.equals("zipcode")) {
                String zip = query.getOrDefault("zip", "");
                if (!zip.matches("\\d{5}")) {
                    send(exchange, 400, "text/html", "<html><body><p>Please enter a 5-digit zipcode.</p></body></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().add("Set-Cookie", "zipcode=" + zip + "; Path=/");
                    exchange.getResponseHeaders().set("Location", url() + "/catalog/pages/home.html");
                    send(exchange, 303, "text/html", new byte[0]);
                }
            } else if (path.equals("product")) {
                JSONObject product = product(query.get("id"));
                if (product == null) {
                    send(exchange, 404, "text/plain", "no such product".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", product.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                byte[] file = path.contains("..") ? null : read(path);
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (path.endsWith(".png")) {
                    send(exchange, 200, "image/png", file);
                } else {
                    String text = new String(file, StandardCharsets.UTF_8).replace("${base}", url());
                    send(exchange, 200, path.endsWith(".json") ? "application/json" : "text/html", text.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] zip(String id, JSONArray files) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < files.length(); i++) {
                zip.putNextEntry(new ZipEntry(id + "/" + files.getString(i)));
                zip.write(read("htdocs/" + id + "/" + files.getString(i)));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** A product in the form the app reads: name, identifier, image address and properties. */
    private JSONObject describe(JSONObject p) throws JSONException {
        JSONObject price = new JSONObject().put("value", p.getString("price"));
        JSONObject pricing = new JSONObject().put("unitofmeasure", p.getString("unit")).put("prices", new JSONArray().put(price));
        JSONObject properties = new JSONObject()
                .put("reviewrating", new JSONObject().put("rating", p.getString("rating")))
                .put("iteminfo", new JSONObject().put("manufacturerpartnumber", p.getString("model"))
                        .put("specifications", new JSONArray().put(new JSONObject().put("name", "Code").put("text", p.getString("upc")))))
                .put("buyinfo", new JSONObject().put("pricing", pricing));
        return new JSONObject().put("identifier", p.getString("identifier")).put("name", p.getString("name"))
                .put("image", url() + "/catalog/images/" + p.getString("image")).put("properties", properties);
    }

    private JSONObject search(Map<String, String> query) throws JSONException {
        String term = query.getOrDefault("q", "").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products) {
            if (!term.isEmpty() && (p.getString("upc").equals(term) || p.getString("identifier").equals(term)
                    || p.getString("name").toLowerCase().contains(term))) {
                found.add(p);
            }
        }
        String sort = query.getOrDefault("sort", "0");
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> Double.parseDouble(p.optString("price")));
        Comparator<JSONObject> byName = Comparator.comparing(p -> p.optString("name"));
        switch (sort) {
            case "1": found.sort(byPrice); break;
            case "2": found.sort(byPrice.reversed()); break;
            case "3": found.sort(byName); break;
            case "4": found.sort(byName.reversed()); break;
            default: break;
        }
        int offset = Math.max(1, Integer.parseInt(query.getOrDefault("offset", "1")));
        JSONArray page = new JSONArray();
        for (int i = (offset - 1) * PAGE_SIZE; i < Math.min(found.size(), offset * PAGE_SIZE); i++) {
            page.put(describe(found.get(i)));
        }
        // a search that finds nothing answers without "products", which the app reads as no results
        JSONObject children = page.length() == 0 ? new JSONObject() : new JSONObject().put("products", page);
        return new JSONObject()
                .put("properties", new JSONObject().put("state", new JSONObject().put("productcount", String.valueOf(found.size()))))
                .put("children", children);
    }

    private JSONObject find(String id) throws JSONException {
        for (JSONObject p : products) {
            if (p.getString("identifier").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private JSONObject product(String id) throws JSONException {
        JSONObject p = find(id);
        if (p == null) {
            return null;
        }
        JSONArray also = new JSONArray();
        JSONArray ids = p.getJSONArray("alsoconsider");
        for (int i = 0; i < ids.length(); i++) {
            also.put(describe(find(ids.getString(i))));
        }
        return describe(p).put("children", new JSONObject().put("alsoconsider", also));
    }
}
