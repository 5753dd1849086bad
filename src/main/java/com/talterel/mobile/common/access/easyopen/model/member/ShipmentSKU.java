package com.talterel.mobile.common.access.easyopen.model.member;

/**
 * A line of an easyopen shipment: the same fields as the channel model of this name.
 */
public class ShipmentSKU extends com.talterel.mobile.common.access.channel.model.member.ShipmentSKU {
}
