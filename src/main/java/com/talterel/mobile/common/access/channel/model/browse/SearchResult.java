package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class SearchResult {
    private List<Search> search;

    public List<Search> getSearch() {
        return search;
    }
}
