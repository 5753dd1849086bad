/*
 * Describes one item on a shipment: SKU and description, quantities ordered, shipped and
 * cancelled, prices and charges, status, and a list of Taxdetail breakdowns.
 * Shipment.getShipmentLines() yields these, and getTaxdetails() leads to the per-charge tax
 * entries.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

import java.util.List;

public class ShipmentLine {

    private String skuNumber;
    private String unitOfMeasure;
    private String lineType;
    /**
     * A numeric status code kept beside the text statusDescription; the class stores both as given
     * and derives neither from the other.
     */
    private int status;
    private String image;
    private String skuDescription;
    private String model;
    /**
     * Money values are float binary approximations and read 0.0 when unset.
     */
    private float couponTotal;
    private float deliveryChargeFee;
    private float subTotal;
    private float taxTotal;
    /**
     * The three quantities are independent ints that default to 0; nothing here relates them to
     * one another.
     */
    private int qtyOrdered;
    private int qtyShipped;
    private int qtyCancelledOrNotAvailable;
    private float lineTotal;
    private float unitPrice;
    private String statusDescription;
    /**
     * Primitive, so false when unset; read through getReshipped().
     */
    private boolean isReshipped;
    /**
     * Null unless populated, so getTaxdetails() can return null.
     */
    private List<Taxdetail> taxdetails = null;

    public String getSkuDescription() {
        return skuDescription;
    }

    public String getModel() {
        return model;
    }

    public String getSkuNumber() {
        return skuNumber;
    }

    public String getImage() {
        return image;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public int getQtyShipped() {
        return qtyShipped;
    }

    public int getQtyCancelledOrNotAvailable() {
        return qtyCancelledOrNotAvailable;
    }

    public boolean getReshipped() {
        return isReshipped;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public float getLineTotal() {
        return lineTotal;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getLineType() {
        return lineType;
    }

    public float getTaxTotal() {
        return taxTotal;
    }

    public List<Taxdetail> getTaxdetails() {
        return taxdetails;
    }

    public float getCouponTotal() {
        return couponTotal;
    }

    public float getDeliveryChargeFee() {
        return deliveryChargeFee;
    }

    public float getSubTotal() {
        return subTotal;
    }

}
