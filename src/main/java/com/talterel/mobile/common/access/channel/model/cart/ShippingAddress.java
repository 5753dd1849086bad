/*
 * Delivery address for a cart, also holding pickup contact, email and delivery location values. It
 * can be built empty or copied from a BillingAddress, the nephos order-payment ShippingAddress, a
 * member Address or a nephos UserAddress. Each copy takes only the fields its source provides and
 * leaves the rest null. BillingAddress copies back through the same eight fields, so the two
 * convert both ways, and the static join helper formats the complete-address strings of both
 * classes.
 */
package com.talterel.mobile.common.access.channel.model.cart;

public class ShippingAddress {
    private String deliveryFirstName;
    private String deliveryLastName;
    private String deliveryAddress1;
    private String deliveryCity;
    private String deliveryState;
    private String deliveryZipCode;
    private String deliveryPhone;
    private String emailAddress;
    private String deliveryAddress2;
    private String pickupContactFirstName;
    private String pickupContactLastName;
    private String pickupContactPhoneNumber;
    private String reenterEmailAddress;
    private String deliveryLocation;
    private String deliveryCompanyName;

    public ShippingAddress() {
    }

    public ShippingAddress(BillingAddress address) {
        // Inverse of BillingAddress(ShippingAddress): the same eight fields, so a round trip keeps
        // them all. A null address leaves everything null.
        if (address != null) {
            deliveryFirstName = address.getBillingFirstName();
            deliveryLastName = address.getBillingLastName();
            deliveryAddress1 = address.getBillingAddress1();
            deliveryAddress2 = address.getBillingAddress2();
            deliveryCity = address.getBillingCity();
            deliveryState = address.getBillingState();
            deliveryZipCode = address.getBillingZipCode();
            deliveryPhone = address.getBillingPhone();
        }
    }

    /**
     * This source gives no second street line or company, so both stay null, and the phone comes
     * from getMobilePhone1. A null address leaves all fields null.
     */
    public ShippingAddress(com.talterel.mobile.common.access.nephos.model.cart.orderpayment.ShippingAddress address) {
        if (address != null) {
            deliveryFirstName = address.getFirstName();
            deliveryLastName = address.getLastName();
            deliveryAddress1 = address.getAddress1();
            deliveryCity = address.getCity();
            deliveryState = address.getState();
            deliveryZipCode = address.getZipCode();
            deliveryPhone = address.getMobilePhone1();
        }
    }

    /**
     * The only copy that sets the company name; the phone comes from getPhone1.
     * BillingAddress(member Address) also relies on this null check.
     */
    public ShippingAddress(com.talterel.mobile.common.access.channel.model.member.Address address) {
        if (address != null) {
            deliveryFirstName = address.getFirstName();
            deliveryLastName = address.getLastName();
            deliveryCompanyName = address.getCompanyName();
            deliveryAddress1 = address.getAddress1();
            deliveryAddress2 = address.getAddress2();
            deliveryCity = address.getCity();
            deliveryState = address.getState();
            deliveryZipCode = address.getZipCode();
            deliveryPhone = address.getPhone1();
        }
    }

    /**
     * Only the first phone is used.
     */
    public ShippingAddress(com.talterel.mobile.common.access.nephos.model.user.UserAddress address) {
        // Converts to a member Address first and reuses the constructor above, so company name and
        // phone come through that conversion.
        this(new com.talterel.mobile.common.access.channel.model.member.Address(address));
    }

    public String getDeliveryFirstName() {
        return deliveryFirstName;
    }

    public void setDeliveryFirstName(String deliveryFirstName) {
        this.deliveryFirstName = deliveryFirstName;
    }

    public String getDeliveryLastName() {
        return deliveryLastName;
    }

    public void setDeliveryLastName(String deliveryLastName) {
        this.deliveryLastName = deliveryLastName;
    }

    public String getDeliveryAddress1() {
        return deliveryAddress1;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    public String getDeliveryZipCode() {
        return deliveryZipCode;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDeliveryAddress2() {
        return deliveryAddress2;
    }

    public void setPickupContactFirstName(String pickupContactFirstName) {
        this.pickupContactFirstName = pickupContactFirstName;
    }

    public void setPickupContactLastName(String pickupContactLastName) {
        this.pickupContactLastName = pickupContactLastName;
    }

    public void setPickupContactPhoneNumber(String pickupContactPhoneNumber) {
        this.pickupContactPhoneNumber = pickupContactPhoneNumber;
    }

    public void setReenterEmailAddress(String reenterEmailAddress) {
        this.reenterEmailAddress = reenterEmailAddress;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public String getDeliveryCompanyName() {
        return deliveryCompanyName;
    }

    /**
     * The address as lines: name, street, city with state and zip. Empty parts are left out.
     */
    public void setDeliveryAddress1(String deliveryAddress1) {
        this.deliveryAddress1 = deliveryAddress1;
    }

    public void setDeliveryAddress2(String deliveryAddress2) {
        this.deliveryAddress2 = deliveryAddress2;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public void setDeliveryZipCode(String deliveryZipCode) {
        this.deliveryZipCode = deliveryZipCode;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    /**
     * Reads the argument's fields, not this object's. Example: first name Ann with last name,
     * city, state and zip all null gives the name line "Ann", while the city line "null, null
     * null" reduces to "," and is dropped.
     */
    public String getCompleteAddress(ShippingAddress address) {
        return join(address.deliveryFirstName + " " + address.deliveryLastName, address.deliveryAddress1,
                address.deliveryAddress2, address.deliveryCity + ", " + address.deliveryState + " " + address.deliveryZipCode);
    }

    /**
     * Joins the kept lines with newlines and no trailing newline, skipping null entries. Each line
     * first loses every occurrence of the letters null, which removes what string concatenation
     * writes for a null field, and is then trimmed. A line left empty or holding only a comma is
     * skipped, and if every line is skipped the result is "".
     */
    static String join(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (line == null) continue;
            line = line.replace("null", "").trim();
            if (line.isEmpty() || line.equals(",")) continue;
            // A newline goes only between kept lines, so skipped parts leave no blank lines.
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        return sb.toString();
    }
}
