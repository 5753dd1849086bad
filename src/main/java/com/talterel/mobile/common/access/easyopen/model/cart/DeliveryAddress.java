/*
 * Read-only address record: address line, address id, city, state, store number and ZIP code.
 * Every field is a String with no setter, so any value the JSON omits reads back as null.
 */
package com.talterel.mobile.common.access.easyopen.model.cart;

public class DeliveryAddress {

  private String address;
  private String addressId;
  private String city;
  private String state;
  private String storeNumber;
  private String zipCode;

  public String getAddress() {
    return address;
  }

  public String getAddressId() {
    return addressId;
  }

  public String getCity() {
    return city;
  }

  public String getState() {
    return state;
  }

  public String getStoreNumber() {
    return storeNumber;
  }

  public String getZipCode() {
    return zipCode;
  }
}
