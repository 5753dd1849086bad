/*
 * Response to a payment call, carrying the card id and authorized value as text plus the inherited
 * error fields.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

public class PaymentMethodResponse extends BaseResponse {
    private String creditCardId;
    private String authorized;

    public String getCreditCardId() {
        return creditCardId;
    }

    public String getAuthorized() {
        return authorized;
    }
}
