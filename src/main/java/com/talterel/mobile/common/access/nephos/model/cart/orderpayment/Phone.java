/*
 * Holds a phone number as a public, mutable string field, with no accessors or checks.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class Phone {

    public String number;
}
