/*
 * Extends BaseResponse with the list of review records, which getData returns as stored.
 */
package com.talterel.mobile.common.access.easyopen.model.reviews;

import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

import java.util.List;

public class ReviewSet extends BaseResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
