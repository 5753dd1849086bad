/*
 * What an EventBus entry records; its name follows the category in the JSON array.
 */
package com.crittercism.core;

public enum EventKind {
    BREADCRUMB, RESUMED, STOPPED
}
