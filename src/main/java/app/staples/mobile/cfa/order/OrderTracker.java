package app.staples.mobile.cfa.order;

/**
 * Keeps the id of the order being checked out, without dashes.
 */
public final class OrderTracker {

    private static OrderTracker instance;

    private String orderId;

    public static synchronized OrderTracker getInstance() {
        if (instance == null) {
            instance = new OrderTracker();
        }
        return instance;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void trackOrderId(String orderId) {
        setOrderId(orderId);
    }
}
