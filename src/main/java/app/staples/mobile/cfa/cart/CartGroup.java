/*
 * Plain holder pairing a group name with a list of cart products and a group quantity.
 */
package app.staples.mobile.cfa.cart;

import java.util.ArrayList;
import java.util.List;

public class CartGroup {
    @SuppressWarnings("unused")
    private static final String TAG = CartGroup.class.getSimpleName();
    String groupName;
    List<CartProduct> items = new ArrayList<CartProduct>();
    int groupQuantity;
}
