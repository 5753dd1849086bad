/*
 * The app's two visibility states; each state event sends its enum name.
 */
package com.crittercism.core;

public enum AppState {
    FOREGROUND, BACKGROUND
}
