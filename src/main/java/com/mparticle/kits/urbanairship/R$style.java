/*
 * Maps style resource names to int IDs for the in-app banner and its action buttons, button
 * container, dismiss button, divider and text, for message-list item parts, and for text
 * appearances and a landing page. Underscores in these names stand where the style names use dots,
 * so Widget_UrbanAirship_InAppMessage_Banner refers to the style whose parts are joined by dots.
 */
package com.mparticle.kits.urbanairship;

public final class R$style {
    /**
     * Each Base_ style has a Widget_ style with the same suffix, such as
     * Base_Widget_UrbanAirship_InAppMessage_Banner_Text at 2131558446 and
     * Widget_UrbanAirship_InAppMessage_Banner_Text at 2131558477. The Widget_ group also has a
     * Banner_Card entry with no Base_ counterpart.
     */
    public static final int Base_Widget_UrbanAirship_InAppMessage_Banner = 2131558441;
    public static final int Base_Widget_UrbanAirship_InAppMessage_Banner_ActionButton = 2131558442;
    public static final int Base_Widget_UrbanAirship_InAppMessage_Banner_ActionButtonContainer = 2131558443;
    public static final int Base_Widget_UrbanAirship_InAppMessage_Banner_DismissButton = 2131558444;
    public static final int Base_Widget_UrbanAirship_InAppMessage_Banner_Divider = 2131558445;
    public static final int Base_Widget_UrbanAirship_InAppMessage_Banner_Text = 2131558446;
    public static final int Base_Widget_UrbanAirship_MessageCenter_Item_CheckBox = 2131558447;
    public static final int Base_Widget_UrbanAirship_MessageCenter_Item_Container = 2131558448;
    public static final int Base_Widget_UrbanAirship_MessageCenter_Item_Date = 2131558449;
    public static final int Base_Widget_UrbanAirship_MessageCenter_Item_Icon = 2131558450;
    public static final int Base_Widget_UrbanAirship_MessageCenter_Item_Title = 2131558451;
    public static final int InAppMessage_Banner = 2131558455;
    public static final int InAppMessage_Banner_TextAppearance = 2131558456;
    /**
     * LandingPageStyle has ID 2131558568, out of sequence with its neighbours, which run from
     * 2131558455 to 2131558461.
     */
    public static final int LandingPageStyle = 2131558568;
    public static final int MessageCenter = 2131558457;
    public static final int MessageCenter_EmptyMessage_TextAppearance = 2131558458;
    public static final int MessageCenter_Item_Date_TextAppearance = 2131558459;
    public static final int MessageCenter_Item_Title_TextAppearance = 2131558460;
    public static final int MessageCenter_MessageNotSelected_TextAppearance = 2131558461;
    public static final int Widget_UrbanAirship_InAppMessage_Banner = 2131558471;
    public static final int Widget_UrbanAirship_InAppMessage_Banner_ActionButton = 2131558472;
    public static final int Widget_UrbanAirship_InAppMessage_Banner_ActionButtonContainer = 2131558473;
    public static final int Widget_UrbanAirship_InAppMessage_Banner_Card = 2131558474;
    public static final int Widget_UrbanAirship_InAppMessage_Banner_DismissButton = 2131558475;
    public static final int Widget_UrbanAirship_InAppMessage_Banner_Divider = 2131558476;
    public static final int Widget_UrbanAirship_InAppMessage_Banner_Text = 2131558477;
    public static final int Widget_UrbanAirship_MessageCenter_Item_CheckBox = 2131558478;
    public static final int Widget_UrbanAirship_MessageCenter_Item_Container = 2131558479;
    public static final int Widget_UrbanAirship_MessageCenter_Item_Date = 2131558480;
    public static final int Widget_UrbanAirship_MessageCenter_Item_Icon = 2131558481;
    public static final int Widget_UrbanAirship_MessageCenter_Item_Title = 2131558482;
}
