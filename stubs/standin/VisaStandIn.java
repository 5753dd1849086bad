/*
 * Stand-in for the checkout library's servers (wallet, sign-in, merchant configuration, sdk versions),
 * which can't be had here: routes on StandInServer under the environment path "/visa", answering from
 * visa.json beside this file. Sign-in takes the stand-in's account, the wallet holds its cards and
 * addresses, and the payment summary of a checkout is computed from the purchase the app hands in.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class VisaStandIn {
    private final StandInServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode data;
    /** Signed-in accounts by access token. */
    private final Map<String, ObjectNode> tokens = new HashMap<>();
    /** Checkout intents by id: the purchase, the account and the choices made. */
    private final Map<String, ObjectNode> intents = new HashMap<>();

    VisaStandIn(StandInServer server) throws IOException {
        this.server = server;
        try (InputStream in = VisaStandIn.class.getResourceAsStream("visa.json")) {
            data = (ObjectNode) mapper.readTree(in);
        }
    }

    void routes() {
        server.on("GET", "/wallet-services-web/merchant", req -> {
            if (!data.get("apiKey").asText().equals(req.q("apiKey"))) {
                throw new StandInServer.Fail(404, "404", "Unknown api key");
            }
            return obj("merchantConfig", data.get("merchantConfig"), "merchantStatus", "ACTIVE");
        });
        server.on("GET", "/mobile-sdk-version", req -> obj("android", obj("versions", data.get("unsupportedSdkVersions"))));
        server.on("POST", "/consumer-api/v1/lookupUserName", req -> {
            JsonNode user = req.body.path("userName");
            return obj("lookupStatus", account(user.asText()) != null ? "PRESENT" : "NOTPRESENT");
        });
        server.on("POST", "/apps/vxo-mobile/oauth2/token", req -> {
            ObjectNode account = account(req.body.path("username").asText());
            if (account == null || !account.get("password").asText().equals(req.body.path("password").asText())) {
                throw new StandInServer.Fail(401, "401", "The user name or password is wrong");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, account);
            return obj("access_token", token, "expires_in", 1800, "refresh_token", UUID.randomUUID().toString(),
                    "deviceID", "standin-device", "status", "LOGIN_SUCCESS");
        });
        server.on("POST", "/wallet-services-web/xo/account/ARMGUID/intent", req -> {
            ObjectNode account = signedIn(req);
            String id = "intent-" + UUID.randomUUID();
            ObjectNode intent = obj("purchase", req.body, "account", account);
            intents.put(id, intent);
            return obj("intentId", id, "paymentInstrument", cards(account),
                    "shippingAddress", account.get("addresses"), "merchantConfig", data.get("merchantConfig"));
        });
        server.on("PUT", "/wallet-services-web/xo/intent/{id}", req -> {
            ObjectNode intent = intents.get(req.group("id"));
            if (intent == null) {
                throw new StandInServer.Fail(404, "404", "No such checkout");
            }
            JsonNode account = intent.get("account");
            JsonNode card = find(account.get("cards"), req.body.path("paymentInstrumentId").asText());
            if (card == null) {
                throw new StandInServer.Fail(400, "400", "Choose a card");
            }
            JsonNode address = find(account.get("addresses"), req.body.path("shippingAddressId").asText());
            return summary(intent.get("purchase"), card, address);
        });
    }

    /**
     * The payment summary of a checkout: where it ships, the card's last digits, brand and type,
     * and the payment data (the amounts of the purchase, the card and the address) that the
     * merchant decrypts, here only encoded.
     */
    private ObjectNode summary(JsonNode purchase, JsonNode card, JsonNode address) throws IOException {
        BigDecimal total = new BigDecimal(purchase.path("total").asText("0"));
        ObjectNode payment = obj("total", total.toPlainString(), "currencyCode", purchase.path("currencyCode").asText(),
                "cardId", card.get("id").asText(), "lastFourDigits", card.get("lastFourDigits").asText(),
                "shippingAddressId", address == null ? null : address.get("id").asText());
        ObjectNode answer = obj("partialPaymentInstrument", obj("lastFourDigits", card.get("lastFourDigits").asText(),
                "paymentType", card.get("paymentType")),
                "encPaymentData", Base64.getEncoder().encodeToString(mapper.writeValueAsBytes(payment)),
                "encKey", Base64.getEncoder().encodeToString(("key-" + card.get("id").asText()).getBytes(StandardCharsets.UTF_8)));
        if (address != null) {
            answer.set("partialShippingAddress", obj("countryCode", address.get("countryCode").asText(),
                    "postalCode", address.get("postalCode").asText()));
        }
        return answer;
    }

    /** The account's cards, each with its billing address. */
    private ArrayNode cards(JsonNode account) {
        ArrayNode cards = mapper.createArrayNode();
        for (JsonNode card : account.get("cards")) {
            ObjectNode copy = card.deepCopy();
            copy.set("billingAddress", find(account.get("addresses"), card.path("billingAddressId").asText()));
            cards.add(copy);
        }
        return cards;
    }

    private ObjectNode signedIn(StandInServer.Req req) {
        String token = req.query.get("access_token");
        ObjectNode account = token == null ? null : tokens.get(token);
        if (account == null && !tokens.isEmpty()) {
            account = tokens.values().iterator().next();
        }
        if (account == null) {
            throw new StandInServer.Fail(401, "401", "Sign in first");
        }
        return account;
    }

    private ObjectNode account(String userName) {
        for (JsonNode account : data.get("accounts")) {
            if (account.get("userName").asText().equalsIgnoreCase(userName)) {
                return (ObjectNode) account;
            }
        }
        return null;
    }

    private static JsonNode find(JsonNode items, String id) {
        for (JsonNode item : items) {
            if (item.get("id").asText().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private ObjectNode obj(Object... keyValues) {
        ObjectNode node = mapper.createObjectNode();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            node.set((String) keyValues[i], value instanceof JsonNode ? (JsonNode) value : mapper.valueToTree(value));
        }
        return node;
    }
}
