package com.pelvinex.checkout.vco.request.walletservice;

/**
 * PaymentRequest as the service reads and writes it (JSON fields by name).
 */
public class PaymentRequest implements java.io.Serializable {
}
