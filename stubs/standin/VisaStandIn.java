/*
 * Stand-in for the checkout library's servers (wallet, sign-in, merchant configuration, sdk versions),
 * which can't be had here: routes on StandInServer under the environment path "/visa", answering from
 * visa.json beside this file. Sign-in takes the stand-in's account, the wallet holds its cards and
 * addresses (an address saved to it flagged accepted where the merchant ships to), and the payment
 * summary of a checkout is computed from the purchase the app hands in; leaving the checkout ends its intent.
 * A sign-in from a device an account marked for it doesn't know, and a lost password, go on with a
 * code sent by e-mail, which the stand-in keeps in its outbox.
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

public class VisaStandIn {
    /** The codes sent by e-mail, by user name. */
    private static final Map<String, String> OUTBOX = new java.util.concurrent.ConcurrentHashMap<>();
    private final StandInServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode data;
    /** Signed-in accounts by access token. */
    private final Map<String, ObjectNode> tokens = new HashMap<>();
    /** The device's user: the account last signed in, or a new user's wallet after an unknown name's look-up. */
    private ObjectNode current;
    /** Checkout intents by id: the purchase, the account and the choices made. */
    private final Map<String, ObjectNode> intents = new HashMap<>();
    /**
     * Sign-ins from an unknown device that await a code: the user name and the device, by the
     * checkout's profiling session, which the sign-in, the code's request and its check all carry.
     */
    private final Map<String, String[]> challenged = new HashMap<>();
    /** The account whose e-mailed code for a new password was checked. */
    private ObjectNode resetting;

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
        // The location service: a caller on this machine is placed in the merchant's country.
        server.on("GET", "/json", req -> obj("ip", "127.0.0.1",
                "country_code", data.get("merchantConfig").get("merchantCountryCode").asText()));
        server.on("GET", "/mobile-sdk-version", req -> obj("android", obj("versions", data.get("supportedSdkVersions"))));
        server.on("POST", "/consumer-api/v1/lookupUserName", req -> {
            JsonNode user = req.body.path("userName");
            if (account(user.asText()) != null) {
                return obj("lookupStatus", "PRESENT");
            }
            current = obj("userName", user.asText(), "cards", mapper.createArrayNode(), "addresses", mapper.createArrayNode());
            return obj("lookupStatus", "NOTPRESENT");
        });
        server.on("GET", "/consumer-api/v1/termsAndConditions/service/vme/country/{country}/language/{language}", req ->
                obj("TC", mapper.createArrayNode().add(obj("guid", "terms-" + req.group("country") + "-" + req.group("language"),
                        "version", 1, "country", req.group("country"), "language", req.group("language")))));
        server.on("POST", "/consumer-api/v1/account/ARMGUID", this::enroll);
        server.on("POST", "/apps/vxo-mobile/oauth2/token", req -> {
            ObjectNode account = account(req.body.path("username").asText());
            if (account == null || !account.get("password").asText().equals(req.body.path("password").asText())) {
                throw new StandInServer.Fail(401, "VMG-00215", "The user name or password is wrong");
            }
            String device = mapper.readTree(req.body.path("deviceInfo").asText("{}")).path("deviceId").asText("");
            boolean known = false;
            for (JsonNode each : account.path("knownDevices")) {
                known |= each.asText().equals(device);
            }
            if (account.path("codeOnUnknownDevice").asBoolean(false) && !known) {
                // An unknown device: the password is right, but a code sent to the account must follow.
                challenged.put(session(req), new String[] {account.get("userName").asText(), device});
                return obj("access_token", "challenge-" + UUID.randomUUID(), "expires_in", 300, "deviceID", device, "status", "CHALLENGE");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, account);
            current = account;
            return obj("access_token", token, "expires_in", 1800, "refresh_token", UUID.randomUUID().toString(),
                    "deviceID", "standin-device", "status", "LOGIN_SUCCESS");
        });
        server.on("POST", "/apps/vxo-mobile/oauth2/token/2fa/challenge", this::sendCode);
        server.on("POST", "/apps/vxo-mobile/oauth2/token/2fa", this::checkCode);
        // A lost password: a code e-mailed to the account, its check, then the new password.
        server.on("POST", "/consumer-api/v1/lostPassword", req -> {
            String userName = req.body.path("userName").asText();
            if (account(userName) == null) {
                throw new StandInServer.Fail(404, "VMG-00297", "No account has that name");
            }
            mailCode(userName);
            return obj();
        });
        server.on("POST", "/consumer-api/v1/account/forgotPassword/verifyToken", req -> {
            String userName = req.body.path("userName").asText().toLowerCase();
            if (!req.body.path("activationToken").asText().equals(OUTBOX.get(userName))) {
                throw new StandInServer.Fail(400, "VMG-00214", "The code is wrong");
            }
            OUTBOX.remove(userName);
            resetting = account(userName);
            return obj("status", "SUCCESS");
        });
        server.on("POST", "/consumer-api/v1/account/ARMGUID/resetPassword", req -> {
            if (resetting == null || req.body.path("newPassword").asText().isEmpty()) {
                throw new StandInServer.Fail(400, "400", "The password can't be set");
            }
            resetting.put("password", req.body.get("newPassword").asText());
            resetting = null;
            return obj("status", "SUCCESS");
        });
        server.on("POST", "/wallet-services-web/xo/account/ARMGUID/intent", req -> {
            ObjectNode account = signedIn(req);
            String id = "intent-" + UUID.randomUUID();
            ObjectNode intent = obj("purchase", req.body, "account", account, "cards", cards(account));
            intents.put(id, intent);
            return obj("intentId", id, "paymentInstrument", intent.get("cards"),
                    "shippingAddress", account.get("addresses"), "merchantConfig", data.get("merchantConfig"));
        });
        server.on("POST", "/wallet-services-web/pi/account/ARMGUID/paymentinstrument", this::addCard);
        server.on("POST", "/wallet-services-web/account/ARMGUID/address", req -> saveAddress(req, null));
        server.on("PUT", "/wallet-services-web/account/ARMGUID/address/{id}", req -> saveAddress(req, req.group("id")));
        server.on("PUT", "/wallet-services-web/xo/intent/{id}", req -> {
            ObjectNode intent = intents.get(req.group("id"));
            if (intent == null) {
                throw new StandInServer.Fail(404, "404", "No such checkout");
            }
            JsonNode account = intent.get("account");
            JsonNode card = find(intent.get("cards"), req.body.path("paymentInstrumentId").asText());
            if (card == null) {
                throw new StandInServer.Fail(400, "400", "Choose a card");
            }
            JsonNode address = find(account.get("addresses"), req.body.path("shippingAddressId").asText());
            return summary(intent.get("purchase"), card, address);
        });
        // Leaving the checkout ends its intent.
        server.on("DELETE", "/wallet-services-web/xo/intent/{id}", req -> {
            if (intents.remove(req.group("id")) == null) {
                throw new StandInServer.Fail(404, "404", "No such checkout");
            }
            return obj();
        });
    }

    /**
     * Sends a new six-digit code to the e-mail of an account whose sign-in was challenged; the
     * stand-in keeps it in its outbox. The shared server answers a status other than 200 only in
     * its error form, so the challenge's "201 Created" goes out that way, with no token of its own.
     */
    private ObjectNode sendCode(StandInServer.Req req) throws IOException {
        String[] challenge = challenged.get(session(req));
        if (challenge == null) {
            throw new StandInServer.Fail(401, "401", "No sign-in awaits a code");
        }
        mailCode(challenge[0]);
        throw new StandInServer.Fail(201, "201", "A code was sent to " + challenge[0]);
    }

    /**
     * Checks the code given for a challenged sign-in: a wrong one is refused (VMG-00214), the
     * one last sent signs the account in and makes the device known.
     */
    private ObjectNode checkCode(StandInServer.Req req) throws IOException {
        String[] challenge = challenged.get(session(req));
        String code = challenge == null ? null : OUTBOX.get(challenge[0].toLowerCase());
        if (code == null || !code.equals(req.body.path("2faValue").asText())) {
            return obj("challengeStatus", "FAILURE", "challengeFailureReason", "VMG-00214");
        }
        OUTBOX.remove(challenge[0].toLowerCase());
        challenged.remove(session(req));
        ObjectNode account = account(challenge[0]);
        account.withArray("knownDevices").add(challenge[1]);
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        current = account;
        return obj("access_token", token, "expires_in", 1800, "refresh_token", UUID.randomUUID().toString(),
                "challengeStatus", "SUCCESS");
    }

    /** The profiling session of a sign-in request: its context's dfpSessionId, sent as JSON text in a form or as an object. */
    private String session(StandInServer.Req req) throws IOException {
        JsonNode context = req.body.path("context");
        return (context.isTextual() ? mapper.readTree(context.asText()) : context).path("dfpSessionId").asText();
    }

    /** Sends a new six-digit code to the user's e-mail: into the outbox. */
    private static void mailCode(String userName) {
        OUTBOX.put(userName.toLowerCase(), String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
    }

    /** The code last sent to a user name, as its owner reads it in the e-mail. */
    public static String mailedCode(String userName) {
        return OUTBOX.get(userName.toLowerCase());
    }

    /**
     * A card added during a checkout: its number must pass the Luhn check and its expiry lie ahead;
     * it is kept with that checkout, with its brand from the number's first digit.
     */
    private ObjectNode addCard(StandInServer.Req req) {
        ObjectNode intent = intents.get(req.body.path("intentId").asText());
        if (intent == null) {
            throw new StandInServer.Fail(404, "404", "No such checkout");
        }
        JsonNode given = req.body.path("paymentInstrument");
        String number = given.path("accountNumber").asText().replaceAll("[^0-9]", "");
        JsonNode expiry = given.path("expirationDate");
        java.time.YearMonth expires = java.time.YearMonth.of(expiry.path("year").asInt(), Math.max(1, Math.min(12, expiry.path("month").asInt())));
        if (number.length() < 13 || !luhn(number) || expires.isBefore(java.time.YearMonth.now())) {
            throw new StandInServer.Fail(400, "400", "The card number or expiry is not valid");
        }
        JsonNode address = find(intent.get("account").get("addresses"), req.body.path("billingAddressId").asText());
        String brand = number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : number.startsWith("3") ? "AMEX" : "DISCOVER";
        ObjectNode card = obj("id", "pi-" + UUID.randomUUID(), "lastFourDigits", number.substring(number.length() - 4),
                "nickName", given.path("nickName").asText(null), "nameOnCard", given.path("nameOnCard").asText(null),
                "paymentType", obj("cardBrand", brand, "cardType", "CREDIT"), "expirationDate", expiry,
                "billingAddressId", req.body.path("billingAddressId").asText(), "billingAddress", address,
                "default", given.path("default").asBoolean(false), "accepted", true, "expired", false, "cardArts", cardArts(brand));
        ((ArrayNode) intent.get("cards")).insert(0, card);
        if (!intent.get("account").has("password")) {
            // A new user's wallet keeps its cards until the enrolment.
            ((ArrayNode) intent.get("account").get("cards")).add(card);
        }
        return obj("paymentInstrument", card);
    }

    /**
     * An address added to the signed-in account's wallet (id null) or put in place of one of its
     * addresses: the account keeps it as sent, under its id; a default address takes the flag from the others.
     */
    private ObjectNode saveAddress(StandInServer.Req req, String id) {
        ArrayNode addresses = (ArrayNode) signedIn(req).get("addresses");
        int at = -1;
        for (int i = 0; id != null && i < addresses.size(); i++) {
            at = addresses.get(i).get("id").asText().equals(id) ? i : at;
        }
        if (id != null && at < 0) {
            throw new StandInServer.Fail(404, "404", "No such address");
        }
        ObjectNode address = req.body.path("address").deepCopy();
        String saved = id != null ? id : "addr-" + UUID.randomUUID();
        address.put("id", saved).put("addressId", saved);
        flagged(address);
        if (address.path("default").asBoolean(false)) {
            addresses.forEach(other -> ((ObjectNode) other).put("default", false));
        }
        if (at < 0) {
            addresses.insert(0, address);
        } else {
            addresses.set(at, address);
        }
        return obj("address", address);
    }

    /**
     * A new user's enrolment, with the terms accepted: the wallet gathered since the look-up (its
     * addresses and cards) becomes an account under the e-mail or phone number and the password.
     */
    private ObjectNode enroll(StandInServer.Req req) {
        JsonNode user = req.body.path("vuser");
        String userName = user.hasNonNull("phoneNumber") ? user.get("phoneNumber").asText() : user.path("email").asText();
        if (account(userName) != null || user.path("password").asText().isEmpty() || req.body.path("termsGUIDs").size() == 0) {
            throw new StandInServer.Fail(400, "400", "The account can't be made");
        }
        ObjectNode account = current != null && userName.equals(current.path("userName").asText()) ? current
                : obj("cards", mapper.createArrayNode(), "addresses", mapper.createArrayNode());
        account.put("userName", userName).put("password", user.get("password").asText()).put("firstName", user.path("name").asText());
        ((ArrayNode) data.get("accounts")).add(account);
        return obj("status", "SUCCESS");
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * The payment summary of a checkout: where it ships, the card's last digits, brand and type,
     * and the payment data (the amounts of the purchase, the card with its billing address and the
     * shipping address) that the merchant decrypts, here only encoded.
     */
    private ObjectNode summary(JsonNode purchase, JsonNode card, JsonNode address) throws IOException {
        BigDecimal total = new BigDecimal(purchase.path("total").asText("0"));
        ObjectNode payment = obj("total", total.toPlainString(), "currencyCode", purchase.path("currencyCode").asText(),
                "cardId", card.get("id").asText(), "lastFourDigits", card.get("lastFourDigits").asText(),
                "cardBrand", card.path("paymentType").path("cardBrand").asText(), "month", card.path("expirationDate").path("month").asText(),
                "year", card.path("expirationDate").path("year").asText(),
                "shippingAddress", address, "billingAddress", card.get("billingAddress"));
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

    /** A card's art: the stand-in's picture named for its brand. */
    private ObjectNode cardArts(String brand) {
        return obj("cardArt", mapper.createArrayNode().add(obj("baseImageFileName", server.url() + "/img/card-" + brand.toLowerCase() + ".png")));
    }

    /** The account's cards, each with its billing address and art. */
    private ArrayNode cards(JsonNode account) {
        ArrayNode cards = mapper.createArrayNode();
        for (JsonNode card : account.get("cards")) {
            ObjectNode copy = card.deepCopy();
            copy.set("billingAddress", find(account.get("addresses"), card.path("billingAddressId").asText()));
            copy.set("cardArts", cardArts(card.path("paymentType").path("cardBrand").asText()));
            cards.add(copy);
        }
        return cards;
    }

    /**
     * Flags an address saved to the wallet for this merchant: one in a country the merchant ships to
     * is accepted for shipping and for billing, one in another is not.
     */
    private void flagged(JsonNode address) {
        boolean shipsTo = false;
        for (JsonNode region : data.at("/merchantConfig/shippingConstraints/countryRegions/region")) {
            shipsTo |= region.path("countryCode").asText().equals(address.path("countryCode").asText());
        }
        ((ObjectNode) address).put("accepted", shipsTo).put("billingAccepted", shipsTo);
    }

    private ObjectNode signedIn(StandInServer.Req req) {
        String token = req.query.get("access_token");
        ObjectNode account = token == null ? current : tokens.get(token);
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
