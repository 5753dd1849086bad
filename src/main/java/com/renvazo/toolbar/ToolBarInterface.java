package com.renvazo.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * A web tab's native tool bar, built from the tab's "topNav" settings.
 */
public interface ToolBarInterface {

	void createToolBar(JSONObject toolBarJson, String title, Activity activity, View.OnClickListener listener, Context ctx);

	void updateBackButton(boolean canGoBack);

	void updateReloadBackButton(boolean canGoBack);

	void updateShoppingBag(String count);
}
