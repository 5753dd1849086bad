/*
 * Read-only coupon code and value strings; nothing in this class assigns either field.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

public class CouponHeader {

   private String couponCode;
   private String couponValue;

   public String getCouponValue() {
      return couponValue;
   }

   public String getCouponCode() {
      return couponCode;
   }

}
