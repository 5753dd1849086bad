/*
 * Bundles a call id with an encrypted key and an encrypted payment as public fields.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

public class ProcessPaymentParameters {
    public String callId;
    public String encryptedKey;
    public String encryptedPayment;
}
