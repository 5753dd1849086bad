/*
 * Stand-in for the servers the app talks to (the configurator document and the APIs it names), which
 * can't be had here: the JDK's HTTP server on a loopback port, answering from an in-memory store
 * loaded from data.json beside this file. Every API address in the configurator document points back
 * at this server (`${base}/<api name>`), and each answer is computed from the store and the request.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final ObjectNode data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The captcha challenges given out: token to the word it shows. */
    private final Map<String, String> challenges = new HashMap<>();
    private final ArrayNode guestOrders;
    private int counter = 100;

    /** A request as the handlers see it: path groups, query, body and the caller's session. */
    static class Req {
        String method;
        String path;
        Matcher match;
        Map<String, String> query = new HashMap<>();
        JsonNode body;
        Session session;

        String group(String name) {
            return match.group(name);
        }

        String q(String name) {
            return query.get(name);
        }
    }

    /** One caller: a token, the signed-in account (null for a guest), the cart and checkout choices. */
    static class Session {
        String token;
        ObjectNode account;
        String cartId;
        List<ObjectNode> lines = new ArrayList<>();
        List<String> coupons = new ArrayList<>();
        ObjectNode shipTo;
        ObjectNode pickup;
        ObjectNode billTo;
        ObjectNode card;
    }

    /** An error the app's callbacks read: status, code and message. */
    static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = (ObjectNode) mapper.readTree(in);
        }
        // a product on deal sells at the deal's price in every answer that carries it
        for (JsonNode d : data.get("dailyDeals"))
            product(d.get("sku").asText()).put("price", d.get("price").asDouble());
        guestOrders = mapper.createArrayNode();
        // past orders of the data file get the address, card and charges an order placed here holds
        for (JsonNode acc : data.get("accounts"))
            for (JsonNode order : acc.get("orders")) {
                ObjectNode o = (ObjectNode) order;
                o.set("shipTo", find(acc.get("addresses"), o.remove("address").asText()));
                o.set("cardInfo", find(acc.get("cards"), o.remove("card").asText()));
                o.put("couponTotal", 0.0).put("shipping", 0.0).put("tax", money(orderSubtotal(o) * data.get("rules").get("taxRate").asDouble()));
            }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mobileServices/chapi/mcs/tag/", this::configurator);
        server.createContext("/crittercism/", this::crashReport);
        server.createContext("/b/ss/", this::analyticsHit);
        server.createContext("/", this::dispatch);
        common();
        nephos();
        channel();
        others();
        new VisaStandIn(this).routes();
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
        send(exchange, 200, "application/json", document.replace("${base}", url()).getBytes(StandardCharsets.UTF_8));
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
        send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    /** The analytics hits taken, each its parameters (pageName, action, context data keys as sent). */
    public final List<Map<String, String>> analyticsHits = new ArrayList<>();

    /**
     * The analytics server of Adobe's library (`/b/ss/<report suite>/...`): with the system property
     * analytics.server set to this server's host and port, it takes each hit (the form in its body or
     * its query) and answers 200 with the number of hits it holds.
     */
    private void analyticsHit(HttpExchange exchange) throws IOException {
        Map<String, String> hit = new LinkedHashMap<>();
        pairs(exchange.getRequestURI().getRawQuery(), hit::put);
        try (InputStream in = exchange.getRequestBody()) {
            pairs(new String(in.readAllBytes(), StandardCharsets.UTF_8), hit::put);
        }
        int count;
        synchronized (analyticsHits) {
            analyticsHits.add(hit);
            count = analyticsHits.size();
        }
        send(exchange, 200, "text/plain", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- routing

    /**
     * Adds a route. In the pattern, `*` is one path segment, `{name}` a named segment and a trailing
     * `**` anything; each pattern starts after the API name, which any name matches. Other stand-ins
     * in this package (VisaStandIn) add their routes through it.
     */
    void on(String method, String pattern, Handler handler) {
        String regex = "/[^/]+" + pattern.replace(".", "\\.").replace("/**", "~").replace("*", "[^/]+")
                .replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)").replace("~", "(?:/.*)?");
        routes.add(new Route(method, Pattern.compile(regex + "/?"), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getRawPath();
            pairs(exchange.getRequestURI().getRawQuery(), req.query::put);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && contentType != null && contentType.contains("form-urlencoded")) {
                ObjectNode form = mapper.createObjectNode();
                pairs(new String(raw, StandardCharsets.UTF_8), form::put);
                req.body = form;
            } else if (raw.length > 0) {
                req.body = mapper.readTree(raw);
            }
            if (req.body == null)
                req.body = mapper.createObjectNode();
            String zip = exchange.getRequestHeaders().getFirst("zipcode");
            if (zip != null)
                req.query.putIfAbsent("zipcode", zip);
            req.session = session(exchange);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(req.path);
                if (route.method.equals(req.method) && m.matches()) {
                    req.match = m;
                    Object answer = route.handler.handle(req);
                    if (answer instanceof byte[])
                        send(exchange, 200, "image/png", (byte[]) answer);
                    else
                        send(exchange, 200, "application/json", mapper.writeValueAsBytes(answer == null ? mapper.createObjectNode() : answer));
                    return;
                }
            }
            throw new Fail(404, "404", "No such resource: " + req.method + " " + req.path);
        } catch (Fail fail) {
            if (Boolean.getBoolean("standin.debug")) System.err.println("FAIL " + exchange.getRequestURI() + " " + fail.getMessage());
            // The app shows an error's key, message and code: the key and code only as the channel
            // gives them (an _ERR_ key, a numeric code); the stand-in's own names stay in "code"
            ObjectNode error = o("errorMessage", fail.getMessage());
            if (fail.code.startsWith("_ERR_"))
                error.put("errorKey", fail.code);
            else if (fail.code.matches("\\d+"))
                error.put("errorCode", fail.code);
            ObjectNode body = o("errors", a(error), "error", fail.getMessage(), "errorMessage", fail.getMessage(),
                    "message", fail.getMessage(), "code", fail.code, "erroritems", a(o("code", fail.code, "message", fail.getMessage())),
                    "details", a(o("location", fail.code, "message", fail.getMessage())));
            send(exchange, fail.status, "application/json", mapper.writeValueAsBytes(body));
        } catch (Exception e) {
            send(exchange, 500, "application/json", mapper.writeValueAsBytes(o("errors", a(o("errorCode", "500",
                    "errorMessage", String.valueOf(e))), "error", String.valueOf(e))));
        }
    }

    /** Each name=value pair of a query string or form, decoded. */
    private static void pairs(String raw, BiConsumer<String, String> put) {
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    put.accept(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The session whose token appears in any request header, else the shared guest session. */
    private synchronized Session session(HttpExchange exchange) {
        for (List<String> values : exchange.getRequestHeaders().values()) {
            for (String value : values) {
                for (String part : value.split("[\\s,;=]+")) {
                    Session s = sessions.get(part);
                    if (s != null)
                        return s;
                }
            }
        }
        Session guest = sessions.get("guest");
        return guest != null ? guest : newSession("guest");
    }

    private synchronized Session newSession(String token) {
        Session s = new Session();
        s.token = token;
        s.cartId = "cart" + (++counter);
        sessions.put(token, s);
        return s;
    }

    /** Starts a session for the account (null: a guest), carrying over the caller's cart. */
    private Session signIn(Req req, ObjectNode account) {
        Session s = newSession(UUID.randomUUID().toString());
        s.account = account;
        s.lines.addAll(req.session.lines);
        s.coupons.addAll(req.session.coupons);
        req.session.lines.clear();
        req.session.coupons.clear();
        // the caller's earlier token ends with it, so a stale token names no session
        if (!"guest".equals(req.session.token))
            sessions.remove(req.session.token);
        return s;
    }

    // ---------------------------------------------------------------- JSON helpers

    private ObjectNode o(Object... kv) {
        ObjectNode node = mapper.createObjectNode();
        for (int i = 0; i < kv.length; i += 2)
            node.set((String) kv[i], mapper.valueToTree(kv[i + 1]));
        return node;
    }

    private ArrayNode a(Object... items) {
        ArrayNode node = mapper.createArrayNode();
        for (Object item : items)
            node.add(mapper.<JsonNode>valueToTree(item));
        return node;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String text(JsonNode node, String... names) {
        for (String name : names) {
            JsonNode v = node.findValue(name);
            if (v != null && !v.isNull() && !v.asText().isEmpty())
                return v.asText();
        }
        return null;
    }

    /** The first non-empty of the names anywhere in the body, or a 400 naming the field. */
    private static String required(JsonNode body, String... names) {
        String v = text(body, names);
        if (v == null)
            throw new Fail(400, "400", names[0] + " is required.");
        return v;
    }

    private ObjectNode product(String sku) {
        for (JsonNode p : data.get("products"))
            if (p.get("sku").asText().equals(sku))
                return (ObjectNode) p;
        throw new Fail(404, "ITEM_NOT_FOUND", "Product " + sku + " was not found.");
    }

    private ObjectNode store(String number) {
        for (JsonNode s : data.get("stores"))
            if (s.get("number").asText().replaceFirst("^0+", "").equals(number.replaceFirst("^0+", "")))
                return (ObjectNode) s;
        throw new Fail(404, "STORE_NOT_FOUND", "Store " + number + " was not found.");
    }

    /** A rewards card to link (its number and tier): one of the data's rewards cards, given with the phone number it was made with. */
    private JsonNode rewardsCard(String number, String phone) {
        for (JsonNode c : data.get("rewardsCards"))
            if (c.get("number").asText().equals(number) && c.get("phone").asText().replaceAll("\\D", "").equals(String.valueOf(phone).replaceAll("\\D", "")))
                return c;
        throw new Fail(400, "INVALID_REWARDS", "We could not find a rewards account with that number and phone number. Please check both and try again.");
    }

    private ObjectNode account(Req req) {
        if (req.session.account == null)
            throw new Fail(401, "1010", "Please sign in.");
        return req.session.account;
    }

    private ObjectNode accountByName(String username) {
        for (JsonNode acc : data.get("accounts"))
            if (acc.get("username").asText().equalsIgnoreCase(username) || email(acc).equalsIgnoreCase(username))
                return (ObjectNode) acc;
        return null;
    }

    /** An account's e-mail: the user name it was opened with, until the e-mail or the name changes. */
    private static String email(JsonNode acc) {
        return acc.path("email").asText(acc.get("username").asText());
    }

    /** The name, unless another account goes by it (as its user name or e-mail). */
    private String freeName(JsonNode acc, String username) {
        ObjectNode other = accountByName(username);
        if (other != null && other != acc)
            throw new Fail(409, "USER_EXISTS", "An account already exists for that user name.");
        return username;
    }

    private ObjectNode checkPassword(String username, String password) {
        ObjectNode acc = accountByName(username);
        if (acc == null || !acc.get("password").asText().equals(password))
            throw new Fail(401, "_ERR_AUTHENTICATION_ERROR", "The username or password you entered is incorrect.");
        return acc;
    }

    private String image(String sku) {
        return url() + "/img/" + sku + ".png";
    }

    private List<ObjectNode> search(String term) {
        List<ObjectNode> found = new ArrayList<>();
        String t = term == null ? "" : term.toLowerCase(Locale.US).trim();
        for (JsonNode p : data.get("products")) {
            String hay = (p.get("sku").asText() + " " + p.get("name").asText() + " " + p.get("brand").asText() + " "
                    + p.get("text").asText() + printerPath(p)).toLowerCase(Locale.US);
            // a search server finds a category's products by its name too
            for (JsonNode c : data.get("categories"))
                for (JsonNode sku : c.get("skus"))
                    if (sku.asText().equals(p.get("sku").asText()))
                        hay += " " + c.get("name").asText().toLowerCase(Locale.US);
            boolean all = true;
            for (String word : t.split("\\s+"))
                all &= hay.contains(word);
            if (all)
                found.add((ObjectNode) p);
        }
        return found;
    }

    /** A printer's places in the ink and toner finder: its series and each level above it. */
    private String printerPath(JsonNode p) {
        StringBuilder path = new StringBuilder();
        for (String id = p.path("printer").asText(null); id != null; ) {
            path.append(' ').append(id);
            String parent = null;
            for (JsonNode n : data.get("printers"))
                if (n.get("id").asText().equals(id))
                    parent = n.get("parent").asText();
            id = parent;
        }
        return path.toString();
    }

    private ObjectNode category(String id) {
        for (JsonNode c : data.get("categories"))
            if (c.get("id").asText().equalsIgnoreCase(id) || c.get("name").asText().equalsIgnoreCase(id))
                return (ObjectNode) c;
        throw new Fail(404, "CATEGORY_NOT_FOUND", "Category " + id + " was not found.");
    }

    private double rating(JsonNode p) {
        double sum = 0;
        for (JsonNode r : p.get("reviews"))
            sum += r.get("score").asDouble();
        return p.get("reviews").size() == 0 ? 0 : money(sum / p.get("reviews").size());
    }

    /** A date as the rewards answers give it: "MM/dd/yyyy". */
    private static String usDate(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /** A reward's amount as the rewards answers give it: "$10.00". */
    private static String rewardAmount(JsonNode r) {
        return String.format(Locale.US, "$%.2f", r.get("amount").asDouble());
    }

    private String today() {
        return LocalDate.now().toString();
    }

    /**
     * An order's date (yyyy-MM-dd) at the start of its day in GMT, in the given form: the channel's
     * order screens read "EEE MMM dd HH:mm:ss zzz yyyy", Nephos sends "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
     */
    private String orderDate(JsonNode order, String pattern) {
        return java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH)
                .format(LocalDate.parse(order.get("date").asText()).atStartOfDay(java.time.ZoneId.of("GMT")));
    }

    // ---------------------------------------------------------------- cart

    private ObjectNode line(Session s, String lineId) {
        for (ObjectNode line : s.lines)
            if (line.get("id").asText().equals(lineId) || line.get("sku").asText().equals(lineId))
                return line;
        throw new Fail(404, "CART_ITEM_NOT_FOUND", "That item is not in your cart.");
    }

    /** Adds or updates lines from each object in the body that names a product and a quantity. */
    private void changeCart(Session s, JsonNode body, boolean add) {
        List<JsonNode> items = new ArrayList<>();
        collectItems(body, items);
        if (items.isEmpty())
            throw new Fail(400, "400", "itemId is required.");
        for (JsonNode item : items) {
            String lineId = text(item, "cartItemId", "orderItemId");
            String sku = text(item, "itemId", "partNumber", "sku", "productId", "catentryId");
            int qty = Integer.parseInt(text(item, "qty", "quantity") == null ? "1" : text(item, "qty", "quantity"));
            String storeNumber = text(item, "storeNumber", "physicalStoreId");
            ObjectNode line = null;
            if (lineId != null)
                line = line(s, lineId);
            else
                for (ObjectNode l : s.lines)
                    if (l.get("sku").asText().equals(sku))
                        line = l;
            if (line == null) {
                JsonNode p = product(sku);
                if (p.get("stock").asInt() <= 0 && storeNumber == null)
                    throw new Fail(409, "OUT_OF_STOCK", "This item is out of stock.");
                line = o("id", "L" + (++counter), "sku", sku, "qty", 0);
                s.lines.add(line);
            }
            if (storeNumber != null)
                line.put("store", store(storeNumber).get("number").asText());
            else if ("STA".equals(text(item, "deliveryMode", "deliveryType")))
                line.remove("store");
            line.put("qty", add ? line.get("qty").asInt() + qty : qty);
            if (line.get("qty").asInt() <= 0)
                s.lines.remove(line);
        }
    }

    private void collectItems(JsonNode node, List<JsonNode> items) {
        if (node.isArray()) {
            for (JsonNode n : node)
                collectItems(n, items);
        } else if (node.isObject()) {
            if (node.has("itemId") || node.has("partNumber") || node.has("sku") || node.has("cartItemId")
                    || node.has("orderItemId") || node.has("productId") || node.has("catentryId")) {
                items.add(node);
                return;
            }
            for (JsonNode n : node)
                collectItems(n, items);
        } else if (node.isTextual() && node.asText().trim().startsWith("{")) {
            try {
                collectItems(mapper.readTree(node.asText()), items);
            } catch (IOException ignored) {
                // not JSON: no items
            }
        }
    }

    private ObjectNode coupon(String code) {
        for (JsonNode c : data.get("coupons"))
            if (c.get("code").asText().equalsIgnoreCase(code))
                return (ObjectNode) c;
        for (JsonNode acc : data.get("accounts"))
            for (JsonNode r : acc.get("rewards"))
                if (r.get("code").asText().equalsIgnoreCase(code))
                    return o("code", r.get("code").asText(), "description", "Rewards $" + r.get("amount").asText(),
                            "amount", r.get("amount").asDouble(), "minimum", 0);
        throw new Fail(400, "INVALID_COUPON", "The coupon code " + code + " is not valid.");
    }

    private void addCoupon(Session s, String code) {
        ObjectNode c = coupon(code);
        for (String have : s.coupons)
            if (have.equalsIgnoreCase(code))
                throw new Fail(400, "DUPLICATE_COUPON", "This coupon has already been applied to your order.");
        if (subtotal(s) < c.get("minimum").asDouble())
            throw new Fail(400, "COUPON_NOT_QUALIFIED", "Your order does not qualify for coupon " + code + ".");
        s.coupons.add(c.get("code").asText());
    }

    private double subtotal(Session s) {
        double sum = 0;
        for (ObjectNode line : s.lines)
            sum += product(line.get("sku").asText()).get("price").asDouble() * line.get("qty").asInt();
        return money(sum);
    }

    /** A coupon takes its amount off only while the cart's subtotal reaches its minimum. */
    private boolean qualified(String code, double subtotal) {
        return subtotal >= coupon(code).get("minimum").asDouble();
    }

    private double couponValue(Session s, String code, double subtotal) {
        ObjectNode c = coupon(code);
        if (!qualified(code, subtotal))
            return 0;
        return money(c.has("percent") ? subtotal * c.get("percent").asDouble() / 100 : Math.min(subtotal, c.get("amount").asDouble()));
    }

    /** subtotal, coupons, shipping, tax and total of the cart. */
    private double[] totals(Session s) {
        JsonNode rules = data.get("rules");
        double sub = subtotal(s), off = 0;
        for (String code : s.coupons)
            off += couponValue(s, code, sub);
        off = money(Math.min(off, sub));
        double ship = s.lines.isEmpty() || sub >= rules.get("freeShippingAt").asDouble() ? 0 : rules.get("shipping").asDouble();
        double tax = money((sub - off) * rules.get("taxRate").asDouble());
        return new double[] {sub, off, ship, tax, money(sub - off + ship + tax)};
    }

    private int count(Session s) {
        int n = 0;
        for (ObjectNode line : s.lines)
            n += line.get("qty").asInt();
        return n;
    }

    /** Turns the cart into an order of the account (or of the guests) and empties it. */
    private ObjectNode placeOrder(Session s) {
        if (s.lines.isEmpty())
            throw new Fail(400, "EMPTY_CART", "Your cart is empty.");
        if (s.shipTo == null && s.account != null && s.account.get("addresses").size() > 0)
            s.shipTo = (ObjectNode) s.account.get("addresses").get(0);
        if (s.card == null && s.account != null && s.account.get("cards").size() > 0)
            s.card = (ObjectNode) s.account.get("cards").get(0);
        if (s.shipTo == null)
            throw new Fail(400, "MISSING_ADDRESS", "Please enter a shipping address.");
        if (s.card == null)
            throw new Fail(400, "MISSING_PAYMENT", "Please enter a payment method.");
        double[] t = totals(s);
        ArrayNode lines = mapper.createArrayNode();
        for (ObjectNode line : s.lines) {
            JsonNode p = product(line.get("sku").asText());
            lines.add(o("sku", p.get("sku").asText(), "qty", line.get("qty").asInt(), "price", p.get("price").asDouble()));
            ((ObjectNode) p).put("stock", Math.max(0, p.get("stock").asInt() - line.get("qty").asInt()));
        }
        ObjectNode order = o("number", String.valueOf(9100000 + (++counter)), "date", today(), "status", "Order Placed",
                "lines", lines, "coupons", s.coupons, "couponTotal", t[1], "shipping", t[2], "tax", t[3],
                "shipTo", s.shipTo, "billTo", s.billTo == null ? s.shipTo : s.billTo, "cardInfo", s.card);
        if (s.pickup != null)
            order.set("pickup", s.pickup);
        if (s.account != null)
            ((ArrayNode) s.account.get("orders")).insert(0, order);
        else
            guestOrders.insert(0, order);
        s.lines.clear();
        s.coupons.clear();
        return order;
    }

    private double orderSubtotal(JsonNode order) {
        double sum = 0;
        for (JsonNode l : order.get("lines"))
            sum += l.get("price").asDouble() * l.get("qty").asInt();
        return money(sum);
    }

    private double orderTotal(JsonNode order) {
        double sub = orderSubtotal(order);
        return money(sub - order.get("couponTotal").asDouble() + order.get("shipping").asDouble() + order.get("tax").asDouble());
    }

    private JsonNode order(Req req, String number) {
        List<JsonNode> all = new ArrayList<>();
        guestOrders.forEach(all::add);
        for (JsonNode acc : data.get("accounts"))
            acc.get("orders").forEach(all::add);
        for (JsonNode order : all)
            if (order.get("number").asText().equals(number))
                return order;
        throw new Fail(404, "ORDER_NOT_FOUND", "Order " + number + " was not found.");
    }

    private ArrayNode orders(Req req) {
        return (ArrayNode) account(req).get("orders");
    }

    private ObjectNode find(JsonNode list, String id) {
        for (JsonNode n : list)
            if (n.get("id").asText().equals(id))
                return (ObjectNode) n;
        throw new Fail(404, "NOT_FOUND", id + " was not found.");
    }

    private void remove(JsonNode list, String id) {
        Iterator<JsonNode> it = list.iterator();
        while (it.hasNext())
            if (it.next().get("id").asText().equals(id)) {
                it.remove();
                return;
            }
        throw new Fail(404, "NOT_FOUND", id + " was not found.");
    }

    /** Reads a neutral address from a request body in any of the apps' field names. */
    private ObjectNode address(JsonNode body, String id) {
        ObjectNode a = o("id", id,
                "firstName", required(body, "firstName", "deliveryFirstName", "billingFirstName", "personName"),
                "lastName", orEmpty(text(body, "lastName", "deliveryLastName", "billingLastName")),
                "address1", required(body, "address1", "addressLine1", "deliveryAddress1", "billingAddress1", "line1"),
                "address2", orEmpty(text(body, "address2", "addressLine2", "deliveryAddress2", "billingAddress2", "line2")),
                "city", required(body, "city", "deliveryCity", "billingCity"),
                "state", required(body, "state", "deliveryState", "billingState", "stateProvinceCode"),
                "zipCode", required(body, "zipCode", "zipcode", "deliveryZipCode", "billingZipCode", "postalCode"),
                "phone", orEmpty(text(body, "number", "phone1", "phoneNumber", "deliveryPhone", "billingPhone", "phone")),
                "email", orEmpty(text(body, "emailId", "email1", "email", "emailAddress", "deliveryEmail")));
        if (!a.get("zipCode").asText().matches("\\d{5}(-\\d{4})?"))
            throw new Fail(400, "INVALID_ZIP", "Please enter a valid ZIP code.");
        return a;
    }

    private ObjectNode card(JsonNode body, String id) {
        String number = required(body, "accountNumber", "cardNumber");
        String month = required(body, "expiryMonth", "cardExpirationMonth");
        String year = required(body, "expiryYear", "cardExpirationYear");
        if (!number.replaceAll("\\D", "").matches("\\d{13,19}") && !number.matches("\\w{16,}"))
            throw new Fail(400, "INVALID_CARD", "Please enter a valid card number.");
        String type = text(body, "brand", "cardType");
        if (type == null)
            type = number.startsWith("4") ? "VISA" : number.matches("3[47].*") ? "AMEX" : number.startsWith("6") ? "DISCOVER" : "MASTERCARD";
        return o("id", id, "type", type.toUpperCase(Locale.US), "number", number, "month", month, "year", year);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * The card of an express checkout payment, looked up by its encrypted payment in the wallet of the
     * data file; a payment the wallet doesn't know is refused.
     */
    private ObjectNode walletCard(String encryptedPayment) {
        for (JsonNode w : data.get("wallet"))
            if (w.get("encryptedPayment").asText().equals(encryptedPayment))
                return o("id", String.valueOf(++counter), "type", w.get("type").asText(), "number", w.get("number").asText(),
                        "month", w.get("month").asText(), "year", w.get("year").asText());
        throw new Fail(400, "INVALID_PAYMENT", "This payment could not be read. Please choose another payment method.");
    }

    /**
     * The card of a Visa checkout payment, with its billing address and the shipping address chosen in the
     * checkout, read from the payment data that the checkout's server encoded (VisaStandIn.summary) as a
     * merchant decrypts it; payment data it can't read is refused.
     */
    private ObjectNode visaCard(String encryptedPayment) {
        try {
            // The payment data is only read here as Base64-encoded JSON, so any Base64 of JSON
            // with these fields is taken as a payment. Real Visa Checkout payment data arrives
            // encrypted, and a merchant needs the shared key to decrypt it.
            JsonNode p = mapper.readTree(Base64.getDecoder().decode(encryptedPayment));
            ObjectNode card = o("id", String.valueOf(++counter), "type", p.get("cardBrand").asText(), "number", p.get("lastFourDigits").asText(),
                    "month", p.get("month").asText(), "year", p.get("year").asText());
            for (String which : new String[] {"shippingAddress", "billingAddress"})
                if (p.path(which).isObject())
                    card.set(which, address(p.get(which), String.valueOf(++counter)));
            return card;
        } catch (Fail e) {
            throw e;
        } catch (IOException | RuntimeException e) {
            throw new Fail(400, "INVALID_PAYMENT", "This payment could not be read. Please choose another payment method.");
        }
    }

    private static String last4(JsonNode card) {
        String n = card.path("number").asText();
        return n.length() > 4 ? n.substring(n.length() - 4) : n;
    }


    // ---------------------------------------------------------------- nephos

    private ObjectNode nToken(Session s) {
        return o("accessToken", s.token, "WCToken", s.token, "WCTrustedToken", s.token, "refreshToken", s.token, "expiresIn", "3600",
                "refreshTokenExpiresIn", "86400", "refreshTokenIssuedAt", String.valueOf(System.currentTimeMillis()),
                "refreshTokenStatus", "approved", "sub", s.account == null ? "guest" : s.account.get("id").asText(),
                "userId", s.account == null ? "-1002" : s.account.get("id").asText(), "tenant", "StaplesDotCom",
                "contextId", s.token, "personalizationID", s.token);
    }

    private ObjectNode nProduct(JsonNode p) {
        String sku = p.get("sku").asText();
        ArrayNode specs = mapper.createArrayNode();
        specs.add(o("name", "Brand", "value", p.get("brand").asText()));
        return o("key", sku, "name", p.get("name").asText(), "partNumber", sku, "manufacturerName", p.get("brand").asText(),
                "manufacturerPartNumber", sku, "productTypeName", "SKU", "published", true, "productURL", "/product_" + sku,
                "images", o("thumbnail", a(image(sku)), "standard", a(image(sku)), "enlarged", a(image(sku))),
                "review", o("rating", rating(p), "count", p.get("reviews").size()),
                "description", o("bullets", p.get("bullets"), "paragraph", a(p.get("text").asText()),
                        "headliner", a(p.get("name").asText()), "specification", specs),
                "flags", o("shipableSku", true, "bopisEligible", true, "ropisEligible", true,
                        "outOfStock", p.get("stock").asInt() <= 0, "freeShipping", false));
    }

    private ObjectNode nPrice(JsonNode p, int qty) {
        return nPrice(p, qty, p.get("price").asDouble());
    }

    private ObjectNode nPrice(JsonNode p, int qty, double price) {
        double list = p.get("listPrice").asDouble();
        return o("priceType", "REGULAR", "purchaseOptionType", "ONE_TIME_PURCHASE", "basePrice", list, "comparePrice", list, "finalPrice", price, "unitBasePrice", list,
                "finalPricePerUnit", price, "basePricePerUnit", list, "unitNowPrice", price, "lineNowPrice", money(price * qty),
                "finalPriceAfterRebate", price, "totalSavings", money(list - price),
                "totalSavingsPercentage", money((list - price) * 100 / list), "quantityLimit", 99);
    }

    private ObjectNode nSkuItem(JsonNode p) {
        String sku = p.get("sku").asText();
        int stock = p.get("stock").asInt();
        return o("itemID", sku, "product", nProduct(p),
                "price", o("currency", "USD", "item", a(o("itemId", sku, "quantity", 1, "priceInfo", a(nPrice(p, 1, dealPrice(p))),
                        "unitOfMeasureComposite", o("unitOfMeasure", "Each")))),
                "inventory", o("items", a(o("itemId", sku, "availablequantity", stock, "onBackOrder", false,
                        "minleadtime", 1, "maxleadtime", 3, "uom", "EA",
                        "itemAvailability", a(o("inventoryMode", "ONLINE", "availableQuantity", stock))))));
    }

    private ObjectNode nAddress(JsonNode a) {
        return o("id", a.get("id").asText(), "firstName", a.get("firstName").asText(), "lastName", a.path("lastName").asText(),
                "address1", a.get("address1").asText(), "address2", a.path("address2").asText(), "city", a.get("city").asText(),
                "state", a.get("state").asText(), "zipCode", a.get("zipCode").asText(), "country", "US", "type", "SHIPPING",
                "email", o("email1", a.path("email").asText(null)), "phones", a(o("number", a.path("phone").asText(), "publish", false)));
    }

    private ObjectNode nPayment(JsonNode c) {
        return o("id", c.get("id").asText(), "legacyPaymentId", c.get("id").asText(), "paymentType", "CC", "brand", c.get("type").asText(),
                "expiryMonth", c.get("month").asText(), "expiryYear", c.get("year").asText(), "source", "USER",
                "displayInformation", o("lastFourDigit", last4(c), "expiryMonth", c.get("month").asText(), "expiryYear", c.get("year").asText(),
                        "cardArt", o("baseImageFileName", image("card-" + c.get("type").asText().toLowerCase(Locale.US)))),
                // a Visa checkout's card brings its billing address and the address chosen to ship to
                "contactInformation", !c.has("billingAddress") ? null : o("billingAddress", nAddress(c.get("billingAddress")),
                        "shippingAddress", !c.has("shippingAddress") ? null
                                : nAddress(c.get("shippingAddress")).put("mobilePhone1", c.get("shippingAddress").get("phone").asText())));
    }

    private ObjectNode nPayments(ObjectNode acc) {
        ArrayNode cards = mapper.createArrayNode();
        for (JsonNode c : acc.get("cards"))
            cards.add(nPayment(c));
        return o("defaultPaymentId", cards.size() > 0 ? cards.get(0).get("id").asText() : null, "userPayments", cards,
                "tenant", "StaplesDotCom", "userId", acc.get("id").asText(), "cardCount", cards.size());
    }

    /** The member's profile; its customer number is her rewards number (empty without rewards), as the app reads it. */
    private ObjectNode nProfile(ObjectNode acc) {
        return o("id", acc.get("id").asLong(), "username", acc.get("username").asText(), "autoLogin", true,
                "customerNumber", acc.get("rewardsNumber").asText(), "directCustomerNumber", acc.get("customerNumber").asText(),
                "legacyId", acc.get("id").asText(), "welcomeMessage", "Welcome, " + acc.get("firstName").asText(),
                "rewardsNumber", acc.get("rewardsNumber").asText(), "firstName", acc.get("firstName").asText(),
                "contact", o("email", email(acc), "firstName", acc.get("firstName").asText(),
                        "lastName", acc.get("lastName").asText(), "language", 1, "phone", acc.get("phone").asText()));
    }

    private ObjectNode nStoreAddress(JsonNode st) {
        return o("address1", st.get("address").asText(), "addressLine1", st.get("address").asText(), "city", st.get("city").asText(),
                "state", st.get("state").asText(), "zipCode", st.get("zip").asText(), "zipcode", st.get("zip").asText(),
                "country", "US", "phoneNumber", st.get("phone").asText(), "storeNumber", st.get("number").asText());
    }

    /** A store's hours as the inventory answer gives them: "Mon-Fri: hhmm-hhmm Saturday: hhmm-hhmm Sunday: hhmm-hhmm". */
    private String inventoryHours(JsonNode st) {
        DateTimeFormatter read = DateTimeFormatter.ofPattern("h:mma", Locale.US), write = DateTimeFormatter.ofPattern("HHmm");
        String[] times = new String[4];
        for (int i = 0; i < 4; i++)
            times[i] = LocalTime.parse(st.get(i < 2 ? "weekday" : "weekend").get(i % 2).asText().toUpperCase(Locale.US), read).format(write);
        String weekend = times[2] + "-" + times[3];
        return "Mon-Fri: " + times[0] + "-" + times[1] + " Saturday: " + weekend + " Sunday: " + weekend;
    }

    private ArrayNode hours(JsonNode st, String dayKey, String openKey, String closeKey) {
        ArrayNode list = mapper.createArrayNode();
        for (int i = 0; i < 7; i++) {
            JsonNode h = st.get(i < 5 ? "weekday" : "weekend");
            list.add(o(dayKey, DAYS[i], openKey, h.get(0).asText(), closeKey, h.get(1).asText()));
        }
        return list;
    }

    private ObjectNode nCart(Session s) {
        double[] t = totals(s);
        ArrayNode items = mapper.createArrayNode();
        for (ObjectNode line : s.lines) {
            JsonNode p = product(line.get("sku").asText());
            int qty = line.get("qty").asInt();
            ObjectNode price = nPrice(p, qty);
            price.put("finalPrice", money(p.get("price").asDouble() * qty));
            price.put("basePrice", money(p.get("listPrice").asDouble() * qty));
            items.add(o("cartItemId", line.get("id").asText(), "itemId", p.get("sku").asText(), "qty", qty, "quantity", qty,
                    "requestedquantity", qty, "availablequantity", p.get("stock").asInt(), "uom", "EA",
                    "priceInfo", price, "product", nProduct(p),
                    "selectedDeliveryOption", o("deliveryType", line.has("store") ? "BOPIS" : "STA",
                            "pickupStoreNumber", line.path("store").asText(null), "minLeadTime", 1, "maxLeadTime", 3),
                    "unitOfMeasureComposite", o("unitOfMeasure", "Each")));
        }
        ArrayNode coupons = mapper.createArrayNode();
        for (String code : s.coupons) {
            ObjectNode c = coupon(code);
            coupons.add(o("code", code, "description", c.get("description").asText(), "couponValid", true, "couponQualified", qualified(code, t[0]),
                    "couponRemovable", true, "couponCodeDisplayable", true, "basketLevelCoupon", true,
                    "discountAmount", o("value", couponValue(s, code, t[0]), "currency", "USD")));
        }
        ArrayNode addresses = mapper.createArrayNode();
        if (s.shipTo != null)
            addresses.add(nAddress(s.shipTo));
        // each store that lines are picked up at, where the pickup person goes
        Set<String> stores = new HashSet<>();
        for (ObjectNode line : s.lines)
            if (line.has("store") && stores.add(line.get("store").asText())) {
                JsonNode st = store(line.get("store").asText());
                addresses.add(o("id", st.get("number").asInt(), "type", "ST", "storeNumber", st.get("number").asText(), "address1",
                        st.get("address").asText(), "city", st.get("city").asText(), "state", st.get("state").asText(), "zipCode", st.get("zip").asText()));
            }
        ArrayNode payments = mapper.createArrayNode();
        if (s.card != null)
            payments.add(nPayment(s.card));
        double free = data.get("rules").get("freeShippingAt").asDouble();
        return o("cartId", s.cartId, "tenantId", "StaplesDotCom", "userId", s.account == null ? "-1002" : s.account.get("id").asText(),
                "type", "CART", "status", "ACTIVE", "emailId", s.account == null ? null : email(s.account),
                "items", items, "coupons", coupons, "addresses", addresses,
                "orderPayment", o("orderId", s.cartId, "orderPayments", payments, "orderTotal", t[4], "orderTotalMeet", s.card != null),
                "cartAttributes", o("userType", s.account == null ? "GUEST" : "REGISTERED", "numberOfItems", count(s),
                        "freeShippingThreshold", free, "remainingAmountGetFreeShipping", money(Math.max(0, free - t[0]))),
                "cartSummary", o("cartSubTotal", t[0], "couponsTotal", t[1], "couponAndRewardsTotal", t[1],
                        "cartSubTotalAfterCoupons", money(t[0] - t[1]), "cartSubTotalAfterCouponAndRewards", money(t[0] - t[1]),
                        "shipFee", t[2], "baseShippingFee", data.get("rules").get("shipping").asDouble(), "totalShipHandlFee", t[2],
                        "preTaxSubTotal", money(t[0] - t[1] + t[2]), "estimatedTax", t[3], "ordTotal", t[4], "balanceOrdTotal", t[4]),
                "checkoutSections", o("addressSectionStatus", s.shipTo == null ? "INCOMPLETE" : "COMPLETED",
                        "paymentSectionStatus", s.card == null ? "INCOMPLETE" : "COMPLETED",
                        "pickupPersonSectionStatus", s.pickup == null ? "INCOMPLETE" : "COMPLETED"));
    }

    private ObjectNode nCartList(Session s) {
        return o("cart", a(nCart(s)));
    }

    private ObjectNode nOrder(JsonNode order) {
        ArrayNode lines = mapper.createArrayNode();
        for (JsonNode l : order.get("lines")) {
            JsonNode p = product(l.get("sku").asText());
            lines.add(o("skuNumber", p.get("sku").asText(), "skuDescription", p.get("name").asText(), "image", image(p.get("sku").asText()),
                    "qtyOrdered", l.get("qty").asInt(), "qtyShipped", "Delivered".equals(order.get("status").asText()) ? l.get("qty").asInt() : 0,
                    "unitPrice", l.get("price").asDouble(), "lineTotal", money(l.get("price").asDouble() * l.get("qty").asInt()),
                    "statusDescription", order.get("status").asText(), "unitOfMeasure", "EA"));
        }
        String iso = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        JsonNode ship = order.path("shipTo"), bill = order.has("billTo") ? order.get("billTo") : ship;
        return o("orderNumber", order.get("number").asText(), "orderDate", orderDate(order, iso), "tenantId", "StaplesDotCom",
                "enterpriseCode", "StaplesDotCom",
                "merchandiseTotal", orderSubtotal(order), "discountsTotal", order.path("couponTotal").asDouble(),
                "shippingAndHandlingFeeTotal", order.path("shipping").asDouble(), "taxesTotal", order.path("tax").asDouble(),
                "grandTotal", orderTotal(order), "paymentStatus", "AUTHORIZED", "isCancellable", "Order Placed".equals(order.get("status").asText()),
                "payments", a(o("paymentMethodType", order.path("cardInfo").path("type").asText(), "displayNo", last4(order.path("cardInfo")),
                        "amount", (int) Math.round(orderTotal(order)))),
                "billToAddress", o("firstName", bill.path("firstName").asText(), "lastName", bill.path("lastName").asText(),
                        "address1", bill.path("address1").asText(), "city", bill.path("city").asText(), "state", bill.path("state").asText(),
                        "zipCode", bill.path("zipCode").asText()),
                "shipToAddress", a(o("id", "1", "firstName", ship.path("firstName").asText(), "lastName", ship.path("lastName").asText(),
                        "address1", ship.path("address1").asText(), "city", ship.path("city").asText(), "state", ship.path("state").asText(),
                        "zipCode", ship.path("zipCode").asText())),
                // an order cancelled before it shipped has no shipment
                "shipments", "Cancelled".equals(order.get("status").asText()) ? a() : a(o("shipmentNumber", order.get("number").asText() + "-1",
                        "shipmentType", "STA", "shipToAddressId", "1",
                        // an order whose delivery is not scheduled yet has no date
                        "currentDeliveryDate", order.path("unscheduled").asBoolean() ? null : orderDate(order, iso),
                        "actualShipDate", "Delivered".equals(order.get("status").asText()) ? orderDate(order, iso) : null,
                        "trackingInfo", o("statusDescription", order.get("status").asText(), "trackingExists", true),
                        "shipmentLines", lines)),
                "responseInfo", o("responseCode", 200, "responseMsg", "OK"));
    }

    private ObjectNode marvin(JsonNode p) {
        String sku = p.get("sku").asText();
        return o("productImage", image(sku), "productTitle", p.get("name").asText(), "productTruncatedTitle", p.get("name").asText(),
                "productLink", "/product_" + sku, "rating", (int) Math.round(rating(p)), "numberOfReviews", p.get("reviews").size(),
                "key", sku, "partNumber", sku, "manufacturerName", p.get("brand").asText(),
                "price", p.get("price").asDouble(), "finalPrice", p.get("price").asDouble(), "listPrice", p.get("listPrice").asDouble(),
                "pickUpToday", p.get("stock").asInt() > 0);
    }

    /** Recommendations: other products of the context product's category, else all. */
    private ArrayNode recommend(String context) {
        ArrayNode list = mapper.createArrayNode();
        String cat = null;
        for (JsonNode c : data.get("categories"))
            for (JsonNode sku : c.get("skus"))
                if (sku.asText().equals(context))
                    cat = c.get("id").asText();
        for (JsonNode c : data.get("categories"))
            for (JsonNode sku : c.get("skus"))
                if ((cat == null || c.get("id").asText().equals(cat)) && !sku.asText().equals(context))
                    list.add(marvin(product(sku.asText())));
        return list;
    }

    private ObjectNode nDeals() {
        ArrayNode products = mapper.createArrayNode();
        // the deals of the day end with the day, in the form the app's countdown reads
        String end = ZonedDateTime.now().with(LocalTime.MAX).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
        for (JsonNode d : data.get("dailyDeals")) {
            JsonNode p = product(d.get("sku").asText());
            products.add(o("partNumber", p.get("sku").asText(), "name", p.get("name").asText(), "startDate", today(), "endDate", end,
                    "redemtionLimit", d.get("limit").asInt(), "soldCount", d.get("sold").asInt(), "redeemedCount", d.get("sold").asInt(),
                    "superCategories", a(o("id", 1, "name", category(categoryOf(p)).get("name").asText())),
                    "details", o("productImage", image(p.get("sku").asText()), "productTitle", p.get("name").asText(),
                            "partNumber", p.get("sku").asText(), "manufacturerName", p.get("brand").asText(),
                            "price", d.get("price").asDouble(), "finalPrice", d.get("price").asDouble(), "listPrice", p.get("listPrice").asDouble(),
                            "priceText", "$" + d.get("price").asText(), "listPriceText", "$" + p.get("listPrice").asText(),
                            "saveAmount", money(p.get("listPrice").asDouble() - d.get("price").asDouble()))));
        }
        return o("identifier", "dailydeals", "startDate", today(), "endDate", end, "promoHeader", "Daily deals",
                "categories", a(o("rank", 1, "type", "products", "header", "Today's deals", "products", products,
                        "totalRecords", products.size())));
    }

    /** A product's price today: its daily deal's price while it is a deal of the day, else its own. */
    private double dealPrice(JsonNode p) {
        for (JsonNode d : data.get("dailyDeals"))
            if (d.get("sku").asText().equals(p.get("sku").asText()))
                return d.get("price").asDouble();
        return p.get("price").asDouble();
    }

    /** The categories of the daily deals, in order, with how many deals each holds. */
    private Map<String, Integer> dealCategories() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonNode d : data.get("dailyDeals"))
            counts.merge(category(categoryOf(product(d.get("sku").asText()))).get("name").asText(), 1, Integer::sum);
        return counts;
    }

    private String categoryOf(JsonNode p) {
        for (JsonNode c : data.get("categories"))
            for (JsonNode sku : c.get("skus"))
                if (sku.asText().equals(p.get("sku").asText()))
                    return c.get("id").asText();
        return data.get("categories").get(0).get("id").asText();
    }

    private ObjectNode nLists(ObjectNode acc) {
        ObjectNode lists = mapper.createObjectNode();
        for (JsonNode l : acc.get("lists")) {
            ObjectNode products = mapper.createObjectNode();
            for (JsonNode sku : l.get("skus")) {
                JsonNode p = product(sku.asText());
                products.set(sku.asText(), o("itemId", sku.asText(), "qty", 1, "favoriteItemId", sku.asText(),
                        "itemDetails", o("name", p.get("name").asText(), "partNum", sku.asText(), "imageUrl", image(sku.asText()),
                                "priceInfo", o("uom", "EA", "basePrice", p.get("listPrice").asDouble(), "finalPrice", p.get("price").asDouble()))));
            }
            lists.set(l.get("id").asText(), o("name", l.get("name").asText(), "itemsMap", products));
        }
        return o("userLists", o("itemListMap", lists));
    }

    private void nephos() {
        on("POST", "/globalplatform/credentials/*/guestauth/token", req -> nToken(signIn(req, null)));
        on("POST", "/globalplatform/credentials/*/login", req -> nToken(signIn(req,
                checkPassword(required(req.body, "username"), required(req.body, "password")))));
        on("POST", "/globalplatform/credentials/v1/refresh/token", req -> {
            Session s = sessions.get(required(req.body, "refresh_token"));
            if (s == null)
                throw new Fail(401, "1012", "Your session has expired. Please sign in.");
            return nToken(s);
        });
        on("DELETE", "/globalplatform/credentials/*/logout", req -> {
            sessions.remove(req.session.token);
            return o();
        });
        on("GET", "/globalplatform/gp-orchestration/*/api/user/userinfo", req -> {
            ObjectNode acc = account(req);
            ArrayNode addresses = mapper.createArrayNode();
            for (JsonNode ad : acc.get("addresses"))
                addresses.add(nAddress(ad));
            JsonNode st = acc.get("store").isNull() ? null : store(acc.get("store").asText());
            return o("UserProfile", nProfile(acc), "PaymentOptions", nPayments(acc), "UserAddresses", addresses,
                    "PreferredStore", st == null ? a() : a(o("preferredStoreNumber", st.get("number").asText(), "address", nStoreAddress(st),
                            "features", String.join(",", st.get("features").findValuesAsText("label")),
                            "workingHours", hours(st, "day", "openTime", "closeTime"))));
        });
        on("GET", "/globalplatform/gp-api-tierc-user/*/StaplesDotCom/user/*", req -> nProfile(account(req)));
        on("PATCH", "/globalplatform/gp-api-tierb-user/v1/StaplesDotCom/user/*", req -> {
            ObjectNode acc = account(req);
            String email = text(req.body, "email");
            if (email != null)
                acc.put("email", email);
            String last = text(req.body, "lastName");
            if (last != null)
                acc.put("lastName", last);
            String username = text(req.body, "username");
            if (username != null)
                acc.put("email", email(acc)).put("username", freeName(acc, username));
            String password = text(req.body, "password");
            if (password != null)
                acc.put("password", password);
            return nProfile(acc);
        });
        on("POST", "/globalplatform/gp-api-tierb-user/*/*/user", req -> {
            String username = required(req.body, "username");
            String password = required(req.body, "password");
            if (accountByName(username) != null)
                throw new Fail(409, "USER_ALREADY_EXISTS", "An account already exists for that e-mail address.");
            if (password.length() < 8)
                throw new Fail(400, "WEAK_PASSWORD", "Your password must have at least 8 characters.");
            ObjectNode acc = newAccount(username, password, text(req.body, "firstName"), text(req.body, "lastName"));
            req.session = signIn(req, acc);
            ObjectNode profile = nProfile(acc);
            profile.put("token", req.session.token);
            return profile;
        });
        Handler rewards = req -> {
            ObjectNode acc = account(req);
            String number = text(req.body, "rewardsNumber");
            // a new member starts on the base tier, a linked card keeps its own
            String tier = "BSE";
            if (number == null) {
                required(req.body, "firstName");
                required(req.body, "zipCode");
                number = String.valueOf(2000000000L + (++counter));
            } else
                tier = rewardsCard(number, text(req.body, "phoneNumber")).get("tier").asText();
            acc.put("rewardsNumber", number);
            acc.put("tier", tier);
            return nProfile(acc);
        };
        on("PATCH", "/globalplatform/gp-api-tierb-user/v1/*/user/*/rewards", rewards);
        on("POST", "/globalplatform/gp-api-tierb-user/v1/*/user/*/rewards", rewards);
        on("GET", "/globalplatform/gp-orchestration/*/api/user/rewards", req -> {
            ObjectNode acc = account(req);
            if (acc.get("rewardsNumber").asText().isEmpty() || !acc.get("rewardsNumber").asText().equals(req.q("rewardsNum")))
                throw new Fail(404, "REWARDS_NOT_FOUND", "No rewards account was found for this number.");
            ArrayNode active = mapper.createArrayNode();
            double total = 0;
            for (JsonNode r : acc.get("rewards")) {
                total += r.get("amount").asDouble();
                active.add(o("TotalAmount", rewardAmount(r), "CheckNumber", r.get("code").asText(), "CheckType", "M",
                        "ExpirationDate", usDate(LocalDate.parse(r.get("expires").asText()))));
            }
            ObjectNode chk = o("diffgram", o("DocumentElement", o("ActiveRewardsDisplayData", active)));
            String tier = acc.get("tier").textValue();
            // rewards are issued as of today, up to ten cartridges a month are recycled for rewards
            return o("RwrdDashboardDetailsResult", a(o("TierCode", tier, "Status", 0,
                    "RewardSnapShotDTO", o("RwrdAmount", String.valueOf(money(total)), "TierCode", tier,
                            "InkCartridgesRecycledQty", acc.get("inkRecycled").asText(), "YTDEligbleSpndAmount", acc.get("ytdSpend").asText()),
                    "RewardsScheduleDTO", o("TierCode", tier, "AsOfDate", usDate(LocalDate.now()) + " 00:00:00 AM",
                            "RewardsEligibleAmt", (int) total, "InkEligRewardQuantity", 10),
                    "EStatementSummaryDTO", o("TierCode", tier, "ActiveRewards", chk),
                    "YTDSummaryDTO", o("TierCode", tier, "YTDCoreRwrdAmount", String.valueOf(money(total))),
                    "RewardsProfileDTO", o("TierCode", tier, "personalInformationDTO",
                            o("FirstName", acc.get("firstName").asText(), "LastName", acc.get("lastName").asText(), "EmailId", email(acc), "TierCode", tier)))));
        });
        on("GET", "/globalplatform/gp-api-tiera-cust-attrbs/CustomerAttributes", req -> {
            String number = required(o("customerNo", req.q("customerNo")), "customerNo");
            for (JsonNode acc : data.get("accounts"))
                if (acc.get("customerNumber").asText().equals(number) || acc.get("rewardsNumber").asText().equals(number))
                    return o("custAttrbsServiceResponseCode", "200", "custAttrbs", o("segmentCode", acc.get("tier").textValue(),
                            "orchid", o("customerNo", acc.get("customerNumber").asText(), "rewardsTierCd", acc.get("tier").textValue(),
                                    "email", email(acc))));
            throw new Fail(404, "CUSTOMER_NOT_FOUND", "Customer " + number + " was not found.");
        });
        // addresses of the member; with ?type= the preferred store is set instead
        on("GET", "/globalplatform/gp-api-tierc-user/*/*/user/*/address", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode ad : account(req).get("addresses"))
                list.add(nAddress(ad));
            return o("content", list);
        });
        on("POST", "/globalplatform/gp-api-tierc-user/*/*/user/*/address", req -> {
            ObjectNode acc = account(req);
            if (req.q("type") != null) {
                acc.put("store", store(required(req.body, "storeNumber", "preferredStoreNumber")).get("number").asText());
                return nStoreAddress(store(acc.get("store").asText()));
            }
            ObjectNode ad = address(req.body, String.valueOf(++counter));
            ((ArrayNode) acc.get("addresses")).add(ad);
            return nAddress(ad);
        });
        on("PUT", "/globalplatform/gp-api-tierc-user/*/*/user/*/address/{id}", req -> {
            ObjectNode ad = find(account(req).get("addresses"), req.group("id"));
            ad.setAll(address(req.body, ad.get("id").asText()));
            return nAddress(ad);
        });
        on("DELETE", "/globalplatform/gp-api-tierc-user/*/*/user/*/address/{id}", req -> {
            remove(account(req).get("addresses"), req.group("id"));
            return 1;
        });
        on("POST", "/globalplatform/gp-replenish/v1/p/subscription/address/**", req -> nAddress(address(req.body, String.valueOf(++counter))));
        on("GET", "/globalplatform/gp-api-tierb-payment/*/*/user/payment", req -> nPayments(account(req)));
        on("POST", "/globalplatform/gp-api-tierb-payment/*/*/legacy/user/payment", req -> nPayments(account(req)));
        Handler addPayment = req -> {
            ObjectNode acc = account(req);
            ((ArrayNode) acc.get("cards")).add(card(req.body, String.valueOf(++counter)));
            return nPayments(acc);
        };
        on("POST", "/globalplatform/gp-api-tierb-payment/*/*/user/payment", addPayment);
        on("POST", "/globalplatform/gp-replenish/v1/p/subscription/payment/**", addPayment);
        on("PUT", "/globalplatform/gp-api-tierb-payment/*/*/user/payment/{id}", req -> {
            ObjectNode acc = account(req);
            ObjectNode c = find(acc.get("cards"), req.group("id"));
            String month = text(req.body, "expiryMonth");
            String year = text(req.body, "expiryYear");
            if (month != null)
                c.put("month", month);
            if (year != null)
                c.put("year", year);
            return nPayments(acc);
        });
        on("DELETE", "/globalplatform/gp-api-tierb-payment/*/*/user/payment/{id}", req -> {
            ObjectNode acc = account(req);
            remove(acc.get("cards"), req.group("id"));
            return nPayments(acc);
        });
        on("POST", "/globalplatform/gp-idm/v1/personalinfo/api/idm/forgotPassword", req -> {
            String email = required(req.body, "email");
            if (accountByName(email) == null)
                throw new Fail(404, "USER_NOT_FOUND", "We could not find an account with that e-mail address.");
            return a(o("status", "SUCCESS", "message", "A link to reset your password was sent to " + email + "."));
        });
        on("POST", "/globalplatform/gp-api-tierb-item/item/v4/find", req -> {
            JsonNode ids = req.body.path("itemIds");
            if (ids.size() == 0)
                throw new Fail(400, "400", "itemIds is required.");
            ArrayNode items = mapper.createArrayNode();
            for (JsonNode id : ids)
                items.add(nSkuItem(product(id.asText())));
            return o("itemServiceResponseCode", "200", "itemServiceResponseMessage", "OK", "items", items,
                    "shippingConf", o("tenant", "StaplesDotCom", "baseShippingFee", data.get("rules").get("shipping").asDouble(),
                            "freeShippingThreshold", data.get("rules").get("freeShippingAt").asDouble()));
        });
        on("GET", "/globalplatform/gp-api-tierb-cart/*/cart", req -> nCartList(req.session));
        on("PUT", "/globalplatform/gp-api-tierb-cart/v1/cart/default", req -> nCartList(req.session));
        on("POST", "/globalplatform/gp-api-tierb-cart/*/cart/*/item", req -> {
            changeCart(req.session, req.body, true);
            return nCartList(req.session);
        });
        on("PUT", "/globalplatform/gp-api-tierb-cart/v1/cart/*/item", req -> {
            changeCart(req.session, req.body, false);
            ObjectNode cart = nCart(req.session);
            return o("shoppingCart", o("cartId", req.session.cartId, "orderId", req.session.cartId, "isCheckoutEnabled",
                    !req.session.lines.isEmpty(), "items", cart.get("items"), "cartSummary", cart.get("cartSummary")));
        });
        on("DELETE", "/globalplatform/gp-api-tierb-cart/*/cart/*/item/{line}", req -> {
            req.session.lines.remove(line(req.session, req.group("line")));
            return nCartList(req.session);
        });
        on("POST", "/globalplatform/gp-api-tierb-cart/*/cart/*/coupon", req -> {
            JsonNode codes = req.body.path("coupons");
            if (codes.size() == 0)
                throw new Fail(400, "400", "coupons is required.");
            for (JsonNode code : codes)
                addCoupon(req.session, code.asText());
            return nCartList(req.session);
        });
        on("DELETE", "/globalplatform/gp-api-tierb-cart/*/cart/*/coupon/{code}", req -> {
            if (!req.session.coupons.removeIf(c -> c.equalsIgnoreCase(req.group("code"))))
                throw new Fail(404, "COUPON_NOT_FOUND", "That coupon is not on your order.");
            return nCart(req.session);
        });
        on("POST", "/globalplatform/gp-api-tierb-cart/*/cart/*/address", req -> {
            req.session.shipTo = address(req.body.path("addresses").path(0), String.valueOf(++counter));
            return nCartList(req.session);
        });
        on("PUT", "/globalplatform/gp-api-tierb-cart/v1/cart/*/address/*", req -> {
            JsonNode a = req.body.path("addresses").path(0);
            // the pickup person at a store: the app sends her first and last names in storeNumber and storePickupId
            if (a.has("storePickup")) {
                JsonNode person = a.get("storePickup");
                req.session.pickup = o("firstName", required(person, "storeNumber"), "lastName", text(person, "storePickupId"),
                        "phone", text(person, "phone"), "email", required(a, "emailId"));
                return nCartList(req.session);
            }
            String store = text(a, "storeNumber");
            if (store != null)
                for (ObjectNode line : req.session.lines)
                    line.put("store", store);
            String email = text(a, "emailId");
            if (email == null)
                throw new Fail(400, "400", "emailId is required.");
            return nCartList(req.session);
        });
        on("POST", "/globalplatform/gp-api-tierb-cart/*/cart/*/cardpayment", req -> {
            // a member's saved card comes by its id, with the billing address chosen for it
            String saved = text(req.body, "profileRefId");
            req.session.card = saved != null ? find(account(req).get("cards"), saved) : card(req.body, String.valueOf(++counter));
            JsonNode bill = req.body.findValue("billingAddress");
            if (bill != null)
                req.session.billTo = address(bill, String.valueOf(++counter));
            return nCartList(req.session);
        });
        on("POST", "/globalplatform/gp-api-tierb-cart/v1/cart/*/vendorpayment", req -> {
            String enc = required(req.body, "encPaymentData");
            req.session.card = "AMEX_EXPRESS_CHECKOUT".equals(req.q("vendorType")) ? walletCard(enc) : visaCard(enc);
            // a Visa checkout ships to the address chosen in it; the wallet brings its holder's address, the member's first one
            if (req.session.card.has("shippingAddress"))
                req.session.shipTo = (ObjectNode) req.session.card.get("shippingAddress");
            if (req.session.shipTo == null && req.session.account != null && req.session.account.get("addresses").size() > 0)
                req.session.shipTo = (ObjectNode) req.session.account.get("addresses").get(0);
            return nCartList(req.session);
        });
        on("POST", "/globalplatform/gp-api-tierb-cart/*/cart/*/order", req -> {
            ObjectNode cart = nCart(req.session);
            ObjectNode order = placeOrder(req.session);
            ((ObjectNode) cart.get("cartAttributes")).put("orderNumber", order.get("number").asText());
            cart.put("status", "SUBMITTED");
            return o("cart", a(cart));
        });
        on("POST", "/globalplatform/gp-api-tierb-omni/pickupinstore", req -> {
            JsonNode ids = req.body.path("itemIds");
            String zip = text(req.body, "zipCode", "searchParam");
            if (zip == null)
                throw new Fail(400, "400", "Please enter a ZIP code or city.");
            ArrayNode details = mapper.createArrayNode();
            for (JsonNode id : ids) {
                JsonNode p = product(id.asText());
                ArrayNode stores = mapper.createArrayNode();
                int i = 0;
                for (JsonNode st : data.get("stores")) {
                    if (distance(zip, st) > 100)
                        continue;
                    int qty = Math.max(0, p.get("stock").asInt() - 3 * i++);
                    stores.add(o("storeNumber", st.get("number").asText(), "city", st.get("city").asText(), "state", st.get("state").asText(),
                            "addressLine", st.get("address").asText(), "zipCode", st.get("zip").asText(), "phoneNumber", st.get("phone").asText(),
                            "distance", String.valueOf(distance(zip, st)), "availableqty", qty, "thresholdqty", 1,
                            "deliveryType", qty > 0 ? "BOPIS" : "STS", "deliveryMessage", qty > 0 ? "Pick up today" : "Ships to store"));
                }
                details.add(o("item", o("itemId", p.get("sku").asText(), "itemDescription", p.get("name").asText(),
                        "imagePath", image(p.get("sku").asText())), "store", stores));
            }
            return o("success", true, "pickInStoreDetails", details, "searchTerm", zip, "selectedRadius", "25");
        });
        on("GET", "/globalplatform/ptd-api-tierb-order/order/*/list", req -> {
            ArrayNode list = mapper.createArrayNode();
            ArrayNode orders = orders(req);
            int offset = Math.max(0, Integer.parseInt(req.query.getOrDefault("offset", "0")));
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "20"));
            for (int i = offset; i < orders.size() && i < offset + limit; i++) {
                JsonNode order = orders.get(i);
                ArrayNode items = mapper.createArrayNode();
                for (JsonNode l : order.get("lines")) {
                    JsonNode p = product(l.get("sku").asText());
                    items.add(o("totalQuantityOrdered", l.get("qty").asInt(), "lastOrderedQuantity", l.get("qty").asInt(),
                            "product", o("productSKU", p.get("sku").asText(), "productDisplayName", p.get("name").asText(),
                                    "unitPrice", l.get("price").asDouble())));
                }
                list.add(o("orderNumber", order.get("number").asText(), "orderDate", order.get("date").asText(),
                        "orderStatus", order.get("status").asText(), "orderStatusDescription", order.get("status").asText(),
                        "enterpriseCode", "StaplesDotCom",
                        "orderTotal", (int) Math.round(orderTotal(order)), "customerNumber", account(req).get("customerNumber").asText(),
                        "keyForOrderDetails", order.get("number").asText(), "isCancelable", "Order Placed".equals(order.get("status").asText()),
                        "itemList", items));
            }
            return o("noOfOrders", String.valueOf(list.size()), "totalNoOfOrders", String.valueOf(orders.size()), "orders", list,
                    "offset", String.valueOf(offset), "limit", String.valueOf(limit), "responseInfo", o("responseCode", 200));
        });
        on("GET", "/globalplatform/ptd-api-tierb-order/v1/*/order/previouslyPurchasedItems", req -> {
            Map<String, ObjectNode> bySku = new LinkedHashMap<>();
            for (JsonNode order : orders(req))
                for (JsonNode l : order.get("lines")) {
                    String sku = l.get("sku").asText();
                    ObjectNode d = bySku.computeIfAbsent(sku, k -> o("sku", k, "description", product(k).get("name").asText(),
                            "totalQuantityOrdered", 0, "lastOrderedQuantity", l.get("qty").asInt(), "lastOrderedDate",
                            order.get("date").asText(), "lastUnitPrice", l.get("price").asDouble(), "orderingFrequency", 30));
                    d.put("totalQuantityOrdered", d.get("totalQuantityOrdered").asInt() + l.get("qty").asInt());
                }
            return o("customerNumber", account(req).get("customerNumber").asText(), "itemDetails", bySku.values(),
                    "maxSKUs", Integer.parseInt(req.query.getOrDefault("maxSKUs", "10")), "responseInfo", o("responseCode", 200));
        });
        on("GET", "/globalplatform/ptd-api-tierb-order/v1/tracking/*/order/{order}/shipment/{shipment}", req -> {
            JsonNode order = order(req, req.group("order"));
            return o("orderNumber", order.get("number").asText(), "responseInfo", o("responseCode", 200),
                    "shipments", a(o("shipmentNumber", req.group("shipment"), "sourceCarrier", "Stand-in Freight",
                            "latestScanDateTime", order.get("date").asText(), "boxDetails", a(o("boxNumber", "1",
                                    "trackingNumber", "1Z" + order.get("number").asText(), "currentStatusCd", order.get("status").asText(),
                                    "eventDetails", a(o("date", orderDate(order, "MM/dd/yyyy 09:00:00"), "time", "09:00",
                                            "scanMessage", order.get("status").asText(), "location", "Springfield, MA")))))));
        });
        on("GET", "/globalplatform/ptd-api-tierb-order/v1/*/order/{order}", req -> nOrder(order(req, req.group("order"))));
        on("PATCH", "/globalplatform/ptd-api-tierb-order/v1/StaplesDotCom/order/{order}", req -> {
            ObjectNode order = (ObjectNode) order(req, req.group("order"));
            required(req.body, "reason");
            boolean ok = "Order Placed".equals(order.get("status").asText());
            if (ok)
                order.put("status", "Cancelled");
            return o("orderNumber", order.get("number").asText(), "cancellationSucessful", ok,
                    "responseMessage", ok ? "Your order was cancelled." : "This order can no longer be cancelled.",
                    "responseInfo", o("responseCode", ok ? 200 : 409));
        });
        on("GET", "/v2/category/10001/category/identifier/{id}", req -> browse(req.group("id")));
        on("GET", "/globalplatform/gp-api-tierc-category/category/v1/*/*/{id}", req -> browse(req.group("id")));
        on("GET", "/v2/search/*/search/term", this::searchResult);
        Handler marvin = req -> {
            String context = req.q("context");
            if (context != null)
                product(context);
            ArrayNode list = recommend(context);
            if ("SKU_SUPPLIES".equals(req.q("scheme")) && context != null && product(context).has("supplies")) {
                list.removeAll();
                for (JsonNode sku : product(context).get("supplies"))
                    list.add(marvin(product(sku.asText())));
            }
            // a bundle bought together holds the product itself and what goes with it
            if ("SKU_BUNDLE".equals(req.q("scheme")) && context != null)
                list.insert(0, marvin(product(context)));
            return "SKU_BUNDLE".equals(req.q("scheme")) ? o("marvin", list) : list;
        };
        on("GET", "/asgard-node/v1/nad/staplesus/recommendations/json", marvin);
        on("GET", "/asgard-node/v1/nad/staplesus/sparx/session/get/session", req -> o("status", "OK",
                "reply", o("hogSessionToken", req.session.token, "hogDeviceTrackerId", req.session.token)));
        on("GET", "/globalplatform/gp-api-tierb-list/*/lists", req -> nLists(account(req)));
        on("POST", "/globalplatform/gp-api-tierb-list/v1/list", req -> {
            ObjectNode acc = account(req);
            String name = required(req.body, "name");
            for (JsonNode l : acc.get("lists"))
                if (l.get("name").asText().equalsIgnoreCase(name))
                    throw new Fail(409, "409", "Conflict: you already have a list named " + name + ".");
            ArrayNode skus = mapper.createArrayNode();
            for (JsonNode item : req.body.path("itemDetails"))
                skus.add(product(item.get("itemId").asText()).get("sku").asText());
            ((ArrayNode) acc.get("lists")).add(o("id", "L" + (++counter), "name", name, "skus", skus));
            return o();
        });
        on("POST", "/globalplatform/gp-api-tierb-list/v1/list/{list}/item", req -> {
            ArrayNode skus = (ArrayNode) find(account(req).get("lists"), req.group("list")).get("skus");
            for (JsonNode item : req.body) {
                String sku = product(item.get("itemId").asText()).get("sku").asText();
                for (JsonNode on : skus)
                    if (on.asText().equals(sku))
                        throw new Fail(409, "409", "Conflict: that item is already on the list.");
                skus.add(sku);
            }
            return o();
        });
        on("DELETE", "/globalplatform/gp-api-tierb-list/*/list/{list}", req -> {
            remove(account(req).get("lists"), req.group("list"));
            return o();
        });
        on("DELETE", "/globalplatform/gp-api-tierb-list/*/list/{list}/item/{item}", req -> {
            Iterator<JsonNode> it = find(account(req).get("lists"), req.group("list")).get("skus").iterator();
            while (it.hasNext())
                if (it.next().asText().equals(req.group("item"))) {
                    it.remove();
                    return o();
                }
            throw new Fail(404, "NOT_FOUND", "That item is not on the list.");
        });
        on("PUT", "/globalplatform/gp-api-tierb-list/v1/list/{list}", req -> {
            find(account(req).get("lists"), req.group("list")).put("name", required(req.body, "name"));
            return o();
        });
        on("GET", "/dailydeals/v1/staplesuscas/en-us/bundles/*", req -> nDeals());
        on("GET", "/dailydeals/v1/staplesuscas/en-us/bundles/*/ranks/1/supercategories", req -> {
            Map<String, Integer> counts = dealCategories();
            ArrayNode list = mapper.createArrayNode();
            int id = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet())
                list.add(o("scatId", ++id, "name", e.getKey(), "count", e.getValue(), "bopisCount", e.getValue()));
            return o("SuperCategories", list);
        });
        on("GET", "/dailydeals/v1/staplesuscas/en-us/bundles/*/ranks/1/supercategories/{sc}", req -> {
            ObjectNode deals = nDeals();
            ArrayNode products = (ArrayNode) deals.get("categories").get(0).get("products");
            // the app sends the chosen scatIds joined with commas ("2,"); a scatId is the place of
            // its category in the list above
            List<String> names = new ArrayList<>(dealCategories().keySet());
            Set<String> chosen = new HashSet<>();
            for (String id : URLDecoder.decode(req.group("sc"), StandardCharsets.UTF_8).split(","))
                if (id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= names.size())
                    chosen.add(names.get(Integer.parseInt(id) - 1));
            Iterator<JsonNode> it = products.iterator();
            while (it.hasNext())
                if (!chosen.contains(it.next().get("superCategories").get(0).get("name").asText()))
                    it.remove();
            ((ObjectNode) deals.get("categories").get(0)).put("totalRecords", products.size());
            return deals;
        });
        // auto-restock: the summary of the member's subscriptions, a priced cart of the chosen items
        on("GET", "/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US", req -> {
            ObjectNode acc = account(req);
            ArrayNode subs = mapper.createArrayNode();
            String next = null;
            for (JsonNode sub : acc.path("subscriptions")) {
                // a cancelled subscription is no longer the member's
                if ("CANCELLED".equals(sub.get("status").asText()))
                    continue;
                JsonNode p = product(sub.get("partNumber").asText());
                ObjectNode one = sub.deepCopy();
                // its frequency in days, sent as its unit and count ("M-1": every month), the app reading the count at
                // index 2; the order goes out after that many days and arrives two days later
                int days = sub.get("scheduledFrequency").asInt();
                String delivery = LocalDate.now().plusDays(days + 2).toString();
                one.put("productName", p.get("name").asText()).put("imageUrl", image(p.get("sku").asText()))
                        .put("scheduledFrequency", "M-" + Math.max(1, days / 30)).put("leadingDays", 2)
                        .put("nextOrderDate", LocalDate.now().plusDays(days).toString()).put("nextDeliveryDate", delivery)
                        .set("priceInfo", a(nPrice(p, sub.get("quantity").asInt())));
                subs.add(one);
                if ("ACTIVE".equals(sub.get("status").asText()) && (next == null || delivery.compareTo(next) < 0))
                    next = delivery;
            }
            ArrayNode cards = mapper.createArrayNode();
            for (JsonNode c : acc.get("cards"))
                cards.add(nPayment(c));
            // the restock profile's delivery and billing addresses and card, by default her first ones
            ArrayNode addresses = mapper.createArrayNode();
            for (JsonNode ad : acc.get("addresses"))
                addresses.add(nAddress(ad).put("legacyId", ad.get("id").asText()));
            JsonNode profile = acc.path("restockProfile");
            String first = addresses.size() > 0 ? addresses.get(0).get("id").asText() : null;
            String ship = profile.path("globalDeliveryAddrId").asText(first), bill = profile.path("globalBillingAddrId").asText(first);
            String card = profile.path("globalPaymentId").asText(cards.size() > 0 ? cards.get(0).get("id").asText() : null);
            return o("subscriptions", subs, "paymentMethods", cards, "globalPaymentId", card, "paymentId", card, "addresses", addresses,
                    "shippingId", ship, "globalDeliveryAddrId", ship, "billingId", bill, "globalBillingAddrId", bill, "nextDeliveryDate", next);
        });
        on("POST", "/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US", req -> {
            ObjectNode acc = account(req);
            if (!acc.has("subscriptions"))
                acc.set("subscriptions", a());
            List<JsonNode> items = new ArrayList<>();
            collectItems(req.body, items);
            if (items.isEmpty())
                throw new Fail(400, "400", "itemId is required.");
            for (JsonNode item : items)
                ((ArrayNode) acc.get("subscriptions")).add(o("subscriptionId", String.valueOf(++counter), "status", "ACTIVE",
                        "partNumber", product(text(item, "itemId", "partNumber", "sku")).get("sku").asText(),
                        "quantity", Integer.parseInt(orEmpty(text(item, "qty", "quantity")).isEmpty() ? "1" : text(item, "qty", "quantity")),
                        "scheduledFrequency", orEmpty(text(item, "frequency", "scheduledFrequency")).isEmpty() ? "30" : text(item, "frequency", "scheduledFrequency")));
            return o();
        });
        Handler arsStatus = req -> {
            for (JsonNode sub : account(req).path("subscriptions"))
                if (sub.get("subscriptionId").asText().equals(req.group("id"))) {
                    // with the date of the change, which a paused row shows
                    ((ObjectNode) sub).put("status", req.method.equals("DELETE") ? "CANCELLED"
                            : req.path.contains("/suspend/") ? "PAUSED" : "ACTIVE").put("lastModifiedDate", LocalDate.now().toString());
                    return o();
                }
            throw new Fail(404, "NOT_FOUND", "Subscription " + req.group("id") + " was not found.");
        };
        on("PUT", "/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/activate/{id}", arsStatus);
        on("PUT", "/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/suspend/{id}", arsStatus);
        on("DELETE", "/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/{id}", arsStatus);
        on("PUT", "/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/profile", req -> {
            ObjectNode acc = account(req);
            if (!acc.has("restockProfile"))
                acc.set("restockProfile", o());
            // each change sends only the field it changes
            req.body.fields().forEachRemaining(f -> {
                if (!f.getValue().isNull())
                    ((ObjectNode) acc.get("restockProfile")).set(f.getKey(), f.getValue());
            });
            return o();
        });
        on("POST", "/globalplatform/gp-replenish/v1/p/subscription/cart", req -> {
            Session s = new Session();
            changeCart(s, req.body, true);
            for (JsonNode code : req.body.path("coupons"))
                addCoupon(s, code.asText());
            ObjectNode acc = req.session.account;
            for (ObjectNode line : s.lines)
                for (JsonNode sub : acc == null ? mapper.createArrayNode() : acc.path("subscriptions"))
                    if (sub.get("partNumber").asText().equals(line.get("sku").asText()) && "ACTIVE".equals(sub.get("status").asText()))
                        return o("status", "ERROR", "exceptionMessage", "Already subscribed to " + product(line.get("sku").asText()).get("name").asText());
            double[] t = totals(s);
            ArrayNode items = mapper.createArrayNode();
            for (ObjectNode line : s.lines) {
                JsonNode p = product(line.get("sku").asText());
                ArrayNode coupons = mapper.createArrayNode();
                for (String code : s.coupons)
                    coupons.add(o("code", code, "description", coupon(code).get("description").asText(), "couponValid", true,
                            "couponQualified", qualified(code, t[0]), "discountAmount", o("value", couponValue(s, code, t[0]), "currency", "USD")));
                items.add(o("itemId", p.get("sku").asText(), "name", p.get("name").asText(), "manufacturerName", p.get("brand").asText(),
                        "standardImageUrls", a(image(p.get("sku").asText())), "promoCouponInfo", coupons,
                        "promoPriceInfo", nPrice(p, line.get("qty").asInt()), "promoOrderSummary", o("cartSubTotal", t[0],
                                "couponsTotal", t[1], "cartSubTotalAfterCoupons", money(t[0] - t[1]))));
            }
            ArrayNode addresses = mapper.createArrayNode();
            ArrayNode payments = mapper.createArrayNode();
            if (acc != null) {
                for (JsonNode ad : acc.get("addresses"))
                    addresses.add(nAddress(ad));
                payments = (ArrayNode) nPayments(acc).get("userPayments");
            }
            double free = data.get("rules").get("freeShippingAt").asDouble();
            return o("items", items, "orderSubTotal", t[0], "tax", t[3], "orderTotal", t[4], "totalShippingAndHandlingFee", t[2],
                    "baseShippingFee", data.get("rules").get("shipping").asDouble(), "amountToReachToGetFreeShipping", money(Math.max(0, free - t[0])),
                    "emailAddress", acc == null ? null : email(acc), "addresses", o("content", addresses),
                    "paymentList", o("userPayments", payments, "cardCount", payments.size()));
        });
    }

    /** A category with its products, or the top categories for the root. */
    private ObjectNode browse(String id) {
        // a level of the ink and toner finder (brands, their printer types, their series) lists the next one down
        ArrayNode levels = mapper.createArrayNode();
        for (JsonNode n : data.get("printers"))
            if (n.get("parent").asText().equalsIgnoreCase(id))
                levels.add(o("identifier", n.get("id").asText(), "description1", a(o("name", n.get("name").asText()))));
        if (levels.size() > 0)
            return o("category", levels, "recordSetTotal", String.valueOf(levels.size()), "recordSetCount", String.valueOf(levels.size()));
        ArrayNode products = mapper.createArrayNode();
        ArrayNode subs = mapper.createArrayNode();
        ObjectNode found = null;
        for (JsonNode c : data.get("categories")) {
            subs.add(o("identifier", c.get("id").asText(), "childCount", String.valueOf(c.get("skus").size()),
                    "navigable", "true", "description", a(o("name", c.get("name").asText(), "text", c.get("name").asText()))));
            if (c.get("id").asText().equalsIgnoreCase(id))
                found = (ObjectNode) c;
        }
        if (found == null && !id.matches("(?i)root|top|0|10051|B.*|SC\\d*"))
            category(id);
        if (found != null) {
            subs.removeAll();
            for (JsonNode sku : found.get("skus"))
                products.add(cProduct(product(sku.asText())));
        }
        String name = found == null ? "Shop" : found.get("name").asText();
        ObjectNode category = o("identifier", found == null ? id : found.get("id").asText(), "name", name,
                "description", a(o("name", name, "text", name)), "subCategory", subs, "product", products,
                "productCount", String.valueOf(products.size()), "recordSetTotal", String.valueOf(products.size()));
        if (id.startsWith("B")) {
            // a bundle gathers each category's products as a promo category
            ArrayNode promo = mapper.createArrayNode();
            for (JsonNode c : data.get("categories"))
                promo.add(browse(c.get("id").asText()).get("category").get(0));
            category.set("promoCategory", promo);
        }
        ArrayNode children = mapper.createArrayNode();
        for (JsonNode sub : subs)
            children.add(o("id", sub.get("identifier").asText(), "name", sub.path("description").path(0).path("name").asText(),
                    "label", sub.path("description").path(0).path("name").asText()));
        // the records are the products of a category, or the categories of the top level
        return o("category", a(category), "Category", a(category), "recordSetTotal", String.valueOf(found == null ? subs.size() : products.size()),
                "recordSetCount", String.valueOf(products.size()), "recordSetComplete", "true", "recordSetStartNumber", "0",
                "name", name, "tenantId", "StaplesDotCom", "hierarchy", o("child", children));
    }

    private ObjectNode newAccount(String username, String password, String first, String last) {
        ObjectNode acc = o("id", String.valueOf(1000 + (++counter)), "username", username, "password", password,
                "firstName", first == null ? "" : first, "lastName", last == null ? "" : last, "phone", "", "rewardsNumber", "",
                "tier", null, "customerNumber", String.valueOf(7000000 + counter), "store", data.get("stores").get(0).get("number").asText(),
                "rewards", a(), "ytdSpend", 0, "inkRecycled", 0, "addresses", a(), "cards", a(), "orders", a(), "lists", a());
        ((ArrayNode) data.get("accounts")).add(acc);
        return acc;
    }

    /** A rough distance in miles from a ZIP code (or the first store) to a store. */
    private double distance(String zip, JsonNode st) {
        JsonNode from = data.get("stores").get(0);
        for (JsonNode s : data.get("stores"))
            if (s.get("zip").asText().equals(zip) || s.get("city").asText().equalsIgnoreCase(zip))
                from = s;
        double dLat = (st.get("lat").asDouble() - from.get("lat").asDouble()) * 69;
        double dLng = (st.get("lng").asDouble() - from.get("lng").asDouble()) * 51;
        return money(Math.sqrt(dLat * dLat + dLng * dLng));
    }

    // ---------------------------------------------------------------- channel

    private ObjectNode cToken(Session s) {
        return o("WCToken", s.token, "WCTrustedToken", s.token, "userId", s.account == null ? "-1002" : s.account.get("id").asText(),
                "personalizationID", s.token, "smData", s.account == null ? null : s.token, "smSession", s.account == null ? null : s.token,
                "showCaptcha", false);
    }

    private ObjectNode cPricing(JsonNode p, int qty) {
        double price = p.get("price").asDouble(), list = p.get("listPrice").asDouble();
        return o("price", String.valueOf(price), "finalPrice", String.valueOf(price), "listPrice", String.valueOf(list),
                "savings", String.valueOf(money(list - price)), "unitOfMeasure", "Each", "displayWasPricing", String.valueOf(list > price),
                "totalOrderItemPrice", String.valueOf(money(price * qty)), "customerDiscountTypes", a());
    }

    /** A product as the channel API's browse, search and cart answers carry it. */
    private ObjectNode cProduct(JsonNode p) {
        String sku = p.get("sku").asText();
        return o("sku", sku, "partNumber", sku, "productSKU", sku, "name", p.get("name").asText(), "productName", p.get("name").asText(),
                "productDisplayName", p.get("name").asText(), "manufacturerName", p.get("brand").asText(),
                "image", a(o("url", image(sku))), "thumbnailImage", a(o("url", image(sku))),
                "pricing", a(cPricing(p, 1)), "customerReviewCount", String.valueOf(p.get("reviews").size()),
                "customerReviewRating", String.valueOf(rating(p)), "inStock", p.get("stock").asInt() > 0, "availablequantity", p.get("stock").asInt(),
                "bopisEligible", true, "retailOnly", false, "businessService", false,
                "description", a(o("shortDescription", p.get("text").asText(), "longDescription", p.get("text").asText())),
                "bulletDescription", bulletDescription(p));
    }

    private ArrayNode bulletDescription(JsonNode p) {
        ArrayNode list = mapper.createArrayNode();
        for (JsonNode b : p.get("bullets"))
            list.add(o("text", b.asText()));
        return list;
    }

    private Object searchResult(Req req) {
        String term = req.q("term");
        if (term == null || term.trim().isEmpty())
            throw new Fail(400, "400", "Please enter a search term.");
        List<ObjectNode> found = search(term);
        int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
        int limit = Integer.parseInt(req.query.getOrDefault("limit", "50"));
        ArrayNode products = mapper.createArrayNode();
        Map<String, Integer> brands = new LinkedHashMap<>();
        for (ObjectNode p : found)
            brands.merge(p.get("brand").asText(), 1, Integer::sum);
        // the chosen brand filters (pipe-joined ids of the filter groups below) and the sort order (1 price up, 2 down, 3 name A-Z, 4 Z-A, 5 rating)
        List<String> chosen = new ArrayList<>();
        for (String f : req.query.getOrDefault("filterId", "").split("\\|"))
            if (f.startsWith("brand:"))
                chosen.add(f.substring(6));
        if (!chosen.isEmpty())
            found.removeIf(p -> !chosen.contains(p.get("brand").asText()));
        Comparator<JsonNode> byPrice = Comparator.comparingDouble(p -> p.get("price").asDouble());
        Comparator<JsonNode> byName = Comparator.comparing(p -> p.get("name").asText());
        Comparator<JsonNode> byRating = Comparator.comparingDouble(p -> -rating(p));
        List<Comparator<JsonNode>> sorts = Arrays.asList(byPrice, byPrice.reversed(), byName, byName.reversed(), byRating);
        String sort = req.query.getOrDefault("sort", "");
        if (sort.matches("[1-5]"))
            found.sort(sorts.get(Integer.parseInt(sort) - 1));
        for (int i = 0; i < found.size(); i++)
            if (i >= (page - 1) * limit && i < page * limit)
                products.add(cProduct(found.get(i)));
        ArrayNode filters = mapper.createArrayNode();
        for (Map.Entry<String, Integer> e : brands.entrySet())
            filters.add(o("id", "brand:" + e.getKey(), "name", e.getKey(), "productsCount", String.valueOf(e.getValue())));
        return o("search", a(o("searchTerm", term, "itemCount", String.valueOf(found.size()), "product", products,
                "filterGroup", a(o("name", "Brand", "id", "brand", "filter", filters)))));
    }

    private ObjectNode cAddress(JsonNode a) {
        return o("addressId", a.get("id").asText(), "firstName", a.get("firstName").asText(), "lastName", a.path("lastName").asText(),
                "address1", a.get("address1").asText(), "address2", a.path("address2").asText(), "city", a.get("city").asText(),
                "state", a.get("state").asText(), "zipCode", a.get("zipCode").asText(), "phone1", a.path("phone").asText(),
                "emailAddress", a.path("email").asText(null));
    }

    private ObjectNode cCard(JsonNode c) {
        return o("creditCardId", c.get("id").asText(), "cardType", c.get("type").asText(), "cardNumber", "************" + last4(c),
                "expirationMonth", c.get("month").asText(), "expirationYear", c.get("year").asText());
    }

    private ObjectNode cMember(ObjectNode acc) {
        ArrayNode addresses = mapper.createArrayNode();
        for (JsonNode ad : acc.get("addresses"))
            addresses.add(cAddress(ad));
        ArrayNode cards = mapper.createArrayNode();
        for (JsonNode c : acc.get("cards"))
            cards.add(cCard(c));
        ArrayNode rewards = mapper.createArrayNode();
        double total = 0;
        for (JsonNode r : acc.get("rewards")) {
            total += r.get("amount").asDouble();
            rewards.add(o("code", r.get("code").asText(), "amount", rewardAmount(r), "expiryDate", usDate(LocalDate.parse(r.get("expires").asText())),
                    "type", "M", "isApplied", false));
        }
        JsonNode st = acc.get("store").isNull() ? null : store(acc.get("store").asText());
        return o("emailAddress", email(acc), "userName", acc.get("username").asText(),
                "welcomeMessage", "Welcome, " + acc.get("firstName").asText(), "rewardsNumber", acc.get("rewardsNumber").asText(),
                "rewardsNumberVerified", String.valueOf(!acc.get("rewardsNumber").asText().isEmpty()), "customerTier", acc.get("tier").textValue(),
                "directCustomerNumber", acc.get("customerNumber").asText(), "storedAddressCount", String.valueOf(addresses.size()),
                "creditCardCount", String.valueOf(cards.size()), "address", addresses, "creditCard", cards,
                // a member who has chosen no store has none
                "preferredStore", st == null ? a() : a(o("storeNumber", st.get("number").asText(), "city", st.get("city").asText(),
                        "state", st.get("state").asText(), "zipCode", st.get("zip").asText(), "address", st.get("address").asText())),
                // a rewards member without rewards has no reward details
                "rewardDetails", acc.get("rewardsNumber").asText().isEmpty() ? null : rewards.size() == 0 ? a() : a(o("rewardsTotalAmount", String.valueOf(money(total)),
                        "amountRewards", String.valueOf(money(total)), "rewardsEndDate", usDate(LocalDate.now()), "reward", rewards)),
                "inkRecyclingDetails", a(o("inkCatridgesRecycled", acc.get("inkRecycled").asText(),
                        "inkCatridgesRemaining", String.valueOf(Math.max(0, 10 - acc.get("inkRecycled").asInt())))),
                // a base member reaches premier at $1000 a year
                "yearToDateSpend", a(o("ytdSpendAmount", acc.get("ytdSpend").asText(), "ytdBalanceAmount", String.valueOf(money(1000 - acc.get("ytdSpend").asDouble())),
                        "upgradeTier", "BSE".equals(acc.get("tier").textValue()) ? "premier" : null)),
                "yearToDateSave", a(o("rewardsSavingAmount", String.valueOf(money(total)), "totalSavings", String.valueOf(money(total)))));
    }

    private ObjectNode cCart(Session s) {
        double[] t = totals(s);
        ArrayNode products = mapper.createArrayNode();
        for (ObjectNode line : s.lines) {
            JsonNode p = product(line.get("sku").asText());
            ObjectNode cp = cProduct(p);
            cp.put("orderItemId", line.get("id").asText());
            cp.put("itemId", line.get("id").asText());
            cp.put("quantity", line.get("qty").asText());
            cp.set("pricing", a(cPricing(p, line.get("qty").asInt())));
            JsonNode st = line.has("store") ? store(line.get("store").asText()) : null;
            cp.put("leadTimeDescription", st != null ? "0 Business Days" : "1 - 3 Business Days");
            cp.set("shippingInformation", o("deliveryModeSelected", st != null ? "ISP" : "STA", "deliveryAddressSelected",
                    st == null ? null : o("storeNumber", st.get("number").asText(), "zipCode", st.get("zip").asText(),
                            "address", st.get("address").asText(), "city", st.get("city").asText(), "state", st.get("state").asText())));
            products.add(cp);
        }
        ArrayNode coupons = mapper.createArrayNode();
        for (String code : s.coupons)
            coupons.add(o("code", code, "adjustedAmount", String.valueOf(-couponValue(s, code, t[0]))));
        double free = data.get("rules").get("freeShippingAt").asDouble();
        return o("orderId", s.cartId, "orderIdentifier", s.cartId, "totalItems", String.valueOf(count(s)), "product", products,
                "Coupon", coupons, "subTotal", String.valueOf(t[0]), "shippingCharge", String.valueOf(t[2]),
                "totalShippingCost", String.valueOf(t[2]), "totalTax", String.valueOf(t[3]),
                "preTaxTotal", String.valueOf(money(t[0] - t[1] + t[2])), "totalHandlingCost", "0",
                "baseShippingThreshold", String.valueOf(free), "amountToReachToGetFreeShipping", String.valueOf(money(Math.max(0, free - t[0]))),
                "grandTotal", String.valueOf(t[4]), "couponTotal", String.valueOf(t[1]));
    }

    private ObjectNode alert(Session s, JsonNode a) {
        double[] t = totals(s);
        return o("city", a.get("city").asText(), "state", a.get("state").asText(), "zipCode", a.get("zipCode").asText(),
                "shippingAddressId", s.shipTo == null ? null : s.shipTo.get("id").asText(),
                "billingAddressId", s.billTo == null ? null : s.billTo.get("id").asText(),
                "subTotal", String.valueOf(t[0]), "couponTotal", String.valueOf(t[1]), "shipping", String.valueOf(t[2]),
                "tax", String.valueOf(t[3]), "pretaxTotal", String.valueOf(money(t[0] - t[1] + t[2])), "orderTotal", String.valueOf(t[4]),
                "handling", "0", "rewardsTotal", "0");
    }

    private ArrayNode cStores(String address) {
        if (address == null || address.trim().isEmpty())
            throw new Fail(400, "400", "Please enter a ZIP code, or a city and state.");
        List<JsonNode> stores = new ArrayList<>();
        data.get("stores").forEach(stores::add);
        // a search finds the stores within 100 miles, nearest first
        stores.removeIf(st -> distance(address, st) > 100);
        stores.sort((x, y) -> Double.compare(distance(address, x), distance(address, y)));
        ArrayNode list = mapper.createArrayNode();
        stores.forEach(list::add);
        return list;
    }

    private ObjectNode cStoreInfo(JsonNode st, String from) {
        ArrayNode features = mapper.createArrayNode();
        for (JsonNode f : st.get("features"))
            features.add(o("featureName", f.get("code").asText(), "featureLabel", f.get("label").asText()));
        return o("storeNumber", st.get("number").asText(), "storeTitle", st.get("name").asText(), "distance", distance(from, st),
                "latitude", st.get("lat").asDouble(), "longitude", st.get("lng").asDouble(), "featureVOs", features,
                "address", o("addressLine1", st.get("address").asText(), "addressLine2", "", "city", st.get("city").asText(),
                        "state", st.get("state").asText(), "zipcode", st.get("zip").asText(), "country", "US",
                        "phoneNumber", st.get("phone").asText()),
                "workingHourVOs", cHours(st), "weeklyAdImage", image("weeklyad" + st.get("number").asText()));
    }

    /** The store locator's hours: a day code each (the locator spells Tuesday TUS) with hhmm times. */
    private ArrayNode cHours(JsonNode st) {
        String[] codes = {"MON", "TUS", "WED", "THU", "FRI", "SAT", "SUN"};
        ArrayNode list = mapper.createArrayNode();
        for (int i = 0; i < 7; i++) {
            JsonNode h = st.get(i < 5 ? "weekday" : "weekend");
            list.add(o("day", codes[i], "openTime", hhmm(h.get(0).asText()), "closeTime", hhmm(h.get(1).asText())));
        }
        return list;
    }

    /** "9:00pm" as "2100". */
    private static String hhmm(String time) {
        Matcher m = Pattern.compile("(\\d+):(\\d+)(am|pm)").matcher(time);
        if (!m.matches())
            return time;
        int hour = Integer.parseInt(m.group(1)) % 12 + ("pm".equals(m.group(3)) ? 12 : 0);
        return String.format(Locale.US, "%02d%s", hour, m.group(2));
    }

    private ObjectNode cStore(JsonNode st, String from) {
        ArrayNode features = mapper.createArrayNode();
        for (JsonNode f : st.get("features"))
            features.add(o("code", f.get("code").asText(), "name", f.get("label").asText()));
        ArrayNode hours = mapper.createArrayNode();
        for (JsonNode h : hours(st, "dayName", "open", "close"))
            hours.add(o("dayName", h.get("dayName").asText(), "hours", h.get("open").asText() + " - " + h.get("close").asText()));
        return o("storeNumber", st.get("number").asText(), "dis", distance(from, st), "loc", a(st.get("lat").asDouble(), st.get("lng").asDouble()),
                "storeFeatures", features, "storeHours", hours,
                "storeAddress", o("addressLine1", st.get("address").asText(), "addressLine2", "", "city", st.get("city").asText(),
                        "state", st.get("state").asText(), "zip", st.get("zip").asText(), "zipcode", st.get("zip").asText(),
                        "country", "US", "phoneNumber", st.get("phone").asText()));
    }

    private ObjectNode cOrderDetail(JsonNode order) {
        ArrayNode skus = mapper.createArrayNode();
        for (JsonNode l : order.get("lines")) {
            JsonNode p = product(l.get("sku").asText());
            skus.add(o("skuNumber", p.get("sku").asText(), "skuDescription", p.get("name").asText(), "qtyOrdered", l.get("qty").asText(),
                    "qtyShipped", "Delivered".equals(order.get("status").asText()) ? l.get("qty").asText() : "0",
                    "price", l.get("price").asText(), "lineTotal", String.valueOf(money(l.get("price").asDouble() * l.get("qty").asInt())),
                    "status", order.get("status").asText(), "customImage", image(p.get("sku").asText())));
        }
        JsonNode ship = order.path("shipTo"), bill = order.has("billTo") ? order.get("billTo") : ship;
        JsonNode card = order.path("cardInfo");
        // the order detail's date reads as the app's order screens parse it (EE MMM dd HH:mm:ss z yyyy)
        String date = java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)
                .format(LocalDate.parse(order.get("date").asText()).atStartOfDay(java.time.ZoneId.of("GMT")));
        return o("orderNumber", order.get("number").asText(), "orderDate", date,
                "billtoFirstName", bill.path("firstName").asText(), "billtoLastName", bill.path("lastName").asText(),
                "billtoAddress1", bill.path("address1").asText(), "billtoCity", bill.path("city").asText(),
                "billtoState", bill.path("state").asText(), "billtoZip", bill.path("zipCode").asText(),
                "payment", a(o("paymentMethodCode", card.path("type").asText(), "paymentMethodDesc", card.path("type").asText(),
                        "ccLast4Digits", last4(card), "appliedAmount", String.valueOf(orderTotal(order)))),
                "shipmentSkuSubtotal", String.valueOf(orderSubtotal(order)), "couponTotal", String.valueOf(order.path("couponTotal").asDouble()),
                "salesTaxTotal", String.valueOf(order.path("tax").asDouble()), "shippingAndHandlingTotal", String.valueOf(order.path("shipping").asDouble()),
                "grandTotal", String.valueOf(orderTotal(order)), "total", String.valueOf(orderTotal(order)),
                "isCancellable", "Order Placed".equals(order.get("status").asText()),
                "shipToAddress", a(o("shiptoFirstName", ship.path("firstName").asText(), "shiptoLastName", ship.path("lastName").asText(),
                        "shiptoAddress1", ship.path("address1").asText(), "shiptoCity", ship.path("city").asText(),
                        "shiptoState", ship.path("state").asText(), "shiptoZip", ship.path("zipCode").asText(), "shiptoType", "STA",
                        "shipment", a(o("shipmentNumber", order.get("number").asText() + "-1", "orderNumber", order.get("number").asText(),
                                "shipmentStatusDescription", order.get("status").asText(), "scheduledDeliveryDate", date,
                                "actualShipDate", "Delivered".equals(order.get("status").asText()) ? date : null, "shipmentSku", skus)))));
    }

    private void channel() {
        String c = "/mobileServices/chapi/*/v1.2/*";
        on("POST", c + "/guestidentity", req -> cToken(signIn(req, null)));
        Handler login = req -> {
            String user = required(req.body, "logonId");
            ObjectNode captcha = challenge(req, user);
            if (captcha != null)
                return captcha;
            return cToken(signIn(req, checkPassword(user, required(req.body, "logonPassword"))));
        };
        on("POST", c + "/smLogin", login);
        on("POST", c + "/loginidentity", login);
        on("DELETE", c + "/loginidentity/@self", req -> {
            sessions.remove(req.session.token);
            return o();
        });
        Handler register = req -> {
            String user = required(req.body, "logonId", "email1");
            String password = required(req.body, "logonPassword");
            if (!password.equals(text(req.body, "logonPasswordVerify") == null ? password : text(req.body, "logonPasswordVerify")))
                throw new Fail(400, "PASSWORD_MISMATCH", "The passwords do not match.");
            if (accountByName(user) != null)
                throw new Fail(409, "USER_EXISTS", "An account already exists for that e-mail address.");
            ObjectNode captcha = challenge(req, user);
            if (captcha != null)
                return captcha;
            ObjectNode acc = newAccount(user, password, text(req.body, "rewardsFirstName"), text(req.body, "rewardsLastName"));
            return cToken(signIn(req, acc));
        };
        on("POST", c + "/member/registeruser", register);
        on("POST", c + "/member/registerusernd", register);
        on("PUT", c + "/member/recoverPassword/byEmailAddress", req -> {
            String email = required(req.body, "email1");
            if (accountByName(email) == null)
                throw new Fail(404, "USER_NOT_FOUND", "We could not find an account with that e-mail address.");
            return o();
        });
        on("POST", c + "/checkoutnd", req -> o("knownUser", accountByName(String.valueOf(text(req.body, "logonId", "email1"))) != null));
        on("GET", c + "/member/profile", req -> o("member", a(cMember(account(req)))));
        on("PUT", c + "/member/profile", req -> {
            ObjectNode acc = account(req);
            String email = text(req.body, "newEmailAddr");
            if (email != null) {
                if (!email.equals(text(req.body, "newReEnterEmailAddr")))
                    throw new Fail(400, "EMAIL_MISMATCH", "The email addresses do not match.");
                acc.put("email", email);
            }
            String logonId = text(req.body, "logonId");
            if (logonId != null)
                acc.put("email", email(acc)).put("username", freeName(acc, logonId));
            String store = text(req.body, "storeNumber");
            if (store != null)
                acc.put("store", store(store).get("number").asText());
            String rewards = text(req.body, "rewardsNumber");
            if (rewards != null) {
                JsonNode card = rewardsCard(rewards, text(req.body, "rewardsPhoneNumber"));
                acc.put("rewardsNumber", card.get("number").asText()).put("tier", card.get("tier").asText());
            } else if (text(req.body, "rewardsFirstName") != null) {
                acc.put("rewardsNumber", String.valueOf(2000000000L + (++counter))).put("tier", "BSE");
            }
            return o("rewardsNumber", acc.get("rewardsNumber").asText(), "rewardsStatus", "ACTIVE");
        });
        on("GET", c + "/member/profile/address", req -> o("member", a(cMember(account(req)))));
        on("POST", c + "/member/profile/address", req -> {
            ObjectNode ad = address(req.body, String.valueOf(++counter));
            ((ArrayNode) account(req).get("addresses")).add(ad);
            return o("addressId", ad.get("id").asText());
        });
        on("PUT", c + "/member/profile/address", req -> {
            ObjectNode ad = find(account(req).get("addresses"), required(req.body, "addressId"));
            ad.setAll(address(req.body, ad.get("id").asText()));
            return o("addressId", ad.get("id").asText());
        });
        on("DELETE", c + "/member/profile/address/id/{id}", req -> {
            remove(account(req).get("addresses"), req.group("id"));
            return o();
        });
        on("GET", c + "/member/profile/creditcard", req -> o("member", a(cMember(account(req)))));
        on("POST", c + "/member/profile/creditcard", req -> {
            ObjectNode card = card(req.body, String.valueOf(++counter));
            ((ArrayNode) account(req).get("cards")).add(card);
            return o("creditCardId", card.get("id").asText());
        });
        on("PUT", c + "/member/profile/creditcard", req -> {
            ObjectNode card = find(account(req).get("cards"), required(req.body, "creditCardId"));
            card.setAll(card(req.body, card.get("id").asText()));
            return o();
        });
        on("DELETE", c + "/member/profile/creditcard/id/{id}", req -> {
            remove(account(req).get("cards"), req.group("id"));
            return o();
        });
        on("GET", c + "/member/rewardsDashboard", req -> o("member", a(cMember(account(req)))));
        on("GET", c + "/cart", req -> o("cart", a(cCart(req.session))));
        on("POST", c + "/cart", req -> {
            changeCart(req.session, req.body, !req.body.toString().contains("orderItemId"));
            return o("orderId", a(req.session.cartId), "orderItem", a(o("orderItemId", req.session.lines.isEmpty() ? null
                    : req.session.lines.get(req.session.lines.size() - 1).get("id").asText())));
        });
        on("DELETE", c + "/cart/id/{line}", req -> {
            req.session.lines.remove(line(req.session, req.group("line")));
            return o();
        });
        on("GET", c + "/cart/shipping/charge", req -> o("cart", a(o("orderIdentifier", req.session.cartId,
                "shippingCharge", String.valueOf(totals(req.session)[2])))));
        on("GET", c + "/cart/tax", req -> o("cart", a(o("orderIdentifier", req.session.cartId,
                "totalTax", String.valueOf(totals(req.session)[3]), "tax", String.valueOf(totals(req.session)[3])))));
        on("POST", c + "/cart/address/shipping", req -> {
            // The person who picks up the store items comes with the address, or alone for a pickup
            if (text(req.body, "pickupContactFirstName") != null)
                req.session.pickup = o("firstName", text(req.body, "pickupContactFirstName"), "lastName", text(req.body, "pickupContactLastName"),
                        "phone", text(req.body, "pickupContactPhoneNumber"), "email", text(req.body, "emailAddress"));
            if ("pickUpInStore".equals(text(req.body, "deliveryLocation")))
                return alert(req.session, o("city", "", "state", "", "zipCode", ""));
            req.session.shipTo = address(req.body, String.valueOf(++counter));
            return alert(req.session, req.session.shipTo);
        });
        on("POST", c + "/cart/address/billing", req -> {
            req.session.billTo = address(req.body, String.valueOf(++counter));
            return alert(req.session, req.session.billTo);
        });
        on("POST", c + "/cart/payment", req -> {
            String saved = text(req.body, "creditCardId");
            req.session.card = saved != null ? find(account(req).get("cards"), saved) : card(req.body, String.valueOf(++counter));
            return o("authorized", "true", "creditCardId", req.session.card.get("id").asText());
        });
        on("PUT", c + "/cart/precheckout", req -> {
            if (req.session.lines.isEmpty())
                throw new Fail(400, "EMPTY_CART", "Your cart is empty.");
            return alert(req.session, req.session.shipTo == null ? o("city", "", "state", "", "zipCode", "") : req.session.shipTo);
        });
        Handler confirm = req -> {
            ObjectNode order = placeOrder(req.session);
            return o("orderId", order.get("number").asText(), "staplesOrderNumber", order.get("number").asText(), "showCaptcha", false);
        };
        on("POST", c + "/cart/confirm", confirm);
        on("POST", c + "/cart/confirmnd", confirm);
        on("POST", c + "/coupon", req -> {
            String code = required(req.body, "couponCode", "code", "promoCode");
            addCoupon(req.session, code);
            return o();
        });
        on("POST", "/mobileServices/chapi/*/v1.2/10001/cart/processPayment/{method}", req -> {
            String enc = required(req.body, "encryptedPayment");
            Session s = req.session;
            s.card = "AEC".equals(req.group("method")) ? walletCard(enc) : visaCard(enc);
            if ("true".equalsIgnoreCase(req.q("submitOrder")))
                placeOrder(s);
            ObjectNode payment = o("lastFourDigits", last4(s.card), "PaymentCard", a(o("cardType", s.card.get("type").asText(),
                    "cardBrand", s.card.get("type").asText())), "expirationDate", a(o("month", s.card.get("month").asText(),
                    "year", s.card.get("year").asText())), "cardArt", a(o()));
            // A Visa checkout's card brings its addresses; the wallet's holder lives at the member's first address, or at the one a guest gave
            JsonNode holder = s.account != null && s.account.get("addresses").size() > 0 ? s.account.get("addresses").get(0) : s.shipTo;
            for (String which : new String[] {"shippingAddress", "billingAddress"}) {
                JsonNode ad = s.card.has(which) ? s.card.get(which) : holder;
                if (ad != null)
                    payment.set(which, a(o("addressId", ad.get("id").asText(), "personName", ad.get("firstName").asText() + " " + ad.get("lastName").asText(),
                            "line1", ad.get("address1").asText(), "line2", ad.get("address2").asText(), "city", ad.get("city").asText(),
                            "stateProvinceCode", ad.get("state").asText(), "postalCode", ad.get("zipCode").asText(), "phone", ad.get("phone").asText())));
            }
            return o("Cart", a(o("Payment", a(payment))));
        });
        on("GET", c + "/product/partnumber/{sku}/details", req -> {
            ObjectNode p = cProduct(product(req.group("sku")));
            p.put("quantity", String.valueOf(product(req.group("sku")).get("stock").asInt()));
            // a sku set lists the products it is chosen from
            for (JsonNode sku : product(req.group("sku")).path("skuSet"))
                p.withArray("product").add(cProduct(product(sku.asText())));
            return o("product", a(p));
        });
        on("GET", c + "/product/partnumber/{sku}/shipmode", req -> {
            JsonNode p = product(req.group("sku"));
            return o("Product", a(o("sku", p.get("sku").asText(), "productName", p.get("name").asText(), "pricing", a(cPricing(p, 1)))));
        });
        on("GET", "/mobileServices/chapi/*/v1.2/search/*/search/term", this::searchResult);
        on("GET", "/mobileServices/chapi/*/v1.2/category/*/category/identifier/{id}", req -> browse(req.group("id")));
        on("GET", c + "/category/top", req -> browse(req.query.getOrDefault("childIdentifier",
                req.query.getOrDefault("parentIdentifier", "top"))));
        on("GET", "/mobileServices/chapi/*/v1.2/marvin", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode m : recommend(req.q("context"))) {
                JsonNode p = product(m.get("partNumber").asText());
                list.add(o("sku", p.get("sku").asText(), "name", p.get("name").asText(), "link", "/product_" + p.get("sku").asText(),
                        "mfr", o("name", p.get("brand").asText()), "images", a(image(p.get("sku").asText())),
                        "inStock", String.valueOf(p.get("stock").asInt() > 0),
                        "custReview", o("count", p.get("reviews").size(), "rating", rating(p)),
                        "price", o("finalPrice", p.get("price").asDouble(), "listPrice", p.get("listPrice").asDouble(),
                                "price", p.get("price").asDouble(), "savings", money(p.get("listPrice").asDouble() - p.get("price").asDouble()),
                                "uom", "Each")));
            }
            return list;
        });
        on("GET", c + "/stores/inventory", req -> {
            JsonNode p = product(required(o("partNumber", req.q("partNumber")), "partNumber"));
            ArrayNode stores = mapper.createArrayNode();
            int i = 0;
            String zip = req.query.getOrDefault("zipcode", data.get("stores").get(0).get("zip").asText());
            for (JsonNode st : cStores(zip)) {
                if (distance(zip, st) > Double.parseDouble(req.query.getOrDefault("distance", "100")))
                    continue;
                int qty = Math.max(0, p.get("stock").asInt() - 3 * i++);
                stores.add(o("storeNumber", st.get("number").asText(), "address", st.get("address").asText(), "city", st.get("city").asText(),
                        "state", st.get("state").asText(), "postalCode", st.get("zip").asText(), "phoneNumber", st.get("phone").asText(),
                        "distance", String.valueOf(distance(zip, st)), "storeHours", inventoryHours(st),
                        "inventory", a(o("partNumber", p.get("sku").asText(), "quantity", String.valueOf(qty), "available", String.valueOf(qty > 0),
                                "bopisEligible", "true", "stockLevelMessage", qty > 0 ? "In stock" : "Out of stock"))));
            }
            return o("store", stores);
        });
        on("GET", "/mobileServices/chapi/*/v1.2/storelocator/storesSearch.json", req -> {
            ArrayNode stores = mapper.createArrayNode();
            for (JsonNode st : cStores(req.q("address")))
                stores.add(cStoreInfo(st, req.q("address")));
            return o("results", o("stores", stores, "count", stores.size()));
        });
        on("GET", "/mobileServices/chapi/*/storeSearch", req -> {
            ArrayNode stores = mapper.createArrayNode();
            for (JsonNode st : cStores(req.q("address")))
                stores.add(cStore(st, req.q("address")));
            return o("totalStores", stores.size(), "storeResult", o("store", stores, "resultCount", stores.size(), "status", "OK"));
        });
        on("GET", "/mobileServices/nearestStoreService", req -> {
            ArrayNode stores = mapper.createArrayNode();
            for (JsonNode st : cStores(req.q("address"))) {
                ObjectNode one = cStore(st, req.q("address"));
                stores.add(o("dis", one.get("dis"), "obj", one));
            }
            return o("count", stores.size(), "distUnits", "miles", "status", "OK", "storeData", stores);
        });
        on("GET", "/mobileServices/stpl/chapi/notify/pref", req -> {
            String email = required(o("email", req.q("email")), "email");
            ObjectNode acc = accountByName(email);
            JsonNode prefs = acc == null ? null : acc.get("notify");
            return a(prefs != null ? prefs : o("email", email, "application", req.q("application"), "tags", a()));
        });
        on("POST", "/mobileServices/stpl/chapi/notify/pref", req -> {
            String email = required(req.body, "email");
            ObjectNode acc = accountByName(email);
            if (acc == null)
                throw new Fail(404, "USER_NOT_FOUND", "We could not find an account with that e-mail address.");
            acc.set("notify", req.body);
            return req.body;
        });
        on("GET", c + "/order/detail", req -> o("orderDetail", a(cOrderDetail(order(req, required(o("n", req.q("orderNumber")), "n"))))));
        on("GET", "/mobileServices/chapi/*/v1.2/10001/order/history", req -> {
            ArrayNode list = mapper.createArrayNode();
            ArrayNode orders = orders(req);
            // the app's offset is the first record's number, counting from 1
            int offset = Math.max(0, Integer.parseInt(req.query.getOrDefault("offset", "1")) - 1);
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "20"));
            for (int i = offset; i < orders.size() && i < offset + limit; i++)
                list.add(o("orderNumber", orders.get(i).get("number").asText(), "orderDate", orders.get(i).get("date").asText(),
                        "orderTotal", String.valueOf(orderTotal(orders.get(i))), "orderingType", "Online"));
            return o("OrderHistory", list, "recordSetCount", String.valueOf(list.size()), "recordSetTotal", String.valueOf(orders.size()),
                    "recordSetComplete", String.valueOf(offset + list.size() >= orders.size()), "recordSetStartNumber", String.valueOf(offset));
        });
        on("GET", "/mobileServices/chapi/*/v1.2/10001/compositeOrder", req -> {
            JsonNode order = order(req, required(o("n", req.q("orderNumber")), "n"));
            ArrayNode skus = mapper.createArrayNode();
            for (JsonNode l : order.get("lines")) {
                JsonNode p = product(l.get("sku").asText());
                skus.add(o("skuNumber", p.get("sku").asText(), "productName", p.get("name").asText(), "productImageUrl", image(p.get("sku").asText()),
                        "orderedQuantity", l.get("qty").asText(), "price", l.get("price").asText(),
                        "shippedQuantity", "Delivered".equals(order.get("status").asText()) ? l.get("qty").asText() : "0"));
            }
            // an order cancelled before it shipped has no shipment
            if ("Cancelled".equals(order.get("status").asText()))
                return o("orderNumber", order.get("number").asText(), "shipment", a());
            return o("orderNumber", order.get("number").asText(), "shipment", a(o("shipmentNumber", order.get("number").asText() + "-1",
                    "shipmentType", "STA", "status", order.get("status").asText(), "shipToCity", order.path("shipTo").path("city").asText(),
                    "shipToState", order.path("shipTo").path("state").asText(),
                    // an order whose delivery is not scheduled yet has no date
                    "scheduledDeliveryDate", order.path("unscheduled").asBoolean() ? null : orderDate(order, "EEE MMM dd HH:mm:ss zzz yyyy"), "sku", skus)));
        });
        on("GET", c + "/order/tracking/shipment", req -> {
            JsonNode order = order(req, required(o("n", req.q("orderNumber")), "n"));
            return o("orderStatus", a(o("orderNumber", order.get("number").asText(), "orderStatusDescription", order.get("status").asText(),
                    "shipment", a(o("shipmentNumber", req.q("shipmentNumber"), "shipmentStatusDescription", order.get("status").asText(),
                            "cartonWithSku", a(o("carrierCode", "SIF", "trackingNumber", "1Z" + order.get("number").asText(),
                                    "scanData", a(o("scanDescription", order.get("status").asText(),
                                            "scanDateandTime", orderDate(order, "EEE MMM dd HH:mm:ss zzz yyyy"),
                                            "cartonLocation", "Springfield, MA")))))))));
        });
        on("GET", c + "/order/history/frequency", req -> {
            ArrayNode products = mapper.createArrayNode();
            for (JsonNode order : orders(req))
                for (JsonNode l : order.get("lines"))
                    products.add(cProduct(product(l.get("sku").asText())));
            return o("order", a(o("product", products)));
        });
        on("GET", "/mobileServices/chapi/*/weeklyad/store/{store}/pages", req -> {
            ArrayNode pages = mapper.createArrayNode();
            for (JsonNode page : adPages(store(req.group("store"))))
                pages.add(o("id", page.get("id").asText(), "img", image("weeklyad" + page.get("id").asText())));
            return o("pages", pages);
        });
        on("GET", "/mobileServices/chapi/*/v1.2/profile/composite", req -> {
            ArrayNode shipments = mapper.createArrayNode();
            ArrayNode frequent = mapper.createArrayNode();
            for (JsonNode order : orders(req)) {
                ArrayNode skus = mapper.createArrayNode();
                for (JsonNode l : order.get("lines")) {
                    skus.add(o("skuNumber", l.get("sku").asText(), "skuDescription", product(l.get("sku").asText()).get("name").asText(),
                            "qtyOrdered", l.get("qty").asText(), "price", l.get("price").asText()));
                    frequent.add(cProduct(product(l.get("sku").asText())));
                }
                shipments.add(o("orderNumber", order.get("number").asText(), "shipmentNumber", order.get("number").asText() + "-1",
                        "shipmentStatusDescription", order.get("status").asText(), "scheduledDeliveryDate", order.get("date").asText(),
                        "shipmentSku", skus));
            }
            // a member without orders has no order tracking
            return o("compositeUserProfile", o("orderTracking", shipments.size() == 0 ? null : o("openShipment", o("shipment", shipments, "shiptoType", "STA")),
                    "frequentProducts", o("product", frequent)));
        });
        on("GET", "/mobileServices/chapi/*/v1.1/product/{sku}/reviews", this::reviews);
    }

    /** A page of a product's reviews with their average. */
    private ObjectNode reviews(Req req) {
        JsonNode p = product(req.group("sku"));
        int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
        int per = Math.max(1, Integer.parseInt(req.query.getOrDefault("per_page", "10")));
        ArrayNode reviews = mapper.createArrayNode();
        int i = 0;
        for (JsonNode r : p.get("reviews"))
            if (i++ >= (page - 1) * per && reviews.size() < per)
                reviews.add(o("id", i, "title", r.get("title").asText(), "content", r.get("content").asText(), "score", r.get("score").asInt(),
                        "createdAt", r.get("date").asText(), "user", o("displayName", r.get("user").asText()), "verifiedBuyer", true));
        return o("status", o("code", 200, "message", "OK"), "response", o("reviews", reviews,
                "bottomline", o("averageScore", rating(p), "totalReview", p.get("reviews").size()),
                "pagination", o("page", page, "per_page", per, "total", p.get("reviews").size())));
    }

    private void others() {
        // easyopen: daily deals, the store locator and the weekly ad
        on("GET", "/api/v1/*/dailydeals/*", req -> nDeals());
        on("GET", "/api/v1/*/stores/{zip}", req -> {
            ArrayNode stores = mapper.createArrayNode();
            for (JsonNode st : cStores(req.group("zip"))) {
                ObjectNode info = cStoreInfo(st, req.group("zip"));
                if (info.get("distance").asDouble() > Integer.parseInt(req.query.getOrDefault("distance", "100")))
                    continue;
                stores.add(info);
            }
            return o("results", o("stores", stores));
        });
        on("GET", "/api/v1/*/weeklyad/store/{store}", req -> weeklyAd(store(req.group("store")), null));
        on("GET", "/api/v1/*/weeklyad/{store}/category/{page}", req -> weeklyAd(store(req.group("store")), req.group("page")));
        // shop local: the weekly ad's promotions, categories, pages and listings
        String sl = "/retail/*/2013.1/json";
        on("GET", sl + "/Promotions", req -> {
            JsonNode st = store(required(o("storeid", req.q("storeid")), "storeid"));
            return o("Results", a(o("Identifier", "WA" + st.get("number").asText(), "Code", "weekly", "Title", "Weekly ad",
                    "IsSneakPeek", false, "PostStartDateString", today(), "PostEndDateString", LocalDate.now().plusDays(6).toString())));
        });
        on("GET", sl + "/Categories", req -> {
            ArrayNode list = mapper.createArrayNode();
            int i = 0;
            for (JsonNode page : adPages(store(required(o("storeid", req.q("storeid")), "storeid"))))
                list.add(o("ID", page.get("id").asInt(), "PreferredDescription", page.get("title").asText(), "DisplayOrder", ++i,
                        "ListingCount", page.get("items").size(), "Level", 1, "CategoryTreeImageLocation", image("weeklyad" + page.get("id").asText())));
            return o("Results", list);
        });
        on("GET", sl + "/PromotionPages", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode page : adPages(store(required(o("storeid", req.q("storeid")), "storeid"))))
                list.add(o("ID", page.get("id").asText(), "DisplayNumber", page.get("id").asText(), "ImageLocation", image("weeklyad" + page.get("id").asText())));
            return o("Results", list);
        });
        Handler listings = req -> {
            String page = req.query.getOrDefault("promotionpageid", req.query.getOrDefault("categoryid", req.q("pageid")));
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode p : adPages(store(required(o("storeid", req.q("storeid")), "storeid"))))
                if (page == null || p.get("id").asText().equals(page))
                    for (JsonNode item : p.get("items")) {
                        JsonNode prod = product(item.get("sku").asText());
                        list.add(o("Title", prod.get("name").asText(), "ProductDescription", prod.get("text").asText(), "FinalPrice",
                                item.get("price").asText(), "BuyOnlineUrl", url() + "/product/" + prod.get("sku").asText(), "Deal", "$" + item.get("price").asText(), "RetailerProductCode", prod.get("sku").asText(),
                                "ImageLocation", image(prod.get("sku").asText()), "IsAvailableOnline", true, "FinePrint", p.get("title").asText(),
                                "SaleStartDateString", today() + " 12:00 AM", "SaleEndDateString", LocalDate.now().plusDays(6) + " 11:59 PM"));
                    }
            return o("Results", list);
        };
        on("GET", sl + "/featuredlistings", listings);
        on("GET", sl + "/promotionpagelistings", listings);
        on("GET", sl + "/PromotionPageHotSpots", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode l : ((JsonNode) listings.handle(req)).get("Results"))
                list.add(o("Title", l.get("Title").asText(), "ListingCount", 1, "Listings", a(o("Title", l.get("Title").asText(),
                        "ProductCode", l.get("RetailerProductCode").asText(), "FinalPrice", Double.parseDouble(l.get("FinalPrice").asText().substring(1)),
                        "ImageLocation", l.get("ImageLocation").asText()))));
            return o("TotalCount", list.size(), "Results", list);
        });
        // reviews of the open api
        on("GET", "/v2/productreviews/products/{sku}/reviews", this::reviews);
        // search suggestions: product names and brands that start with the typed text
        on("GET", "/sbd/content/mainautocomplete/files/{prefix}.txt", req -> suggest(req.group("prefix")));
        on("GET", "/*/suggest", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode q : suggest(req.query.getOrDefault("q", req.query.getOrDefault("term", ""))))
                list.add(o("q", q.asText()));
            return o("response", o("suggestions", list, "numFound", list.size()));
        });
        // card protection: the card number comes back as a packet the order service accepts
        on("POST", "/ProtectOnlyWeb/restapiv3/pow", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode card : req.body) {
                String number = "";
                for (JsonNode v : card)
                    if (v.asText().replaceAll("\\D", "").length() > number.length())
                        number = v.asText().replaceAll("\\D", "");
                if (!number.matches("\\d{13,19}"))
                    throw new Fail(400, "INVALID_CARD", "Please enter a valid card number.");
                list.add(o("status", "0", "packet", "POW" + UUID.nameUUIDFromBytes(number.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
                        + number.substring(number.length() - 4)));
            }
            return list;
        });
        // place autocompletion for the address fields, from the addresses this server knows
        on("GET", "/maps/api/place/autocomplete/json", req -> {
            // This handler asks for no API key and reads only the input parameter, which it
            // matches as a plain substring against the store and member addresses in data.json.
            // The public Places autocomplete service instead requires a key parameter, answering
            // REQUEST_DENIED without one, and it searches its own place database.
            String input = required(o("input", req.q("input")), "input").toLowerCase(Locale.US);
            ArrayNode list = mapper.createArrayNode();
            List<JsonNode> places = new ArrayList<>();
            data.get("stores").forEach(places::add);
            for (JsonNode acc : data.get("accounts"))
                acc.get("addresses").forEach(places::add);
            for (JsonNode p : places) {
                String line = p.path("address").asText(p.path("address1").asText()) + ", " + p.get("city").asText() + ", " + p.get("state").asText()
                        + " " + p.path("zip").asText(p.path("zipCode").asText());
                if (line.toLowerCase(Locale.US).contains(input))
                    list.add(o("description", line, "place_id", Integer.toHexString(line.hashCode())));
            }
            return o("status", list.size() > 0 ? "OK" : "ZERO_RESULTS", "predictions", list);
        });
        on("GET", "", req -> {
            ArrayNode list = mapper.createArrayNode();
            for (JsonNode q : suggest(required(o("q", req.q("q")), "q")))
                list.add(o("q", q.asText(), "dq", q.asText()));
            ArrayNode filters = mapper.createArrayNode();
            for (JsonNode c : data.get("categories"))
                filters.add(o("name", c.get("name").asText(), "key", c.get("id").asText()));
            if (list.size() > 0)
                ((ObjectNode) list.get(0)).set("filters", filters);
            return o("responseHeader", o("status", 0, "qTime", 1), "response", o("q", req.q("q"), "numFound", list.size(), "suggestions", list));
        });
    }

    private ArrayNode suggest(String prefix) {
        String p = prefix.toLowerCase(Locale.US);
        ArrayNode list = mapper.createArrayNode();
        for (JsonNode prod : data.get("products"))
            for (String word : new String[] {prod.get("name").asText(), prod.get("brand").asText()})
                if (word.toLowerCase(Locale.US).startsWith(p) || word.toLowerCase(Locale.US).contains(" " + p))
                    if (!list.toString().contains("\"" + word + "\""))
                        list.add(word);
        return list;
    }

    /** The weekly-ad pages that run in a store. */
    private List<JsonNode> adPages(JsonNode st) {
        List<JsonNode> pages = new ArrayList<>();
        for (JsonNode p : data.get("weeklyAd"))
            for (JsonNode number : p.get("stores"))
                if (number.asText().equals(st.get("number").asText()))
                    pages.add(p);
        return pages;
    }

    /** The weekly ad of a store: every page, or one page's items. */
    private ObjectNode weeklyAd(JsonNode st, String page) {
        ArrayNode items = mapper.createArrayNode();
        for (JsonNode p : adPages(st))
            if (page == null || p.get("id").asText().equals(page) || page.equals("0"))
                for (JsonNode item : p.get("items")) {
                    JsonNode prod = product(item.get("sku").asText());
                    String sku = prod.get("sku").asText();
                    items.add(o("storeid", st.get("number").asText(), "city", st.get("city").asText(), "title", prod.get("name").asText(),
                            "description", prod.get("text").asText(), "retailerproductcode", sku, "price", "$" + item.get("price").asText(),
                            "image", image(sku), "fineprint", p.get("title").asText(), "buynow", sku));
                }
        if (page != null && items.size() == 0)
            throw new Fail(404, "NOT_FOUND", "Weekly ad page " + page + " was not found.");
        return o("content", o("collection", o("data", items)));
    }

    private void common() {
        server.createContext("/img/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(5);
            send(exchange, 200, "image/png", png(name));
        });
        // The captcha image: the word of the challenge the token names
        server.createContext("/nudata/challenge", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String word = challenges.get(query.get("token"));
            if (word == null)
                send(exchange, 404, "text/plain", "No such challenge".getBytes(StandardCharsets.UTF_8));
            else
                send(exchange, 200, "image/png", wordPng(word));
        });
    }

    /**
     * The risk check of the sign-in and fraud service: a sign-in or registration through its scored
     * path (the aName query) for an e-mail address at a domain that data.json's nudata.challengeDomains
     * names must answer a captcha. Returns the answer that asks for one (a new challenge, also after a
     * wrong answer), or null when the request may go on.
     */
    private ObjectNode challenge(Req req, String user) {
        if (req.q("aName") == null)
            return null;
        boolean risky = false;
        for (JsonNode domain : data.path("nudata").path("challengeDomains"))
            risky |= user.toLowerCase(Locale.US).endsWith("@" + domain.asText());
        if (!risky)
            return null;
        String token = text(req.body, "token"), answer = text(req.body, "answer");
        if (token != null && answer != null && answer.trim().equalsIgnoreCase(challenges.remove(token)))
            return null;
        String newToken = UUID.randomUUID().toString();
        challenges.put(newToken, UUID.randomUUID().toString().replace("-", "").substring(0, 5));
        String request = o("token", newToken, "language", "en", "requestId", UUID.randomUUID().toString(),
                "challengeBaseUrl", url() + "/nudata/challenge", "playerMode", "VIDEO", "videoWidth", 300, "videoHeight", 100).toString();
        String payload = Base64.getEncoder().encodeToString(o("sid", req.q("aName"), "ndpd-captcha-request", request).toString()
                .getBytes(StandardCharsets.UTF_8));
        return o("showCaptcha", true, "ndPayload", payload);
    }

    /** The captcha's word, dark on light. */
    private static byte[] wordPng(String word) throws IOException {
        BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 300, 100);
        g.setColor(new Color(0x222222));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        g.drawString(word, 40, 65);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The word of a captcha challenge given out, by its token. */
    public String challengeWord(String token) {
        return challenges.get(token);
    }

    /** A small placeholder: one solid colour per product. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 64; y++)
                img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    JsonNode data() {
        return data;
    }
}
