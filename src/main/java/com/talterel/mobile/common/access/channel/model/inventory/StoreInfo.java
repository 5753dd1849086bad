/*
 * Response carrying a list of store details, adding it to what BaseResponse holds.
 */
package com.talterel.mobile.common.access.channel.model.inventory;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

@SuppressWarnings("unused")
public class StoreInfo extends BaseResponse {

    /**
     * Jackson binds the JSON key "Store", written with a capital S, to this field.
     */
    @JsonProperty ("Store")
    private List<StoreDetails> storeDetails;

    public List<StoreDetails> getStore() {
        return storeDetails;
    }

    public void setStore(List<StoreDetails> storeDetails) {
        this.storeDetails = storeDetails;
    }
}
