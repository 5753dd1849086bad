/*
 * One SKU line inside a Shipment or ReturnedShipment, holding its prices, quantities, tax, status
 * and description as strings, plus a couponProration list. Every field has a getter and a setter
 * that store and return the value unchanged. No arithmetic happens here, so any link between
 * price, quantities, coupons and lineTotal is whatever the data source supplied.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

import java.util.List;

public class ShipmentSku {

   /**
    * The five price and charge fields are independent strings; for example, price "10.00" with
    * qtyShipped "2" leaves extendedPrice as whatever was set, not "20.00".
    */
   private String adjustedPrice;
   private String extendedPrice;
   private String lineTotal;
   private String lineType;
   private String otherCharges;
   private String price;
   /**
    * proratedCouponTotal is stored apart from the couponProration entries, and nothing here checks
    * that it equals the sum of their couponValue strings.
    */
   private String proratedCouponTotal;
   /**
    * qtyOrdered and qtyShipped are separate strings, so a line with "3" ordered and "1" shipped
    * shows the gap only when a caller compares them.
    */
   private String qtyOrdered;
   private String qtyShipped;
   private String skuDescription;
   private String skuNumber;
   private String status;
   private String tax;
   
   private String customImage;
   private String pniJobId;
   private List<CouponProration> couponProration;

   public String getAdjustedPrice() {
      return adjustedPrice;
   }

   public String getExtendedPrice() {
      return extendedPrice;
   }

   public String getLineTotal() {
      return lineTotal;
   }

   public String getLineType() {
      return lineType;
   }

   public String getOtherCharges() {
      return otherCharges;
   }

   public String getPrice() {
      return price;
   }

   public String getProratedCouponTotal() {
      return proratedCouponTotal;
   }

   public String getQtyOrdered() {
      return qtyOrdered;
   }

   public String getQtyShipped() {
      return qtyShipped;
   }

   public String getSkuDescription() {
      return skuDescription;
   }

   public String getSkuNumber() {
      return skuNumber;
   }

   public String getStatus() {
      return status;
   }

   public String getTax() {
      return tax;
   }

   public String getCustomImage() {
      return customImage;
   }

   public String getPniJobId() {
      return pniJobId;
   }

   public List<CouponProration> getCouponProration() {
      return couponProration;
   }

   public void setAdjustedPrice(String adjustedPrice) {
      this.adjustedPrice = adjustedPrice;
   }

   public void setExtendedPrice(String extendedPrice) {
      this.extendedPrice = extendedPrice;
   }

   public void setLineTotal(String lineTotal) {
      this.lineTotal = lineTotal;
   }

   public void setLineType(String lineType) {
      this.lineType = lineType;
   }

   public void setOtherCharges(String otherCharges) {
      this.otherCharges = otherCharges;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public void setProratedCouponTotal(String proratedCouponTotal) {
      this.proratedCouponTotal = proratedCouponTotal;
   }

   public void setQtyOrdered(String qtyOrdered) {
      this.qtyOrdered = qtyOrdered;
   }

   public void setQtyShipped(String qtyShipped) {
      this.qtyShipped = qtyShipped;
   }

   public void setSkuDescription(String skuDescription) {
      this.skuDescription = skuDescription;
   }

   public void setSkuNumber(String skuNumber) {
      this.skuNumber = skuNumber;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setTax(String tax) {
      this.tax = tax;
   }

   public void setCustomImage(String customImage) {
      this.customImage = customImage;
   }

   public void setPniJobId(String pniJobId) {
      this.pniJobId = pniJobId;
   }

   /**
    * Keeps the given list by reference; a null argument makes getCouponProration return null, not
    * an empty list.
    */
   public void setCouponProration(List<CouponProration> couponProration) {
      this.couponProration = couponProration;
   }

}
