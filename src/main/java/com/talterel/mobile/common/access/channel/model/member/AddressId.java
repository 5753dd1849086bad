/*
 * Extends BaseResponse with one address identifier, readable through its getter only.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

public class AddressId  extends BaseResponse {

    private String addressId;

    public String getAddressId() {
        return addressId;
    }

}
