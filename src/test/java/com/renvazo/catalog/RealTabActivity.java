package com.renvazo.catalog;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Lets TabActivity.getTabHost return the tab host of the activity's layout: Robolectric's stock
 * shadow hands out a detached one.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
