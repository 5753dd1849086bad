/*
 * Holds int IDs of two XML resources, ua_notification_buttons and
 * ua_notification_button_overrides.
 */
package com.mparticle.kits.urbanairship;

public final class R$xml {
    public static final int ua_notification_button_overrides = 2131165184;
    public static final int ua_notification_buttons = 2131165185;
}
