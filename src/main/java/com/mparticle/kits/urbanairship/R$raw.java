/*
 * Holds the int ID of ua_native_bridge, the only raw resource listed; raw resources are read as
 * unprocessed bytes.
 */
package com.mparticle.kits.urbanairship;

public final class R$raw {
    public static final int ua_native_bridge = 2131230721;
}
