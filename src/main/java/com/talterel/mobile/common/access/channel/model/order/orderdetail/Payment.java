/*
 * One entry of OrderDetail's payment list, holding amount, card and method fields as strings
 * returned exactly as stored.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

public class Payment {
   /**
    * Only ccLast4Digits and paymentMethodCode have setters; appliedAmount, expirationDate,
    * paymentMethodDesc and paymentMethodType are never assigned here, so they read null on a new
    * instance.
    */
   private String appliedAmount;
   private String ccLast4Digits;
   private String expirationDate;
   private String paymentMethodCode;
   private String paymentMethodDesc;
   private String paymentMethodType;

   public String getAppliedAmount() {
      return appliedAmount;
   }
   public String getCcLast4Digits() {
      return ccLast4Digits;
   }
   public String getExpirationDate() {
      return expirationDate;
   }
   public String getPaymentMethodCode() {
      return paymentMethodCode;
   }
   public String getPaymentMethodDesc() {
      return paymentMethodDesc;
   }
   public String getPaymentMethodType() {
      return paymentMethodType;
   }
   
    public void setCcLast4Digits(String ccLast4Digits) {
        this.ccLast4Digits = ccLast4Digits;
    }
    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }

}
