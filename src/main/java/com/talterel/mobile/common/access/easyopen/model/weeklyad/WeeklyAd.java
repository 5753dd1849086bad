/*
 * Weekly ad response that extends the easyopen BaseResponse and exposes its content field
 * read-only through getContent.
 */
package com.talterel.mobile.common.access.easyopen.model.weeklyad;

import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

public class WeeklyAd extends BaseResponse {
    private Content content;

    public Content getContent() {
        return content;
    }
}
