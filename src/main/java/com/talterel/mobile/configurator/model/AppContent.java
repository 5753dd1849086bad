/*
 * Holds the app content's screens; the list starts empty, so it is non-null unless overwritten.
 */
package com.talterel.mobile.configurator.model;

import java.util.ArrayList;
import java.util.List;

public class AppContent {

    private List<Screen> screen = new ArrayList<Screen>();

    public List<Screen> getScreen() {
        return screen;
    }
}
