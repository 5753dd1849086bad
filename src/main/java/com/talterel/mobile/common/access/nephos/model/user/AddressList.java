/*
 * List of UserAddress entries under content; extending BaseResponse lets the same reply carry
 * errors instead.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import com.talterel.mobile.common.access.nephos.model.BaseResponse;

import java.util.List;

public class AddressList extends BaseResponse {
    private List<UserAddress> content;

    public List<UserAddress> getContent() {
        return content;
    }
}
