/*
 * Payment transaction outcome, with ids, status, amounts and an address verification code, all
 * held as strings and with no accessors.
 */
package com.pelvinex.internal;

public final class TransactionResult
{
    private static final long serialVersionUID = 66436L;

    private String payTransId;

    private String eventStatus;

    private String eventType;

    private String reason;

    private String authCode;

    private String currencyCode;

    private String total;

    private String avsResponseCode;
}
