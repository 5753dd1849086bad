/* Stand-in for the mParticle SDK's product list impression (see com.mparticle.MParticle). */
package com.mparticle.commerce;

import java.util.ArrayList;
import java.util.List;

public class Impression {

    public final String listName;
    public final List<Product> products = new ArrayList<Product>();

    public Impression(String listName, Product product) {
        this.listName = listName;
        if (product != null) {
            products.add(product);
        }
    }

    public Impression addProduct(Product product) {
        products.add(product);
        return this;
    }
}
