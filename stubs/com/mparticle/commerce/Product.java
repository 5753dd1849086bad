/* Stand-in for the mParticle SDK's commerce product (see com.mparticle.MParticle). */
package com.mparticle.commerce;

import java.util.Map;

public class Product {

    public final String name;
    public final String sku;
    public final double price;
    public String brand;
    public String category;
    public double quantity = 1;
    public Map<String, String> customAttributes;

    Product(String name, String sku, double price) {
        this.name = name;
        this.sku = sku;
        this.price = price;
    }

    public static class Builder {
        private final Product product;

        public Builder(String name, String sku, double price) {
            product = new Product(name, sku, price);
        }

        public Builder brand(String brand) {
            product.brand = brand;
            return this;
        }

        public Builder category(String category) {
            product.category = category;
            return this;
        }

        public Builder quantity(double quantity) {
            product.quantity = quantity;
            return this;
        }

        public Builder customAttributes(Map<String, String> attributes) {
            product.customAttributes = attributes;
            return this;
        }

        /**
         * Returns the builder's own product, so any later builder call still changes a product
         * already built; mParticle's build() makes a new one each time.
         */
        public Product build() {
            return product;
        }
    }
}
