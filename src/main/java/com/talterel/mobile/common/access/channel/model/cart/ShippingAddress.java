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
    public String getCompleteAddress(ShippingAddress address) {
        return join(address.deliveryFirstName + " " + address.deliveryLastName, address.deliveryAddress1,
                address.deliveryAddress2, address.deliveryCity + ", " + address.deliveryState + " " + address.deliveryZipCode);
    }

    static String join(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (line == null) continue;
            line = line.replace("null", "").trim();
            if (line.isEmpty() || line.equals(",")) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        return sb.toString();
    }
}
