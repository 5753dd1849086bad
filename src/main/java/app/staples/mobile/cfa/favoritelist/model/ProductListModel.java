/*
 * Mutable holder pairing a favorite list's id and name with its products, with no checks on any
 * field.
 */
package app.staples.mobile.cfa.favoritelist.model;

import com.talterel.mobile.common.access.nephos.model.favoritelist.Product;

import java.util.List;

public final class ProductListModel {
    public List<Product> products;
    public String listId;
    public String listName;
}
