/*
 * Read-only pair of int quantities and a float price, all zero until set externally.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

public class BuyMoreSaveMoreDetail {

  private int maxQty;
  private int minQty;
  private float price;

  public int getMaxQty() {
    return maxQty;
  }

  public int getMinQty() {
    return minQty;
  }

  public float getPrice() {
    return price;
  }
}
