/*
 * Serializable pair of a payment method code and the card's last four digits as text, read-only
 * through getters.
 */
package com.talterel.mobile.common.access.channel.model.member;

import java.io.Serializable;

public class Payment  implements Serializable  {

    private String paymentMethodCode;
    private String ccLast4Digits;

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public String getCcLast4Digits() {
        return ccLast4Digits;
    }


}
