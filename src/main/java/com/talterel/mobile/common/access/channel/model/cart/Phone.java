/*
 * Empty class with no fields; BillingAddress accepts a list of these.
 */
package com.talterel.mobile.common.access.channel.model.cart;

public class Phone {
}
