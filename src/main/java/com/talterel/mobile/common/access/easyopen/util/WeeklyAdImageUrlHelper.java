package com.talterel.mobile.common.access.easyopen.util;

/**
 * Sizes a weekly ad image: the image server scales an image to the height and width given in its
 * query (hei, wid), so the screen asks for the size it shows.
 */
public final class WeeklyAdImageUrlHelper {

    private WeeklyAdImageUrlHelper() {
    }

    /** The url with the height and width in pixels added to its query; null stays null. */
    public static String getUrl(int height, int width, String url) {
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "hei=" + height + "&wid=" + width;
    }
}
