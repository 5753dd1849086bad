/*
 * Mutable holder for one address: street line, city, state and postal code.
 */
package app.staples.mobile.cfa.widget;

/**
 * @exclude
 */
public final class Address2 {
    public String addressLine1;
    public String city;
    public String state;
    public String postalCode;
}
