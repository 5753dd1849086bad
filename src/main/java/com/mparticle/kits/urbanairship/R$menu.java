/*
 * Holds the int ID of ua_mc_action_mode, the only menu resource listed.
 */
package com.mparticle.kits.urbanairship;

public final class R$menu {
    public static final int ua_mc_action_mode = 2131886080;
}
