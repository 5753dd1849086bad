/*
 * Promotion text with a type, name and description, used by both Item and PriceInfo; it holds no
 * logic.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class PromotionMessages {
    private String promoMessageType;
    private String name;
    private String description;

    public String getPromoMessageType() {
        return promoMessageType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }


}
