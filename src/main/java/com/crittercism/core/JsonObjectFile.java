/*
 * Reads the file's text through JsonFile and parses it as a JSON object.
 */
package com.crittercism.core;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectFile extends JsonFile {

	/**
	 * The byte argument is ignored; this constructor only gives package code access to the private
	 * one.
	 */
	JsonObjectFile(File file, byte unused) {
		this(file);
	}

	private JsonObjectFile(File file) {
		super(file);
	}

	@Override
	public final Object read() {
		JSONObject result = null;
		try {
			// Text that does not parse yields null instead of an exception.
			result = new JSONObject((String) super.read());
		} catch (JSONException e) {
		}
		return result;
	}
}
