/*
 * One destination of an OrderDetail: name, street, city, state, zip and shiptoType as strings,
 * plus two lists that carry what goes there. Entries in shipment and returnedShipment each hold
 * their own ShipmentSku lines, so SKU data is reached through this class.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

import java.util.List;

public class ShipToAddress {

   private String shiptoAddress1;
   private String shiptoCity;
   private String shiptoFirstName;
   private String shiptoLastName;
   private String shiptoState;
   private String shiptoType;
   private String shiptoZip;

   /**
    * Both lists are kept by reference: the setters store the caller's list and the getters hand it
    * back, so edits on either side are shared, and an unset list reads null rather than empty.
    */
   private List<Shipment> shipment;
   private List<ReturnedShipment>  returnedShipment;

   public String getShiptoAddress1() {
      return shiptoAddress1;
   }

   public String getShiptoCity() {
      return shiptoCity;
   }

   public String getShiptoFirstName() {
      return shiptoFirstName;
   }

   public String getShiptoLastName() {
      return shiptoLastName;
   }

   public String getShiptoState() {
      return shiptoState;
   }

   public String getShiptoType() {
      return shiptoType;
   }

   public String getShiptoZip() {
      return shiptoZip;
   }

   public List<Shipment> getShipment() {
      return shipment;
   }

   public List<ReturnedShipment> getReturnedShipment() {
      return returnedShipment;
   }

   public void setShiptoAddress1(String shiptoAddress1) {
      this.shiptoAddress1 = shiptoAddress1;
   }
   public void setShiptoCity(String shiptoCity) {
      this.shiptoCity = shiptoCity;
   }
   public void setShiptoFirstName(String shiptoFirstName) {
      this.shiptoFirstName = shiptoFirstName;
   }
   public void setShiptoLastName(String shiptoLastName) {
      this.shiptoLastName = shiptoLastName;
   }
   public void setShiptoState(String shiptoState) {
      this.shiptoState = shiptoState;
   }
   public void setShiptoType(String shiptoType) {
      this.shiptoType = shiptoType;
   }
   public void setShiptoZip(String shiptoZip) {
      this.shiptoZip = shiptoZip;
   }
   public void setShipment(List<Shipment> shipment) {
      this.shipment = shipment;
   }

   /**
    * Stores the list as given; the ReturnedShipment entries inside it cannot be changed through
    * their own methods, which are getters only.
    */
   public void setReturnedShipment(List<ReturnedShipment> returnedShipment) {
            this.returnedShipment = returnedShipment;
   }

}
