/*
 * Write-only wrapper around a UserPayment: the setter stores the reference as given, and the class
 * offers no getter.
 */
package com.talterel.mobile.common.access.nephos.model.checkout;

import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

public class CardPayment {
    private UserPayment cardPayment;

    public void setCardPayment(UserPayment cardPayment) {
        this.cardPayment = cardPayment;
    }
}
