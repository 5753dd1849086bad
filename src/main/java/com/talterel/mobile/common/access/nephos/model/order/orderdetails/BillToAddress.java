package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class BillToAddress {
}
