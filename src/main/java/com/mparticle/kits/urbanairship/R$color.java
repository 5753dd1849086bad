/*
 * Names int IDs of color resources: dark and light sign-in button text colors with default,
 * disabled, focused and pressed variants, plus three ua_ and urban_ prefixed colors.
 */
package com.mparticle.kits.urbanairship;

public final class R$color {
    /**
     * The state-free dark and light entries (2131755271 and 2131755272) sit apart from their
     * per-state variants. The same two names appear with other values in R$drawable, so the class
     * a caller reads from decides which ID it gets.
     */
    public static final int common_google_signin_btn_text_dark = 2131755271;
    public static final int common_google_signin_btn_text_dark_default = 2131755096;
    public static final int common_google_signin_btn_text_dark_disabled = 2131755097;
    public static final int common_google_signin_btn_text_dark_focused = 2131755098;
    public static final int common_google_signin_btn_text_dark_pressed = 2131755099;
    public static final int common_google_signin_btn_text_light = 2131755272;
    public static final int common_google_signin_btn_text_light_default = 2131755100;
    public static final int common_google_signin_btn_text_light_disabled = 2131755101;
    public static final int common_google_signin_btn_text_light_focused = 2131755102;
    public static final int common_google_signin_btn_text_light_pressed = 2131755103;
    public static final int ua_iam_primary = 2131755008;
    public static final int ua_iam_secondary = 2131755009;
    public static final int urban_airship_blue = 2131755218;
}
