package com.talterel.mobile.common.access.nephos.model.user;

import java.util.List;

public class AddressList {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
