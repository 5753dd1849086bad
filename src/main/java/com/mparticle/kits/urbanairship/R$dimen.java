/*
 * Holds int IDs of three dimension resources for the in-app banner: corner radius, elevation and
 * width.
 */
package com.mparticle.kits.urbanairship;

public final class R$dimen {
    public static final int ua_iam_banner_corner_radius = 2131492888;
    public static final int ua_iam_banner_elevation = 2131492889;
    public static final int ua_iam_banner_width = 2131492890;
}
