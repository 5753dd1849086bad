/*
 * Order amounts and metadata kept entirely as strings, so totals, tax and discounts are neither
 * parsed nor checked here; the class declares no accessors.
 */
package com.pelvinex.internal;

public final class OrderSummary {


    private static final long serialVersionUID = 66436L;

    private String orderId;

    private String currencyCode;

    private String total;

    private String subtotal;

    private String shippingHandling;

    private String tax;

    private String discount;

    private String giftWrap;

    private String misc;

    private String reason;

    private String promoCode;

    private String eventType;


}
