/*
 * Wraps the list of payments read from the JSON key "Payment". The annotation maps that
 * capitalised key to the lower-case field.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Cart {

    @JsonProperty("Payment")
    private List<Payment> payment;

    public List<Payment> getPayment() {
        return payment;
    }
}
