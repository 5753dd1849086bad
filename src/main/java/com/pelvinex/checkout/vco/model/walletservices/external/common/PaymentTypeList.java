package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.ArrayList;
import java.util.List;

public final class PaymentTypeList {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * List payment types.
     */
    private List<PaymentType> paymentType;

    /**
     * @return the paymentType
     */
    public final List<PaymentType> getPaymentType() {
        // Created on first read so callers never get null; the live list is returned, so callers
        // add types by mutating it.
        if (paymentType == null) {
            paymentType = new ArrayList<PaymentType>();
        }
        return paymentType;
    }


    public final List<PaymentType> getItems() {
        return paymentType;
    }
}
