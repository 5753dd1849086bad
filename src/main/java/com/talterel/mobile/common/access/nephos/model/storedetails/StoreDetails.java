package com.talterel.mobile.common.access.nephos.model.storedetails;

public class StoreDetails {
}
