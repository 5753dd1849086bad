/*
 * Response of a category browse. It carries two record-set counts kept as text, which nothing here
 * parses, and the category tree, alongside the error fields inherited from BaseResponse.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class Browse extends BaseResponse {
    private String recordSetTotal;
    private List<Category> category;
    private String recordSetCount;

    public String getRecordSetTotal() {
        return recordSetTotal;
    }

    public List<Category> getCategory() {
        return category;
    }

    public String getRecordSetCount() {
        return recordSetCount;
    }
}
