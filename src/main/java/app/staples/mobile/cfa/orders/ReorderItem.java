/*
 * Pairs an order shipment with one SKU and a reordered flag that starts false.
 */
package app.staples.mobile.cfa.orders;

public final class ReorderItem {
    private boolean reordered;
    OrderShipment order;
    String sku;

    public ReorderItem(OrderShipment order, String sku) {
        this.reordered = false;
        this.order = order;
        this.reordered = false;
        this.sku = sku;
    }
}
