/*
 * Holds the int ID of ua_selected_count, a plurals resource whose text is chosen by a quantity.
 */
package com.mparticle.kits.urbanairship;

public final class R$plurals {
    public static final int ua_selected_count = 2131361792;
}
