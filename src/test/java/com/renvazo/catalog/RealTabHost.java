package com.renvazo.catalog;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's stock shadow only records tab specs and never
 * builds the tab indicators or the tabs' activities that the tab controller works on.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Lets TabSpec keep its own indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
