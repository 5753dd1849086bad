package app.staples.mobile.cfa.creditcard;

import app.staples.R;

/**
 * The card brands the app knows, found from a card number's leading digits or from the brand,
 * type or payment method code the servers send. An unknown card is UNKNOWN, whose name is empty.
 */
public enum CardType {
    VISA("Visa", "VI", R.drawable.card_visa),
    MASTERCARD("MasterCard", "MC", R.drawable.card_mastercard),
    AMERICAN_EXPRESS("Amex", "AX", R.drawable.card_amex),
    DISCOVER("Discover", "DI", R.drawable.card_discover),
    UNKNOWN("", "", R.drawable.card_unknown);

    public final String name;
    public final String paymentMethodCode;
    public final int imageResId;
    public final int resourceId;
    public final int imageResource;
    /** A known brand's card has a security code; an unknown card asks for none. */
    public final boolean requiresCvv;

    CardType(String name, String paymentMethodCode, int imageResId) {
        this.name = name;
        this.paymentMethodCode = paymentMethodCode;
        this.imageResId = imageResId;
        this.resourceId = imageResId;
        this.imageResource = imageResId;
        this.requiresCvv = !paymentMethodCode.isEmpty();
    }

    @Override
    public String toString() {
        return name;
    }

    /** The brand of a card number without spaces: Visa 4, MasterCard 51-55 and 2221-2720, Amex 34 and 37, Discover 6011, 644-649 and 65. */
    public static CardType fromCardNumber(String number) {
        if (number == null || !number.matches("[0-9]{2,}")) {
            return UNKNOWN;
        }
        int two = Integer.parseInt(number.substring(0, 2));
        int four = number.length() >= 4 ? Integer.parseInt(number.substring(0, 4)) : -1;
        int three = number.length() >= 3 ? Integer.parseInt(number.substring(0, 3)) : -1;
        if (number.charAt(0) == '4') {
            return VISA;
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return MASTERCARD;
        }
        if (two == 34 || two == 37) {
            return AMERICAN_EXPRESS;
        }
        if (four == 6011 || two == 65 || (three >= 644 && three <= 649)) {
            return DISCOVER;
        }
        return UNKNOWN;
    }

    public static CardType fromNumber(String number) {
        return fromCardNumber(number);
    }

    /**
     * The type named by a brand or card type string, matched without case, spaces or underscores
     * against the name, the constant and the payment method code: "VISA", "Master_Card",
     * "AMERICAN_EXPRESS", "amex" and "AX" are all found.
     */
    public static CardType fromBrand(String brand) {
        if (brand == null) {
            return UNKNOWN;
        }
        String key = brand.replaceAll("[\\s_-]", "");
        for (CardType type : values()) {
            if (type != UNKNOWN && (key.equalsIgnoreCase(type.name) || key.equalsIgnoreCase(type.name().replace("_", ""))
                    || key.equalsIgnoreCase(type.paymentMethodCode))) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static CardType findByBrand(String brand) {
        return fromBrand(brand);
    }

    public static CardType findByName(String name) {
        return fromBrand(name);
    }

    public static CardType fromCardType(String cardType) {
        return fromBrand(cardType);
    }

    public static CardType detect(String brand) {
        return fromBrand(brand);
    }

    public static CardType fromPaymentMethodCode(String code) {
        return fromBrand(code);
    }
}
