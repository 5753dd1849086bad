package com.talterel.mobile.common.access.easyopen.model.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipmentSKU implements Serializable
{
    /**
     * This is a fixed stream version; altering it rejects previously serialized data.
     */
    private static final long serialVersionUID = 9234767836464L;
    /**
     * Prices and quantity are kept as text, and no parsing or arithmetic happens here.
     */
    private String adjustedPrice;
    private String extendedPrice;
    private String lineTotal;
    private String qtyOrdered;
    private String skuDescription;
    private String skuNumber;
    /**
     * Starts as an empty list rather than null, unlike the lists in Shipment. Callers can iterate
     * it without a null check unless deserialization writes null in.
     */
    private List<CouponProration> couponProration = new ArrayList<CouponProration>();

    public String getAdjustedPrice ()
    {
        return adjustedPrice;
    }

    public List<CouponProration> getCouponProration ()
    {
        return couponProration;
    }

    public String getExtendedPrice ()
    {
        return extendedPrice;
    }

    public String getLineTotal ()
    {
        return lineTotal;
    }

    public String getQtyOrdered ()
    {
        return qtyOrdered;
    }

    public String getSkuDescription ()
    {
        return skuDescription;
    }

    public String getSkuNumber ()
    {
        return skuNumber;
    }
}
