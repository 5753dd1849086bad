/*
 * Same shape as the browse copy: two int quantities and a float price, defaulting to zero.
 */
package com.talterel.mobile.common.access.easyopen.model.cart;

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
