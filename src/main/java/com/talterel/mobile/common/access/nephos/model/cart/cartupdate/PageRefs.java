/*
 * Holds the language id string for the cart's page references.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class PageRefs {

    public String langId;
}
