/*
 * A request to change one cart line. The constructor fixes the line id, item id, quantity,
 * delivery mode and store number, which are then read back through getters only.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class CartUpdateRequest {
    private String cartItemId;
    private String itemId;
    private int quantity;
    private String storeNumber;
    private String deliveryMode;


    /**
     * The parameters put deliveryMode before storeNumber, the reverse of the field order. Swapping
     * these two String arguments still compiles but sends wrong values.
     */
    public CartUpdateRequest(String cartItemId, String itemId, int quantity, String deliveryMode, String storeNumber) {
        this.cartItemId = cartItemId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.deliveryMode = deliveryMode;
        this.storeNumber = storeNumber;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }
}
