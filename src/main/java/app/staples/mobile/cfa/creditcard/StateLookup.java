/*
 * Maps the postal abbreviations of the US states and DC to their full names, and finds the state
 * that a typed text names in either form.
 */
package app.staples.mobile.cfa.creditcard;

/**
 * The US states (and DC) an address may name, by postal abbreviation.
 */
public enum StateLookup {
    AL("Alabama"),
    AK("Alaska"),
    AZ("Arizona"),
    AR("Arkansas"),
    CA("California"),
    CO("Colorado"),
    CT("Connecticut"),
    DE("Delaware"),
    DC("District of Columbia"),
    FL("Florida"),
    GA("Georgia"),
    HI("Hawaii"),
    ID("Idaho"),
    IL("Illinois"),
    IN("Indiana"),
    IA("Iowa"),
    KS("Kansas"),
    KY("Kentucky"),
    LA("Louisiana"),
    ME("Maine"),
    MD("Maryland"),
    MA("Massachusetts"),
    MI("Michigan"),
    MN("Minnesota"),
    MS("Mississippi"),
    MO("Missouri"),
    MT("Montana"),
    NE("Nebraska"),
    NV("Nevada"),
    NH("New Hampshire"),
    NJ("New Jersey"),
    NM("New Mexico"),
    NY("New York"),
    NC("North Carolina"),
    ND("North Dakota"),
    OH("Ohio"),
    OK("Oklahoma"),
    OR("Oregon"),
    PA("Pennsylvania"),
    RI("Rhode Island"),
    SC("South Carolina"),
    SD("South Dakota"),
    TN("Tennessee"),
    TX("Texas"),
    UT("Utah"),
    VT("Vermont"),
    VA("Virginia"),
    WA("Washington"),
    WV("West Virginia"),
    WI("Wisconsin"),
    WY("Wyoming");

    /**
     * The full name, which findState matches along with the constant's own name.
     */
    public final String stateName;

    StateLookup(String stateName) {
        this.stateName = stateName;
    }

    /** The state a text names, by abbreviation or full name, in any case; null if none. */
    public static StateLookup findState(String text) {
        if (text == null) {
            return null;
        }
        // Only outer spaces are trimmed: " ny " and "New York" both give NY, while "NewYork" finds
        // nothing. Values are walked in declaration order. No two-letter abbreviation equals a
        // full name, so at most one state can match.
        String key = text.trim();
        for (StateLookup state : values()) {
            if (state.name().equalsIgnoreCase(key) || state.stateName.equalsIgnoreCase(key)) {
                return state;
            }
        }
        return null;
    }
}
