/*
 * One named line of the order math: an info name with its value string, plus loosely typed
 * discount and included data.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

import java.util.List;

public class OrderMathStory {

    public AdditionalProperties additionalProperties;

    public String orderInfoName;

    public String orderInfoValue;

    public Object hasDiscount;

    /**
     * Starts null, not empty.
     */
    public List<Object> included = null;
}
