/*
 * One priced line inside Price.getItem(): its id and quantity, the PriceInfo entries that carry
 * the figures, item-level promotion messages and a unit-of-measure wrapper.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class Item {
    private String itemId;
    private int quantity;
    private List<PriceInfo> priceInfo;
    /**
     * PriceInfo keeps its own promotionMessages list; the two are not merged here.
     */
    private List<PromotionMessages> promotionMessages;
    private UnitOfMeasureComposite unitOfMeasureComposite;


    public List<PromotionMessages> getPromotionMessages() {
        return promotionMessages;
    }

    public List<PriceInfo> getPriceInfo() {
        return priceInfo;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getItemId() {
        return itemId;
    }

    public UnitOfMeasureComposite getUnitOfMeasureComposite() {
        return unitOfMeasureComposite;
    }
}
