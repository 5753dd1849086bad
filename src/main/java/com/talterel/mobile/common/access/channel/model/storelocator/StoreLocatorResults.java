package com.talterel.mobile.common.access.channel.model.storelocator;

public class StoreLocatorResults {
}
