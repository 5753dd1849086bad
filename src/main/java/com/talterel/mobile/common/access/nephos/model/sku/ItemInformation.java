/*
 * Request parameters bundled into one object; the constructor is the only code here that assigns
 * the fields, and no method changes them afterwards.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class ItemInformation {
    public ItemInformation(
            String tenantId, String locale, String defaultZoneId,
            List<String> itemIds, int assetStoreId, String zipCode, String channelId,
            String rewardsNumber) {
        this.tenantId = tenantId;
        this.locale = locale;
        this.defaultZoneId = defaultZoneId;
        // The list reference is stored as given, so later changes to the caller's list show
        // through this object.
        this.itemIds = itemIds;
        // An int here, like Product.getAssetStoreId(), while Product.getStoreId() is a String.
        this.assetStoreId = assetStoreId;
        this.zipCode = zipCode;
        this.channelId = channelId;
        this.rewardsNumber = rewardsNumber;
    }

    private String tenantId;
    private String locale;
    private String defaultZoneId;
    private List<String> itemIds;
    private int assetStoreId;
    private String zipCode;
    private String channelId;
    private String rewardsNumber;

}
