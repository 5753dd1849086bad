package com.renvazo.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvazo.helper.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts the tab's title and a row of buttons into the web view's tool bar. "topNav" holds
 * "buttons", each with an "id" (1 back, 2 reload, 3 back or reload, 4 home, 5 shopping bag with
 * its "url", 6 scan) and a "title"; clicks go to the given listener, which tells the buttons apart
 * by id.
 */
public class DefaultToolBar implements ToolBarInterface {

	private static final int ID_BACK = 1;
	private static final int ID_RELOAD_BACK = 3;
	private static final int ID_BAG = 5;

	private LinearLayout buttonRow;

	public void createToolBar(JSONObject toolBarJson, String title, Activity activity, View.OnClickListener listener, Context ctx) {
		RelativeLayout toolBarLayout = (RelativeLayout) activity.findViewById(com.renvazo.catalog.R.id.toolbar);
		buttonRow = new LinearLayout(ctx);
		TextView titleView = new TextView(ctx);
		titleView.setText(title);
		buttonRow.addView(titleView);
		try {
			JSONArray buttons = toolBarJson.optJSONArray("buttons");
			for (int i = 0; buttons != null && i < buttons.length(); i++) {
				JSONObject buttonJson = buttons.getJSONObject(i);
				ToolBarButtonView button = new ToolBarButtonView(ctx, buttonJson);
				button.setId(buttonJson.getInt("id"));
				button.setText(buttonJson.optString("title"));
				button.setOnClickListener(listener);
				buttonRow.addView(button);
			}
		} catch (Exception e) {
			Log.e("DefaultToolBar - createToolBar", "Exception - " + e.toString());
		}
		toolBarLayout.addView(buttonRow);
	}

	public void updateBackButton(boolean canGoBack) {
		View back = buttonRow.findViewById(ID_BACK);
		if (back != null)
			back.setEnabled(canGoBack);
	}

	public void updateReloadBackButton(boolean canGoBack) {
		ToolBarButtonView button = (ToolBarButtonView) buttonRow.findViewById(ID_RELOAD_BACK);
		if (button != null)
			button.setText(canGoBack ? "Back" : "Reload");
	}

	public void updateShoppingBag(String count) {
		ToolBarButtonView bag = (ToolBarButtonView) buttonRow.findViewById(ID_BAG);
		if (bag != null)
			bag.setText(bag.getButtonDetailsJson().optString("title") + " (" + count + ")");
	}
}
