/*
 * Holds two integer kind constants and exposes them together as an array.
 */
package com.rallavan.collect;

public final class ChannelKind {
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;

    private static final int[] kinds = new int[] {
            KIND_ONE, KIND_TWO
    };

    public static int[] getKinds() {
        // Returns a copy, so callers cannot change the shared array.
        return kinds.clone();
    }

    protected ChannelKind() {
    }
}
