package com.pelvinex.internal;

/**
 * Card brands the checkout knows. INVALID stands for a number whose brand is not known yet or not
 * one of these.
 */
public enum CardType {
    VISA("Visa"),
    MASTERCARD("Mastercard"),
    AMEX("American Express"),
    DISCOVER("Discover"),
    ELECTRON("Electron"),
    ELO("Elo"),
    INVALID("");

    private final String title;

    CardType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The brand of a service brand name such as "VISA" or "Mastercard"; INVALID when unknown. */
    public static CardType fromString(String brand) {
        if (brand != null) {
            for (CardType type : values()) {
                if (type != INVALID && (type.name().equalsIgnoreCase(brand.trim()) || type.title.equalsIgnoreCase(brand.trim()))) {
                    return type;
                }
            }
        }
        return INVALID;
    }
}
