/*
 * Holds display and pricing details of one cart item, reached through UpdatedItem.itemInfo.
 * Prices, per-unit amounts and the strike price are kept as strings, so any arithmetic needs
 * parsing first.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class ItemInfo {

    public boolean bopisEligible;

    public String catentryId;

    public String deliveryMsg;

    public String editQtyUrl;

    public boolean hasOffer;

    public String imageLargePath;

    public String imagePath;

    public String itemNo;

    public String jobId;

    public String listPricePerUnit;

    public String modelNo;

    public String name;

    public String offerPricePerUnit;

    public String partNumber;

    public String priceWithQty;

    public String productTypeName;

    public String productUrl;

    /**
     * The only int field here; it reads 0 when never set.
     */
    public int quantity;

    public boolean shipToStoreEligible;

    public String shipmentLevelDeliveryMsg;

    public boolean showStrikePrice;

    public String strikePrice;

    public String unitOfMeasure;

}
