package com.talterel.mobile.common.access.easyopen.model.storelocator;

public class StoreLocatorAddress {
}
