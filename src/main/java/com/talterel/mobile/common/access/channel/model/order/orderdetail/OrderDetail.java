/*
 * Top-level order record: billing name and address, order identifiers and date, several money
 * totals, a cancellable flag, and three lists (payments, order-level coupons, ship-to
 * destinations) that lead down to shipments and SKU lines. All values are strings except the flag
 * and the lists, and each accessor stores or returns its field unchanged, so no total is computed
 * or cross-checked here. A caller fills one by calling setters in any order; unset fields read
 * null and the flag reads false.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

import java.util.List;

public class OrderDetail {

   private String billtoAddress1;
   private String billtoCity;
   private String billtoCompanyName;
   private String billtoFirstName;
   private String billtoLastName;
   private String billtoState;
   private String billtoZip;
   /**
    * Under JavaBeans naming, the accessors isCancellable() and setCancellable() form a property
    * called cancellable, though the field is isCancellable; a new instance reports false until
    * setCancellable(true) runs.
    */
   private boolean isCancellable;
   /**
    * couponTotal, grandTotal, salesTaxTotal, shipmentSkuSubtotal, shippingAndHandlingTotal and
    * total are independent strings: setting shipmentSkuSubtotal to "40.00" and salesTaxTotal to
    * "3.20" leaves grandTotal as it was.
    */
   private String couponTotal;
   private String entCode;
   private String grandTotal;
   private String orderDate;
   private String orderNumber;
   /**
    * The list setters store the caller's list itself and the getters return it, so edits to a list
    * after setPayment, setCouponHeader or setShipToAddress show through this object.
    */
   private List<Payment> payment;
   private String salesTaxTotal;
   /**
    * Order-level coupons; SKU-level entries of the same shape sit in each ShipmentSku's
    * couponProration list, and nothing here ties the two together or to couponTotal.
    */
   private List<CouponHeader> couponHeader;
   private List<ShipToAddress> shipToAddress;
   private String shipmentSkuSubtotal;
   private String shippingAndHandlingTotal;
   private String total;
   /**
    * completionCode is only stored and returned; no method here reads it to decide anything.
    */
   private String completionCode;

   public boolean isCancellable() {
      return isCancellable;
   }

   public void setCancellable(boolean isCancellable) {
      this.isCancellable = isCancellable;
   }

   public String getBilltoAddress1() {
      return billtoAddress1;
   }
   public String getBilltoCity() {
      return billtoCity;
   }
   public String getBilltoCompanyName() {
      return billtoCompanyName;
   }
   public String getBilltoFirstName() {
      return billtoFirstName;
   }
   public String getBilltoLastName() {
      return billtoLastName;
   }
   public String getBilltoState() {
      return billtoState;
   }
   public String getBilltoZip() {
      return billtoZip;
   }
   public String getCompletionCode() {
      return completionCode;
   }
   public String getCouponTotal() {
      return couponTotal;
   }
   public String getEntCode() {
      return entCode;
   }
   public String getGrandTotal() {
      return grandTotal;
   }
   public String getOrderDate() {
      return orderDate;
   }
   public String getOrderNumber() {
      return orderNumber;
   }
   public List<Payment> getPayment() {
      return payment;
   }
   public String getSalesTaxTotal() {
      return salesTaxTotal;
   }
   public List<CouponHeader> getCouponHeader() {
      return couponHeader;
   }
   public List<ShipToAddress> getShipToAddress() {
      return shipToAddress;
   }
   public String getShipmentSkuSubtotal() {
      return shipmentSkuSubtotal;
   }
   public String getShippingAndHandlingTotal() {
      return shippingAndHandlingTotal;
   }
   public String getTotal() {
      return total;
   }
   
   public void setBilltoAddress1(String billtoAddress1) {
      this.billtoAddress1 = billtoAddress1;
   }
   public void setBilltoCity(String billtoCity) {
      this.billtoCity = billtoCity;
   }
   public void setBilltoCompanyName(String billtoCompanyName) {
      this.billtoCompanyName = billtoCompanyName;
   }
   public void setBilltoFirstName(String billtoFirstName) {
      this.billtoFirstName = billtoFirstName;
   }
   public void setBilltoLastName(String billtoLastName) {
      this.billtoLastName = billtoLastName;
   }
   public void setBilltoState(String billtoState) {
      this.billtoState = billtoState;
   }
   public void setBilltoZip(String billtoZip) {
      this.billtoZip = billtoZip;
   }
   public void setCompletionCode(String completionCode) {
      this.completionCode = completionCode;
   }
   public void setCouponTotal(String couponTotal) {
      this.couponTotal = couponTotal;
   }
   public void setEntCode(String entCode) {
      this.entCode = entCode;
   }
   public void setGrandTotal(String grandTotal) {
      this.grandTotal = grandTotal;
   }

   public void setOrderDate(String orderDate) {
      this.orderDate = orderDate;
   }
   public void setOrderNumber(String orderNumber) {
      this.orderNumber = orderNumber;
   }
   public void setPayment(List<Payment> payment) {
      this.payment = payment;
   }
   public void setSalesTaxTotal(String salesTaxTotal) {
      this.salesTaxTotal = salesTaxTotal;
   }
   public void setCouponHeader(List<CouponHeader> couponHeader) {
      this.couponHeader = couponHeader;
   }
   public void setShipToAddress(List<ShipToAddress> shipToAddress) {
      this.shipToAddress = shipToAddress;
   }
   public void setShipmentSkuSubtotal(String shipmentSkuSubtotal) {
      this.shipmentSkuSubtotal = shipmentSkuSubtotal;
   }
   public void setShippingAndHandlingTotal(String shippingAndHandlingTotal) {
      this.shippingAndHandlingTotal = shippingAndHandlingTotal;
   }
   public void setTotal(String total) {
      this.total = total;
   }

}
