/*
 * Extends BaseResponse with one credit card identifier, which has a getter but is never assigned
 * in this class.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

public class CreditCardId extends BaseResponse {

    private String creditCardId;

    /**
     *
     * @return
     *     The creditCardId
     */
    public String getCreditCardId() {
        return creditCardId;
    }

}
