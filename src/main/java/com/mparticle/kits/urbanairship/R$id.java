/*
 * Holds int IDs that name views and menu items, such as list and message containers, banner parts,
 * action and retry buttons, and the mark_read, delete and select_all entries, along with short
 * names such as light, dark, wide and auto. Code finds a view or handles a menu choice by
 * comparing against these numbers, so each one must match the ID used in the layout or menu that
 * declares it.
 */
package com.mparticle.kits.urbanairship;

public final class R$id {
    public static final int action_button = 2131821893;
    public static final int action_buttons = 2131821896;
    public static final int action_divider = 2131821418;
    public static final int adjust_height = 2131820609;
    public static final int adjust_width = 2131820610;
    public static final int alert = 2131821895;
    public static final int always_allow = 2131820632;
    public static final int auto = 2131820585;
    public static final int checkbox = 2131820687;
    public static final int close = 2131821664;
    public static final int close_button = 2131820716;
    public static final int compatibility_mode = 2131820633;
    public static final int container = 2131821889;
    public static final int content_holder = 2131821886;
    public static final int dark = 2131820604;
    public static final int date = 2131821137;
    /**
     * delete, mark_read and select_all hold the highest values here (2131822447 to 2131822449);
     * their names match ua_delete, ua_mark_read and ua_select_all in R$string.
     */
    public static final int delete = 2131822448;
    public static final int error = 2131821447;
    public static final int iam_banner_content = 2131821894;
    public static final int icon_only = 2131820623;
    public static final int image = 2131820666;
    public static final int in_app_message = 2131821887;
    public static final int light = 2131820605;
    public static final int mark_read = 2131822447;
    public static final int message_container = 2131821890;
    public static final int message_list_container = 2131821888;
    public static final int never_allow = 2131820634;
    public static final int none = 2131820568;
    public static final int retry_button = 2131821891;
    public static final int select_all = 2131822449;
    public static final int standard = 2131820624;
    public static final int swipe_container = 2131821892;
    public static final int title = 2131820670;
    public static final int wide = 2131820625;

    /**
     * Declares the public no-argument constructor that the sibling classes get implicitly; the
     * class has only static fields, so an instance carries no state.
     */
    public R$id() {
    }
}
