/*
 * Top level of a pick-up-in-store reply: a success flag, one PickInStoreDetail per item, messages,
 * and the search's radius and term, all read through getters.
 */
package com.talterel.mobile.common.access.nephos.model.pickupinstore;

import java.util.List;

public class StoreInventory {
    /**
     * Booleans default to false, so an unset success reads as a failure.
     */
    private boolean success;
    /**
     * Both lists start null rather than empty, so callers need a null check before iterating.
     */
    private List<PickInStoreDetail> pickInStoreDetails = null;
    private boolean displayImmediatePickup;
    private List<Message> messages = null;
    private String selectedRadius;
    private String searchTerm;
    private boolean immediatePickupOnly;
    private String headerText;

    public boolean isSuccess() {
        return success;
    }

    public List<PickInStoreDetail> getPickInStoreDetails() {
        return pickInStoreDetails;
    }

    public boolean isDisplayImmediatePickup() {
        return displayImmediatePickup;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getSelectedRadius() {
        return selectedRadius;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public boolean isImmediatePickupOnly() {
        return immediatePickupOnly;
    }

    public String getHeaderText() {
        return headerText;
    }
}
