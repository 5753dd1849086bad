package com.talterel.mobile.common.access.easyopen.util;

import android.net.Uri;

/**
 * Weekly ad images are served at the size their url asks for: this sets the url's height and width
 * query parameters, replacing any it had.
 */
public class WeeklyAdImageUrlHelper {

    private WeeklyAdImageUrlHelper() {
    }

    /**
     * A null url stays null.
     */
    public static String getUrl(int height, int width, String imageUrl) {
        if (imageUrl == null) return null;
        Uri uri = Uri.parse(imageUrl);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals("height") || name.equals("width")) continue;
            for (String value : uri.getQueryParameters(name)) builder.appendQueryParameter(name, value);
        }
        builder.appendQueryParameter("height", String.valueOf(height));
        builder.appendQueryParameter("width", String.valueOf(width));
        return builder.build().toString();
    }
}
