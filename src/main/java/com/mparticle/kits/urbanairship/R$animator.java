/*
 * Holds int resource IDs for four in-app slide animations, sliding in or out at the top or bottom
 * edge.
 */
package com.mparticle.kits.urbanairship;

public final class R$animator {
    public static final int ua_iam_slide_in_bottom = 2131099656;
    public static final int ua_iam_slide_in_top = 2131099657;
    public static final int ua_iam_slide_out_bottom = 2131099658;
    public static final int ua_iam_slide_out_top = 2131099659;
}
