/*
 * Holds int IDs of layout resources for a landing-page activity, in-app message fragments and
 * cards, and ua_fragment_ and ua_item_ layouts for a message list, its rows and their content.
 */
package com.mparticle.kits.urbanairship;

public final class R$layout {
    /**
     * IDs rise by one in name order, from 2130968849 for the landing page to 2130968860 for the
     * last item layout.
     */
    public static final int ua_activity_landing_page = 2130968849;
    public static final int ua_fragment_iam = 2130968850;
    public static final int ua_fragment_iam_card = 2130968851;
    public static final int ua_fragment_mc = 2130968852;
    public static final int ua_fragment_message = 2130968853;
    public static final int ua_fragment_message_list = 2130968854;
    public static final int ua_fragment_no_message_selected = 2130968855;
    public static final int ua_iam_button = 2130968856;
    public static final int ua_iam_content = 2130968857;
    public static final int ua_item_mc = 2130968858;
    public static final int ua_item_mc_content = 2130968859;
    public static final int ua_item_mc_icon_content = 2130968860;
}
