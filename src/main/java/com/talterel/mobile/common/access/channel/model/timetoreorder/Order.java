/*
 * Holds the product list for one order, and getProduct returns that stored list itself.
 */
package com.talterel.mobile.common.access.channel.model.timetoreorder;

import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.List;

public class Order {

  private List<Product> product;

  /**
  * 
  * @return
  * The product
  */
  public List<Product> getProduct() {
    return this.product;
    }

}
