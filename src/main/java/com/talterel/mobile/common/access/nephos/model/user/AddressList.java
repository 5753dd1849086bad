package com.talterel.mobile.common.access.nephos.model.user;

import java.util.List;

public class AddressList {
    private List<UserAddress> content;

    public List<UserAddress> getContent() {
        return content;
    }
}
