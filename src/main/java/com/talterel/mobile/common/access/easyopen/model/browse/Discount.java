package com.talterel.mobile.common.access.easyopen.model.browse;

/**
 * A discount of an easyopen price: the same fields as the channel model of this name.
 */
public class Discount extends com.talterel.mobile.common.access.channel.model.browse.Discount {
}
