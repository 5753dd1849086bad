package com.renvazo.catalog;

import android.app.Activity;
import android.os.Bundle;

import com.renvazo.helper.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tab that switches between the two entries of its "toggle" list; the tab controller flips
 * selectedToggleIndex on each click and loads the entry's URL in the entry's tab.
 */
public class ToggleTabViewActivity extends Activity {

	public int selectedToggleIndex = 0;
	public JSONArray toggleTabArray;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			HybridApplication appObj = (HybridApplication) getApplicationContext();
			JSONObject tabJson = new JSONObject(getIntent().getBundleExtra("viewDetails").getString("tabJson"));
			toggleTabArray = tabJson.getJSONArray("toggle");
			appObj.getToggleTabJSON().put(tabJson.getString("id"), this);
		} catch (Exception e) {
			Log.e("ToggleTabViewActivity - onCreate", "Exception - " + e.toString());
		}
	}
}
