/* Stand-in for the Tune SDK's event builder (see Tune): keeps nothing. */
package com.tune;

import java.util.List;

public class TuneEvent {

    public TuneEvent(String name) {
    }

    public TuneEvent withSearchString(String searchString) {
        return this;
    }

    public TuneEvent withEventItems(List<TuneEventItem> items) {
        return this;
    }

    public TuneEvent withRevenue(double revenue) {
        return this;
    }

    public TuneEvent withCurrencyCode(String currencyCode) {
        return this;
    }
}
