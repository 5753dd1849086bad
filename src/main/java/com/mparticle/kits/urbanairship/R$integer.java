/*
 * Holds int IDs of two integer resources, google_play_services_version and
 * ua_iam_animation_duration.
 */
package com.mparticle.kits.urbanairship;

public final class R$integer {
    public static final int google_play_services_version = 2131689504;
    public static final int ua_iam_animation_duration = 2131689474;
}
