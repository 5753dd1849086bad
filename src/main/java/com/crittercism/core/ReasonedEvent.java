/*
 * Holds a named event and its reason, tagged with the reasoned category and subtype ids. It
 * serializes to a three-element array: the subtype, the number 6, and an object holding the name
 * and reason.
 */
package com.crittercism.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReasonedEvent extends Event {

	private String category;
	private String subtype;
	private String name;
	private String reason;

	public ReasonedEvent(String name, String reason) {
		category = EventCategory.REASONED.getId();
		subtype = EventSubtype.REASONED.getId();
		this.name = name;
		this.reason = reason;
	}

	@Override
	public final String getCategory() {
		return category;
	}

	@Override
	public final JSONArray getJsonArray() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("name", name);
		data.put("reason", reason);
		return new JSONArray().put(subtype).put(6).put(new JSONObject(data));
	}
}
