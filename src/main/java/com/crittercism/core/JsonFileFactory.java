/*
 * Chooses the JsonFile subclass, and so the parsing, for each record file.
 */
package com.crittercism.core;

import java.io.File;

public abstract class JsonFileFactory {

    public abstract JsonFile create(File file);
}
