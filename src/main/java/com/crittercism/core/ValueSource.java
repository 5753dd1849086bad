/*
 * Something that gives one value of any type on request.
 */
package com.crittercism.core;

public interface ValueSource {

    public Object getValue();
}
