package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class Browse {
    private String recordSetTotal;
    private List<com.talterel.mobile.common.access.channel.model.browse.Category> category;
    private String recordSetCount;

    public String getRecordSetTotal() {
        return recordSetTotal;
    }

    public List<com.talterel.mobile.common.access.channel.model.browse.Category> getCategory() {
        return category;
    }

    public String getRecordSetCount() {
        return recordSetCount;
    }
}
