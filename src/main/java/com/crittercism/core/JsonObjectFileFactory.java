/*
 * Creates a JsonObjectFile for each given file, so callers get object parsing.
 */
package com.crittercism.core;

import java.io.File;

public final class JsonObjectFileFactory extends JsonFileFactory {

	@Override
	public final JsonFile create(File file) {
		return new JsonObjectFile(file, (byte) 0);
	}
}
