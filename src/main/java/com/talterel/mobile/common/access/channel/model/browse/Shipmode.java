/*
 * Holds a list of Product that can be read and replaced.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Shipmode {
  /**
   * Jackson maps this list from the capitalized key "Product", not from the field's name.
   */
  @JsonProperty("Product")
  private List<Product> product;

  public List<Product> getProduct() {
    return product;
  }

    public void setProduct(List<Product> product) {
        this.product = product;
    }
}
