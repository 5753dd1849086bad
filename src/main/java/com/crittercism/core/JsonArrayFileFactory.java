/*
 * Creates a JsonArrayFile for each given file, so callers get array parsing.
 */
package com.crittercism.core;

import java.io.File;

public final class JsonArrayFileFactory extends JsonFileFactory {

	@Override
	public final JsonFile create(File file) {
		return new JsonArrayFile(file, (byte) 0);
	}
}
