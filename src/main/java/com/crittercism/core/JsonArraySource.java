/*
 * Declares one method for types that can render themselves as a JSONArray.
 */
package com.crittercism.core;

import org.json.JSONArray;

public interface JsonArraySource {

	public JSONArray getJsonArray();
}
