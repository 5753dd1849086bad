package com.renvazo.toolbar;

import android.content.Context;
import android.widget.Button;

import org.json.JSONObject;

/**
 * A tool bar button that keeps the settings it was made from.
 */
public class ToolBarButtonView extends Button {

	private JSONObject buttonDetailsJson;

	public ToolBarButtonView(Context context, JSONObject buttonDetailsJson) {
		super(context);
		this.buttonDetailsJson = buttonDetailsJson;
	}

	public JSONObject getButtonDetailsJson() {
		return buttonDetailsJson;
	}
}
