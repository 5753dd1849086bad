/*
 * Reads the file's text through JsonFile and parses it as a JSON array.
 */
package com.crittercism.core;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayFile extends JsonFile {

	/**
	 * The byte argument is ignored; this constructor only gives package code access to the private
	 * one.
	 */
	JsonArrayFile(File file, byte unused) {
		this(file);
	}

	private JsonArrayFile(File file) {
		super(file);
	}

	@Override
	public final Object read() {
		JSONArray result = null;
		try {
			// Text that does not parse yields null instead of an exception.
			result = new JSONArray((String) super.read());
		} catch (JSONException e) {
		}
		return result;
	}
}
