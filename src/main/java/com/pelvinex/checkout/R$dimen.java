/*
 * Gives each of 260 names a fixed int value, no two alike, and does nothing else: there are no
 * methods, no mutable state and no order of calls to keep. The names fall into prefix groups
 * listed alphabetically, and the values run from 2131492864 to 2131493279, but in the abc_,
 * design_ and notification_ groups value order and declaration order differ. Every field is a
 * static final int with a literal initializer, so Java copies its value into each class that reads
 * it when that class is compiled; a value changed here reaches a reader only once that reader is
 * recompiled.
 */
package com.pelvinex.checkout;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one; an instance carries nothing, since every field is static. The dollar sign is an ordinary
 * identifier character here, so this is a top-level class named R$dimen and callers must write
 * R$dimen.fieldName, while R.dimen.fieldName would be resolved as a member dimen of some type R.
 */
public final class R$dimen {
    /**
     * Declaration order in the abc_ group is alphabetical but value order is not. Seventeen fields
     * take values below 2131492897 (the block 2131492864 to 2131492879 plus 2131492893), and the
     * other 57 rise by one per field in declaration order from 2131492897 at
     * abc_action_bar_elevation_material to 2131492953 at abc_text_size_title_material, passing
     * over the lower ones. A field's value therefore cannot be worked out from its position; read
     * it at its own line.
     */
    public static final int abc_action_bar_content_inset_material = 2131492876;
    public static final int abc_action_bar_content_inset_with_nav = 2131492877;
    /**
     * Declared third, yet it holds 2131492865, lower than both fields above it (2131492876 and
     * 2131492877); the next field returns to that sequence at 2131492878.
     */
    public static final int abc_action_bar_default_height_material = 2131492865;
    public static final int abc_action_bar_default_padding_end_material = 2131492878;
    public static final int abc_action_bar_default_padding_start_material = 2131492879;
    public static final int abc_action_bar_elevation_material = 2131492897;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131492898;
    public static final int abc_action_bar_overflow_padding_end_material = 2131492899;
    public static final int abc_action_bar_overflow_padding_start_material = 2131492900;
    /**
     * Holds 2131492866 although the fields on either side hold 2131492900 and 2131492901, which
     * are consecutive, so the main abc_ run continues straight past it.
     */
    public static final int abc_action_bar_progress_bar_size = 2131492866;
    public static final int abc_action_bar_stacked_max_height = 2131492901;
    public static final int abc_action_bar_stacked_tab_max_width = 2131492902;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131492903;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131492904;
    public static final int abc_action_button_min_height_material = 2131492905;
    public static final int abc_action_button_min_width_material = 2131492906;
    public static final int abc_action_button_min_width_overflow_material = 2131492907;
    /**
     * Holds 2131492864, the lowest value of any field in the class; adding 11 gives 2131492875 at
     * abc_dialog_min_width_minor, the top of the twelve-value low block that starts here.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131492864;
    public static final int abc_button_inset_horizontal_material = 2131492908;
    public static final int abc_button_inset_vertical_material = 2131492909;
    public static final int abc_button_padding_horizontal_material = 2131492910;
    public static final int abc_button_padding_vertical_material = 2131492911;
    public static final int abc_cascading_menus_min_smallest_width = 2131492912;
    /**
     * Sits alphabetically between abc_cascading_menus_min_smallest_width at 2131492912 and
     * abc_control_corner_material at 2131492913 but holds 2131492869, from the low block.
     */
    public static final int abc_config_prefDialogWidth = 2131492869;
    public static final int abc_control_corner_material = 2131492913;
    public static final int abc_control_inset_material = 2131492914;
    public static final int abc_control_padding_material = 2131492915;
    /**
     * The four abc_dialog_fixed_ fields hold 2131492870 to 2131492873 in declaration order, and
     * abc_dialog_min_width_major and abc_dialog_min_width_minor below continue that sequence with
     * 2131492874 and 2131492875.
     */
    public static final int abc_dialog_fixed_height_major = 2131492870;
    public static final int abc_dialog_fixed_height_minor = 2131492871;
    public static final int abc_dialog_fixed_width_major = 2131492872;
    public static final int abc_dialog_fixed_width_minor = 2131492873;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131492916;
    public static final int abc_dialog_list_padding_top_no_title = 2131492917;
    public static final int abc_dialog_min_width_major = 2131492874;
    public static final int abc_dialog_min_width_minor = 2131492875;
    public static final int abc_dialog_padding_material = 2131492918;
    public static final int abc_dialog_padding_top_material = 2131492919;
    public static final int abc_dialog_title_divider_material = 2131492920;
    /**
     * This field (2131492921) and disabled_alpha_material_dark near the end of the class
     * (2131493144) are separate fields with different values, as are the two light variants
     * (2131492922 and 2131493145); using one name in place of the other changes the value read.
     */
    public static final int abc_disabled_alpha_material_dark = 2131492921;
    public static final int abc_disabled_alpha_material_light = 2131492922;
    public static final int abc_dropdownitem_icon_width = 2131492923;
    public static final int abc_dropdownitem_text_padding_left = 2131492924;
    public static final int abc_dropdownitem_text_padding_right = 2131492925;
    public static final int abc_edit_text_inset_bottom_material = 2131492926;
    public static final int abc_edit_text_inset_horizontal_material = 2131492927;
    public static final int abc_edit_text_inset_top_material = 2131492928;
    public static final int abc_floating_window_z = 2131492929;
    public static final int abc_list_item_padding_horizontal_material = 2131492930;
    public static final int abc_panel_menu_list_width = 2131492931;
    public static final int abc_progress_bar_height_material = 2131492932;
    public static final int abc_search_view_preferred_height = 2131492933;
    public static final int abc_search_view_preferred_width = 2131492934;
    public static final int abc_seekbar_track_background_height_material = 2131492935;
    public static final int abc_seekbar_track_progress_height_material = 2131492936;
    public static final int abc_select_dialog_padding_start_material = 2131492937;
    /**
     * The only abc_ field outside both the 2131492864 to 2131492879 block and the main run: it
     * holds 2131492893 while its neighbours hold 2131492937 and 2131492938, which are consecutive.
     */
    public static final int abc_switch_padding = 2131492893;
    public static final int abc_text_size_body_1_material = 2131492938;
    public static final int abc_text_size_body_2_material = 2131492939;
    public static final int abc_text_size_button_material = 2131492940;
    public static final int abc_text_size_caption_material = 2131492941;
    public static final int abc_text_size_display_1_material = 2131492942;
    public static final int abc_text_size_display_2_material = 2131492943;
    public static final int abc_text_size_display_3_material = 2131492944;
    public static final int abc_text_size_display_4_material = 2131492945;
    public static final int abc_text_size_headline_material = 2131492946;
    public static final int abc_text_size_large_material = 2131492947;
    public static final int abc_text_size_medium_material = 2131492948;
    public static final int abc_text_size_menu_header_material = 2131492949;
    public static final int abc_text_size_menu_material = 2131492950;
    public static final int abc_text_size_small_material = 2131492951;
    public static final int abc_text_size_subhead_material = 2131492952;
    /**
     * The two _toolbar fields hold 2131492867 and 2131492868, while abc_text_size_title_material
     * between them holds 2131492953, the top of the main run; 2131492953 − 2131492897 + 1 = 57
     * fields in that run, and with the seventeen lower ones that makes the 74 abc_ fields.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131492867;
    public static final int abc_text_size_title_material = 2131492953;
    public static final int abc_text_size_title_material_toolbar = 2131492868;
    /**
     * The com_pelvinex_checkout_ fields form one unbroken run from 2131492988 to 2131493108, rising by
     * one per field. Within this group, declaration order and value order agree, unlike the abc_
     * and design_ groups.
     */
    public static final int com_pelvinex_checkout_address_carousel_layout_height = 2131492988;
    public static final int com_pelvinex_checkout_adjusted_horizontal_margin = 2131492989;
    public static final int com_pelvinex_checkout_autocomplete_item_height = 2131492990;
    public static final int com_pelvinex_checkout_autocomplete_padding_left = 2131492991;
    public static final int com_pelvinex_checkout_autocomplete_padding_right = 2131492992;
    public static final int com_pelvinex_checkout_autocomplete_text_size = 2131492993;
    public static final int com_pelvinex_checkout_back_nav_padding = 2131492994;
    public static final int com_pelvinex_checkout_bt_height = 2131492995;
    public static final int com_pelvinex_checkout_bt_radius = 2131492996;
    public static final int com_pelvinex_checkout_bt_text_size = 2131492997;
    public static final int com_pelvinex_checkout_card_carouse_top_margin = 2131492998;
    public static final int com_pelvinex_checkout_card_not_accepted_radius = 2131492999;
    public static final int com_pelvinex_checkout_carousel_error_message_size = 2131493000;
    public static final int com_pelvinex_checkout_carousel_item_background_radius_px = 2131493001;
    public static final int com_pelvinex_checkout_carousel_item_height_px = 2131493002;
    public static final int com_pelvinex_checkout_carousel_item_width_px = 2131493003;
    public static final int com_pelvinex_checkout_carousel_visa_ending_hint = 2131493004;
    public static final int com_pelvinex_checkout_contact_icon_width_height = 2131493005;
    public static final int com_pelvinex_checkout_create_account_screen_padding = 2131493006;
    public static final int com_pelvinex_checkout_credit_card_logo_height = 2131493007;
    public static final int com_pelvinex_checkout_credit_card_logo_width = 2131493008;
    public static final int com_pelvinex_checkout_divider_height_px = 2131493009;
    /**
     * The number words in these names do not appear in the values: this field holds 2131493010 and
     * com_pelvinex_checkout_eighty_seven_px holds the next value, 2131493011, set only by
     * alphabetical position.
     */
    public static final int com_pelvinex_checkout_eighty_px = 2131493010;
    public static final int com_pelvinex_checkout_eighty_seven_px = 2131493011;
    public static final int com_pelvinex_checkout_error_wallet_height = 2131493012;
    public static final int com_pelvinex_checkout_et_form_spacing = 2131493013;
    public static final int com_pelvinex_checkout_et_text_padding = 2131493014;
    public static final int com_pelvinex_checkout_et_textsize = 2131493015;
    public static final int com_pelvinex_checkout_exo_button_height = 2131493016;
    public static final int com_pelvinex_checkout_exo_links_font = 2131493017;
    public static final int com_pelvinex_checkout_fifty_px = 2131493018;
    public static final int com_pelvinex_checkout_five_px = 2131493019;
    public static final int com_pelvinex_checkout_footer_divider_width = 2131493020;
    public static final int com_pelvinex_checkout_forty_px = 2131493021;
    public static final int com_pelvinex_checkout_forty_two_px = 2131493022;
    /**
     * Names that differ only by a suffix, such as com_pelvinex_checkout_forty_two_px and this one,
     * or the thirty_seven_px pair further down, are separate fields with adjacent but different
     * values (2131493022 and 2131493023, 2131493090 and 2131493091).
     */
    public static final int com_pelvinex_checkout_forty_two_px_sp = 2131493023;
    public static final int com_pelvinex_checkout_fourty_five_px = 2131493024;
    public static final int com_pelvinex_checkout_global_drop_down_height = 2131493025;
    public static final int com_pelvinex_checkout_global_font_large = 2131493026;
    public static final int com_pelvinex_checkout_global_font_medium = 2131493027;
    public static final int com_pelvinex_checkout_global_font_small = 2131493028;
    public static final int com_pelvinex_checkout_global_font_xlarge = 2131493029;
    public static final int com_pelvinex_checkout_global_font_xsmall = 2131493030;
    public static final int com_pelvinex_checkout_global_font_xxlarge = 2131493031;
    public static final int com_pelvinex_checkout_global_font_xxsmall = 2131493032;
    public static final int com_pelvinex_checkout_header_gold_streamer_height = 2131493033;
    public static final int com_pelvinex_checkout_header_height = 2131493034;
    public static final int com_pelvinex_checkout_header_visalogo_height = 2131493035;
    public static final int com_pelvinex_checkout_header_visalogo_width = 2131493036;
    public static final int com_pelvinex_checkout_hundred_forty_px = 2131493037;
    public static final int com_pelvinex_checkout_hundred_px = 2131493038;
    public static final int com_pelvinex_checkout_hundred_twenty_px = 2131493039;
    public static final int com_pelvinex_checkout_layout_margin_left_right = 2131493040;
    public static final int com_pelvinex_checkout_layout_margin_title_top = 2131493041;
    public static final int com_pelvinex_checkout_location_icon_width_height = 2131493042;
    public static final int com_pelvinex_checkout_ninty_px = 2131493043;
    public static final int com_pelvinex_checkout_otp_suggition_list_bullet_size = 2131493044;
    public static final int com_pelvinex_checkout_payment_carousel_item_height_px = 2131493045;
    public static final int com_pelvinex_checkout_pi_cvv_card_image_height = 2131493046;
    public static final int com_pelvinex_checkout_pi_cvv_card_image_width = 2131493047;
    /**
     * The 17 com_pelvinex_checkout_pl_ fields form a sorted sub-run from 2131493048 to 2131493064.
     * Several share a number word with a field lacking pl_, as com_pelvinex_checkout_forty_px at
     * 2131493021 against com_pelvinex_checkout_pl_forty_px at 2131493052, so the two are not
     * interchangeable.
     */
    public static final int com_pelvinex_checkout_pl_eighty_px = 2131493048;
    public static final int com_pelvinex_checkout_pl_fifteen_px = 2131493049;
    public static final int com_pelvinex_checkout_pl_forty_eight_px_sp = 2131493050;
    public static final int com_pelvinex_checkout_pl_forty_five_px = 2131493051;
    public static final int com_pelvinex_checkout_pl_forty_px = 2131493052;
    public static final int com_pelvinex_checkout_pl_forty_seven_px = 2131493053;
    public static final int com_pelvinex_checkout_pl_hundred_forty_px = 2131493054;
    public static final int com_pelvinex_checkout_pl_hundred_px = 2131493055;
    public static final int com_pelvinex_checkout_pl_seventy_px = 2131493056;
    public static final int com_pelvinex_checkout_pl_sixty_px = 2131493057;
    public static final int com_pelvinex_checkout_pl_thirty_five_px = 2131493058;
    public static final int com_pelvinex_checkout_pl_thirty_px = 2131493059;
    public static final int com_pelvinex_checkout_pl_thirty_two_px_sp = 2131493060;
    public static final int com_pelvinex_checkout_pl_three_px = 2131493061;
    public static final int com_pelvinex_checkout_pl_twelve_px_sp = 2131493062;
    public static final int com_pelvinex_checkout_pl_twenty_five = 2131493063;
    public static final int com_pelvinex_checkout_pl_twenty_px = 2131493064;
    public static final int com_pelvinex_checkout_rememberMe_padding_left = 2131493065;
    public static final int com_pelvinex_checkout_screen_height_tab = 2131493066;
    public static final int com_pelvinex_checkout_screen_width_tab = 2131493067;
    public static final int com_pelvinex_checkout_scroll_view_margin_bottom = 2131493068;
    public static final int com_pelvinex_checkout_seventy_five_px = 2131493069;
    public static final int com_pelvinex_checkout_seventy_px = 2131493070;
    public static final int com_pelvinex_checkout_seventy_two_px_watermark = 2131493071;
    public static final int com_pelvinex_checkout_sixteen_px = 2131493072;
    public static final int com_pelvinex_checkout_sixty_five_px = 2131493073;
    public static final int com_pelvinex_checkout_sixty_px = 2131493074;
    public static final int com_pelvinex_checkout_sixty_seven_px = 2131493075;
    public static final int com_pelvinex_checkout_spb_default_stroke_separator_length = 2131493076;
    public static final int com_pelvinex_checkout_spb_default_stroke_width = 2131493077;
    public static final int com_pelvinex_checkout_spb_height = 2131493078;
    public static final int com_pelvinex_checkout_tab_container_height = 2131493079;
    public static final int com_pelvinex_checkout_tab_divider_height = 2131493080;
    public static final int com_pelvinex_checkout_tab_divider_width = 2131493081;
    public static final int com_pelvinex_checkout_tab_indicator_height = 2131493082;
    public static final int com_pelvinex_checkout_tab_indicator_width = 2131493083;
    public static final int com_pelvinex_checkout_tab_text_size = 2131493084;
    public static final int com_pelvinex_checkout_ten_px = 2131493085;
    public static final int com_pelvinex_checkout_thirteen_px = 2131493086;
    public static final int com_pelvinex_checkout_thirty_five_px = 2131493087;
    public static final int com_pelvinex_checkout_thirty_one_px = 2131493088;
    public static final int com_pelvinex_checkout_thirty_px = 2131493089;
    public static final int com_pelvinex_checkout_thirty_seven_px = 2131493090;
    public static final int com_pelvinex_checkout_thirty_seven_px_sp = 2131493091;
    public static final int com_pelvinex_checkout_thirty_two_px = 2131493092;
    public static final int com_pelvinex_checkout_three_ds_wv_height = 2131493093;
    public static final int com_pelvinex_checkout_toggle_height_px = 2131493094;
    public static final int com_pelvinex_checkout_toggle_width_px = 2131493095;
    public static final int com_pelvinex_checkout_tv_info_label_size = 2131493096;
    public static final int com_pelvinex_checkout_twenty_eight_px = 2131493097;
    public static final int com_pelvinex_checkout_twenty_five_px = 2131493098;
    public static final int com_pelvinex_checkout_twenty_four_px = 2131493099;
    public static final int com_pelvinex_checkout_twenty_px = 2131493100;
    public static final int com_pelvinex_checkout_twenty_seven_px = 2131493101;
    public static final int com_pelvinex_checkout_twenty_six_px_watermark = 2131493102;
    public static final int com_pelvinex_checkout_two_hundred_px = 2131493103;
    public static final int com_pelvinex_checkout_update_t_c_advise_height = 2131493104;
    public static final int com_pelvinex_checkout_update_t_c_wv_height = 2131493105;
    public static final int com_pelvinex_checkout_wallet_height = 2131493106;
    public static final int com_pelvinex_checkout_watermark_text = 2131493107;
    public static final int com_pelvinex_checkout_webview_layout_margin_left_right = 2131493108;
    /**
     * Thirty of the 38 design_ fields rise by one in declaration order from 2131493114 here to
     * 2131493143 at design_tab_text_size_2line; the other eight take 2131492880 to 2131492887,
     * also in declaration order, and lie below every com_pelvinex_checkout_ value.
     */
    public static final int design_appbar_elevation = 2131493114;
    public static final int design_bottom_navigation_active_item_max_width = 2131493115;
    public static final int design_bottom_navigation_active_text_size = 2131493116;
    public static final int design_bottom_navigation_elevation = 2131493117;
    public static final int design_bottom_navigation_height = 2131493118;
    public static final int design_bottom_navigation_item_max_width = 2131493119;
    public static final int design_bottom_navigation_item_min_width = 2131493120;
    public static final int design_bottom_navigation_margin = 2131493121;
    public static final int design_bottom_navigation_shadow_height = 2131493122;
    public static final int design_bottom_navigation_text_size = 2131493123;
    public static final int design_bottom_sheet_modal_elevation = 2131493124;
    public static final int design_bottom_sheet_peek_height_min = 2131493125;
    public static final int design_fab_border_width = 2131493126;
    public static final int design_fab_elevation = 2131493127;
    public static final int design_fab_image_size = 2131493128;
    public static final int design_fab_size_mini = 2131493129;
    public static final int design_fab_size_normal = 2131493130;
    public static final int design_fab_translation_z_pressed = 2131493131;
    public static final int design_navigation_elevation = 2131493132;
    public static final int design_navigation_icon_padding = 2131493133;
    public static final int design_navigation_icon_size = 2131493134;
    /**
     * Breaks the run: design_navigation_icon_size above holds 2131493134 and
     * design_navigation_padding_bottom below holds 2131493135, yet this field holds 2131492880,
     * the first of the eight low design_ values.
     */
    public static final int design_navigation_max_width = 2131492880;
    public static final int design_navigation_padding_bottom = 2131493135;
    public static final int design_navigation_separator_vertical_padding = 2131493136;
    /**
     * The snackbar fields interleave the two value ranges. This field and the
     * _background_corner_radius, _extra_spacing_horizontal, _max_width, _min_width and
     * _padding_vertical_2lines fields take 2131492881 to 2131492886, while _elevation,
     * _padding_horizontal, _padding_vertical and _text_size take 2131493137 to 2131493140. So
     * design_snackbar_padding_vertical (2131493139) and design_snackbar_padding_vertical_2lines
     * (2131492886) differ by 253.
     */
    public static final int design_snackbar_action_inline_max_width = 2131492881;
    public static final int design_snackbar_background_corner_radius = 2131492882;
    public static final int design_snackbar_elevation = 2131493137;
    public static final int design_snackbar_extra_spacing_horizontal = 2131492883;
    public static final int design_snackbar_max_width = 2131492884;
    public static final int design_snackbar_min_width = 2131492885;
    public static final int design_snackbar_padding_horizontal = 2131493138;
    public static final int design_snackbar_padding_vertical = 2131493139;
    public static final int design_snackbar_padding_vertical_2lines = 2131492886;
    public static final int design_snackbar_text_size = 2131493140;
    public static final int design_tab_max_width = 2131493141;
    /**
     * Takes 2131492887, the last of the low design_ values, between design_tab_max_width at
     * 2131493141 and design_tab_text_size at 2131493142.
     */
    public static final int design_tab_scrollable_min_width = 2131492887;
    public static final int design_tab_text_size = 2131493142;
    public static final int design_tab_text_size_2line = 2131493143;
    /**
     * The two unprefixed disabled_alpha_ fields continue straight on from the design_ run:
     * 2131493143 + 1 = 2131493144, then 2131493145.
     */
    public static final int disabled_alpha_material_dark = 2131493144;
    public static final int disabled_alpha_material_light = 2131493145;
    /**
     * The highlight_alpha_ and hint_ fields hold seven consecutive values, 2131493204 to
     * 2131493210, in declaration order.
     */
    public static final int highlight_alpha_material_colored = 2131493204;
    public static final int highlight_alpha_material_dark = 2131493205;
    public static final int highlight_alpha_material_light = 2131493206;
    public static final int hint_alpha_material_dark = 2131493207;
    public static final int hint_alpha_material_light = 2131493208;
    public static final int hint_pressed_alpha_material_dark = 2131493209;
    public static final int hint_pressed_alpha_material_light = 2131493210;
    /**
     * The three item_touch_helper_ fields hold 2131493222 to 2131493224 in declaration order.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131493222;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131493223;
    public static final int item_touch_helper_swipe_escape_velocity = 2131493224;
    /**
     * Eleven of the 15 notification_ fields rise by one in declaration order from 2131493269 here
     * to 2131493279 on the last field; the other four take 2131492891, 2131492894, 2131492895 and
     * 2131492896, and those four do not follow declaration order.
     */
    public static final int notification_action_icon_size = 2131493269;
    public static final int notification_action_text_size = 2131493270;
    public static final int notification_big_circle_margin = 2131493271;
    /**
     * Holds 2131492894 although the fields around it hold 2131493271 and 2131493272; with
     * notification_main_column_padding_top and notification_media_narrow_margin it forms the
     * sequence 2131492894 to 2131492896.
     */
    public static final int notification_content_margin_start = 2131492894;
    public static final int notification_large_icon_height = 2131493272;
    public static final int notification_large_icon_width = 2131493273;
    public static final int notification_main_column_padding_top = 2131492895;
    public static final int notification_media_narrow_margin = 2131492896;
    public static final int notification_right_icon_size = 2131493274;
    /**
     * Declared after those three, yet it holds the lowest notification_ value, 2131492891, so
     * sorting these fields by value puts it first, not fourth.
     */
    public static final int notification_right_side_padding_top = 2131492891;
    public static final int notification_small_icon_background_padding = 2131493275;
    public static final int notification_small_icon_size_as_large = 2131493276;
    public static final int notification_subtext_size = 2131493277;
    public static final int notification_top_pad = 2131493278;
    /**
     * Holds 2131493279, the largest value in the class; 2131493279 − 2131492864 = 415, so the
     * values span 416 numbers, of which 260 are used, each by exactly one field.
     */
    public static final int notification_top_pad_large_text = 2131493279;
}
