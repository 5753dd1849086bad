/*
 * Pairs one UserPayment with a flag saying whether it becomes the default; both are fixed at
 * construction, with no getters.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class AddUserPayment {

    private boolean defaultPayment;
    private UserPayment paymentMethod;

    public AddUserPayment(boolean defaultPayment, UserPayment paymentMethod){
        this.defaultPayment = defaultPayment;
        this.paymentMethod = paymentMethod;

    }

}
