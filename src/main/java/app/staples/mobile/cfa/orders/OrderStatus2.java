/*
 * Lists order states, each carrying its display text, and maps incoming status text back to its
 * constant. Two spellings of the pickup-ready state are separate constants, so both texts resolve.
 */
package app.staples.mobile.cfa.orders;

public enum OrderStatus2 {
	ITEMS_UNAVAILABLE("Item(s) Unavailable"),
	PROCESSING("processing"),
	INTRANSIT("in-transit"),
	SHIPPED("shipped"),
	OUT_FOR_DELIVERY("out for delivery"),
	READY_FOR_PICKUP("ready for pickup"),
	READY_FOR_PICK_UP("ready for pick up"),
	PICKED_UP("Picked up"),
	DELIVERED("delivered");
	
		
	public final String status;
	
	private OrderStatus2(String status) {
		this.status = status;
	}

	/**
	 * Compares ignoring case and surrounding whitespace on both sides, returning the first
	 * constant that matches, or null when none does.
	 */
	public static OrderStatus2 fromStatus(String statusText) {
		for (OrderStatus2 value : values()) {
			if (value.status.trim().equalsIgnoreCase(statusText.trim())) {
				return value;
			}
		}
		return null;
	}
}
