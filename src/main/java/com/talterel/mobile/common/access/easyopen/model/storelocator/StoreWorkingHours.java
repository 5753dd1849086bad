package com.talterel.mobile.common.access.easyopen.model.storelocator;

/**
 * A day's hours of an easyopen store: the same fields as the channel model of this name.
 */
public class StoreWorkingHours extends com.talterel.mobile.common.access.channel.model.storelocator.StoreWorkingHours {
}
