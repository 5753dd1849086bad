/*
 * Has no fields or methods, so an instance carries no data and serves only as a type.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class BillingAddress {
}
