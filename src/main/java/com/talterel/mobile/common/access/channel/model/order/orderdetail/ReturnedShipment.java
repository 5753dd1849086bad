/*
 * Mirrors Shipment for the entries of ShipToAddress's returnedShipment list: the same status,
 * carton, order and store fields plus linkNumber, without actualShipDate, scacDescription and
 * scheduledDeliveryDate, and with its own shipmentSku list. No member assigns a field, so every
 * getter on a new instance returns null.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

import java.util.List;

public class ReturnedShipment {
   private String customerNumber;
   private String exceptionFlag;
   private String linkNumber;
   private String locale;
   /**
    * The carton count is text, so nothing here checks that it is a number or matches the size of
    * the shipmentSku list.
    */
   private String numCartons;
   private String orderNumber;
   private String packageTrackingDetailLevel;
   private String shipmentNumber;
   private String shipmentStatusCode;
   private String shipmentStatusDescription;
   private String storeId;

   private List<ShipmentSku> shipmentSku;

   public String getCustomerNumber() {
      return customerNumber;
   }
   public String getExceptionFlag() {
      return exceptionFlag;
   }
   public String getLinkNumber() {
      return linkNumber;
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

}
