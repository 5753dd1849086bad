/*
 * Mutable record of one entry in ShipToAddress's shipment list, every field a string except its
 * shipmentSku list, each set and read back through plain accessors. Unlike ReturnedShipment, it
 * carries actualShipDate, scacDescription and scheduledDeliveryDate, and every field has a setter.
 * Nothing converts or validates: dates, counts and status codes come back exactly as stored, and
 * any field left unset reads null.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

import java.util.List;

public class Shipment {

   /**
    * Dates are kept as text with no parsing, so ordering them needs either a format that sorts as
    * strings or a parse by the caller.
    */
   private String actualShipDate;
   private String customerNumber;
   private String exceptionFlag;
   private String locale;
   /**
    * numCartons is text too; for instance "3" and "03" are different values here, and no check
    * ties it to the number of shipmentSku entries.
    */
   private String numCartons;
   private String orderNumber;
   private String packageTrackingDetailLevel;
   private String scacDescription;
   private String scheduledDeliveryDate;
   private String shipmentNumber;
   /**
    * Code and description are set separately, so nothing keeps shipmentStatusDescription in step
    * with shipmentStatusCode.
    */
   private String shipmentStatusCode;
   private String shipmentStatusDescription;
   private String storeId;
   private List<ShipmentSku> shipmentSku;
   
   public String getActualShipDate() {
      return actualShipDate;
   }
   public String getCustomerNumber() {
      return customerNumber;
   }
   public String getExceptionFlag() {
      return exceptionFlag;
   }
   public String getLocale() {
      return locale;
   }
   public String getNumCartons() {
      return numCartons;
   }
   public String getOrderNumber() {
      return orderNumber;
   }
   public String getPackageTrackingDetailLevel() {
      return packageTrackingDetailLevel;
   }
   public String getScacDescription() {
      return scacDescription;
   }
   public String getScheduledDeliveryDate() {
      return scheduledDeliveryDate;
   }
   public String getShipmentNumber() {
      return shipmentNumber;
   }
   public String getShipmentStatusCode() {
      return shipmentStatusCode;
   }
   public String getShipmentStatusDescription() {
      return shipmentStatusDescription;
   }
   public String getStoreId() {
      return storeId;
   }
   public List<ShipmentSku> getShipmentSku() {
      return shipmentSku;
   }
   
   public void setActualShipDate(String actualShipDate) {
      this.actualShipDate = actualShipDate;
   }
   public void setCustomerNumber(String customerNumber) {
      this.customerNumber = customerNumber;
   }
   public void setExceptionFlag(String exceptionFlag) {
      this.exceptionFlag = exceptionFlag;
   }
   public void setLocale(String locale) {
      this.locale = locale;
   }
   public void setNumCartons(String numCartons) {
      this.numCartons = numCartons;
   }
   public void setOrderNumber(String orderNumber) {
      this.orderNumber = orderNumber;
   }
   public void setPackageTrackingDetailLevel(String packageTrackingDetailLevel) {
      this.packageTrackingDetailLevel = packageTrackingDetailLevel;
   }
   public void setScacDescription(String scacDescription) {
      this.scacDescription = scacDescription;
   }
   public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
      this.scheduledDeliveryDate = scheduledDeliveryDate;
   }
   public void setShipmentNumber(String shipmentNumber) {
      this.shipmentNumber = shipmentNumber;
   }
   public void setShipmentStatusCode(String shipmentStatusCode) {
      this.shipmentStatusCode = shipmentStatusCode;
   }
   public void setShipmentStatusDescription(String shipmentStatusDescription) {
      this.shipmentStatusDescription = shipmentStatusDescription;
   }
   public void setStoreId(String storeId) {
      this.storeId = storeId;
   }
   /**
    * Stores the caller's list itself; adding a ShipmentSku to that list afterward also shows up
    * through getShipmentSku.
    */
   public void setShipmentSku(List<ShipmentSku> shipmentSku) {
      this.shipmentSku = shipmentSku;
   }

}
