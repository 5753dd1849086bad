/*
 * Holds four public string tags for cart analytics: campaign, segment, system and type.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class Analytics {

    public String campaign;

    public String segment;

    public String system;

    public String type;
}
