/*
 * Read-only coupon code and value strings, reached from ShipmentSku's couponProration list; never
 * assigned here.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

public class CouponProration {
   private String couponCode;
   private String couponValue;

   public String getCouponValue() {
      return couponValue;
   }

   public String getCouponCode() {
      return couponCode;
   }
}
