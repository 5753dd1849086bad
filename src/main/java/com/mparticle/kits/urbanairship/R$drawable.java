/*
 * Maps drawable resource names to int IDs. They cover sign-in button icons and text backgrounds in
 * dark and light themes, and ua_ prefixed images such as a close icon, an image placeholder, a
 * list-item background and a run of notification-button icons. Callers pass one of these numbers
 * to a resource lookup instead of a file path, so renaming or removing a constant breaks every
 * caller that reads it.
 */
package com.mparticle.kits.urbanairship;

public final class R$drawable {
    public static final int common_full_open_on_phone = 2130837712;
    /**
     * Each icon theme has a state-free entry followed by disabled, focused, normal and pressed
     * entries with consecutive IDs, here 2130837713 through 2130837717 for the dark icon.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837713;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837714;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837715;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837716;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837717;
    public static final int common_google_signin_btn_icon_light = 2130837718;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837719;
    public static final int common_google_signin_btn_icon_light_focused = 2130837720;
    public static final int common_google_signin_btn_icon_light_normal = 2130837721;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837722;
    /**
     * These text drawables share their state-free names with two entries in R$color, yet the
     * values differ, so the caller must pick the class that matches the resource type it loads.
     */
    public static final int common_google_signin_btn_text_dark = 2130837723;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837724;
    public static final int common_google_signin_btn_text_dark_focused = 2130837725;
    public static final int common_google_signin_btn_text_dark_normal = 2130837726;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837727;
    public static final int common_google_signin_btn_text_light = 2130837728;
    public static final int common_google_signin_btn_text_light_disabled = 2130837729;
    public static final int common_google_signin_btn_text_light_focused = 2130837730;
    public static final int common_google_signin_btn_text_light_normal = 2130837731;
    public static final int common_google_signin_btn_text_light_pressed = 2130837732;
    /**
     * The ua_ entries start at 2130838007, well above the sign-in block that ends at 2130837732,
     * so the two groups are not adjacent.
     */
    public static final int ua_iam_background = 2130838007;
    public static final int ua_ic_close = 2130838008;
    public static final int ua_ic_close_white_18dp = 2130838009;
    public static final int ua_ic_image_placeholder = 2130838010;
    /**
     * The notification-button icons take consecutive IDs from 2130838011 to 2130838031. Several of
     * them share a word with ua_notification_button_ strings in R$string, such as accept, decline
     * and share, but the drawable ID and the string ID are different numbers.
     */
    public static final int ua_ic_notification_button_accept = 2130838011;
    public static final int ua_ic_notification_button_add = 2130838012;
    public static final int ua_ic_notification_button_book = 2130838013;
    public static final int ua_ic_notification_button_cart = 2130838014;
    public static final int ua_ic_notification_button_copy = 2130838015;
    public static final int ua_ic_notification_button_decline = 2130838016;
    public static final int ua_ic_notification_button_download = 2130838017;
    public static final int ua_ic_notification_button_event = 2130838018;
    public static final int ua_ic_notification_button_follow = 2130838019;
    public static final int ua_ic_notification_button_happy = 2130838020;
    public static final int ua_ic_notification_button_info = 2130838021;
    public static final int ua_ic_notification_button_open_browser = 2130838022;
    public static final int ua_ic_notification_button_remind = 2130838023;
    public static final int ua_ic_notification_button_sad = 2130838024;
    public static final int ua_ic_notification_button_save = 2130838025;
    public static final int ua_ic_notification_button_search = 2130838026;
    public static final int ua_ic_notification_button_send = 2130838027;
    public static final int ua_ic_notification_button_share = 2130838028;
    public static final int ua_ic_notification_button_thumbs_down = 2130838029;
    public static final int ua_ic_notification_button_thumbs_up = 2130838030;
    public static final int ua_ic_notification_button_unfollow = 2130838031;
    public static final int ua_ic_urbanairship_notification = 2130838032;
    public static final int ua_item_mc_background = 2130838033;
}
