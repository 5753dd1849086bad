package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class DisplayInformation {
}
