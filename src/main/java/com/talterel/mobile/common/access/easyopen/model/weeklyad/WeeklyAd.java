package com.talterel.mobile.common.access.easyopen.model.weeklyad;

public class WeeklyAd {
    private Content content;

    public Content getContent() {
        return content;
    }
}
