/* Stand-in for the Tune SDK's event item builder (see Tune): keeps nothing. */
package com.tune;

public class TuneEventItem {

    public TuneEventItem(String itemName) {
    }

    public TuneEventItem withQuantity(int quantity) {
        return this;
    }

    public TuneEventItem withUnitPrice(double unitPrice) {
        return this;
    }

    public TuneEventItem withRevenue(double revenue) {
        return this;
    }
}
