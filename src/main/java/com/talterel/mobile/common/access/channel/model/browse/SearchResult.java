/*
 * Response wrapping a list of Search entries, with errors carried once at this outer level.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class SearchResult extends BaseResponse {
    private List<Search> search;

    public List<Search> getSearch() {
        return search;
    }
}
