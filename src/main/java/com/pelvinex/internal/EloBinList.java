/*
 * Holds a list of BIN strings; the getter hands back the stored list itself, or null when none was
 * assigned.
 */
package com.pelvinex.internal;

import java.util.List;

public final class EloBinList
{
    private List<String> eloBins;

    public final List<String> getEloBins() {
        return eloBins;
    }
}
