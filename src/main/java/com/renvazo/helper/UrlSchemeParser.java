/*
 * parseURLScheme turns a URL into an arguments object, and each action method takes such arguments
 * with an activity and two flags. Every action except showAlert runs through perform, which runs
 * it at once or after OK on a confirmation, then finishes the activity when shouldDestroy is set.
 * The intent-based actions build a URI and go through startWith, which only sets that URI as data
 * on the caller's intent and starts it, so the intent's action and extras come from the caller.
 */
package com.renvazo.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvazo.catalog.HybridApplication;
import com.renvazo.catalog.MiniWebViewActivity;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Reads the app's URL scheme, renvazo://action?name=value&..., into a JSON object holding
 * "action" and each decoded parameter, and carries out the actions that leave the page: a web
 * view, the browser, mail, SMS, a call, an alert or any other URL.
 */
public class UrlSchemeParser {

	private HybridApplication appObj;

	public UrlSchemeParser(HybridApplication appObj) {
		this.appObj = appObj;
	}

	/**
	 * Returns null when the URL is not of the scheme or cannot be read.
	 */
	public JSONObject parseURLScheme(String url) {
		try {
			// Only "://" is looked for, so the scheme name before it is never checked.
			int start = url.indexOf("://");
			if (start == -1)
				return null;
			String rest = url.substring(start + 3);
			String query = null;
			int q = rest.indexOf('?');
			if (q != -1) {
				query = rest.substring(q + 1);
				rest = rest.substring(0, q);
			}
			if (rest.endsWith("/"))
				rest = rest.substring(0, rest.length() - 1);
			JSONObject argumentsJson = new JSONObject();
			argumentsJson.put("action", rest);
			if (query != null) {
				for (String pair : query.split("&")) {
					int eq = pair.indexOf('=');
					// eq > 0 also drops pairs with an empty name such as "=v"; a repeated name
					// keeps its last value, and URLDecoder turns '+' into a space.
					if (eq > 0)
						argumentsJson.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			return argumentsJson;
		} catch (Exception e) {
			Log.e("UrlSchemeParser - parseURLScheme", "Exception - " + e.toString());
			// A malformed percent escape makes URLDecoder throw, ending here.
			return null;
		}
	}

	/**
	 * With a "tabId" the URL opens in that tab; without one it opens in the mini web view.
	 */
	public void openInWebView(final JSONObject argumentsJson, final Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		perform(new Runnable() {
			public void run() {
				try {
					// Without "url" this throws and nothing opens, yet perform still finishes the
					// activity when shouldDestroy is set.
					String url = argumentsJson.getString("url");
					if (argumentsJson.has("tabId")) {
						int tabIndex = appObj.getTabIdIndexMapper().getInt(argumentsJson.getString("tabId"));
						appObj.switchTabFor(tabIndex, url);
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setClassName(activity, MiniWebViewActivity.class.getName());
						Bundle bundle = new Bundle();
						// The URL reaches the mini web view as "URL" inside the "viewDetails"
						// bundle extra.
						bundle.putString("URL", url);
						intent.putExtra("viewDetails", bundle);
						activity.startActivity(intent);
					}
				} catch (Exception e) {
					Log.e("UrlSchemeParser - openInWebView", "Exception - " + e.toString());
				}
			}
		}, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	public void openInAndroidBrowser(JSONObject argumentsJson, Intent intent, Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		startWith(argumentsJson.optString("url"), intent, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	public void openEmail(JSONObject argumentsJson, Intent intent, Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		// Subject and body are Uri-encoded but the recipient is not: a subject "Hi there" becomes
		// "Hi%20there".
		String mail = "mailto:" + argumentsJson.optString("to") + "?subject=" + Uri.encode(argumentsJson.optString("subject"))
				+ "&body=" + Uri.encode(argumentsJson.optString("body"));
		startWith(mail, intent, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	public void openSMS(JSONObject argumentsJson, Intent intent, Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		// The text goes in the "sms_body" extra and the number in the sms: URI.
		intent.putExtra("sms_body", argumentsJson.optString("body"));
		startWith("sms:" + argumentsJson.optString("number"), intent, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	public void makeCall(JSONObject argumentsJson, Intent intent, Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		startWith("tel:" + argumentsJson.optString("number"), intent, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	public void otherActions(JSONObject argumentsJson, Intent intent, Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		startWith(argumentsJson.optString("url"), intent, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	/**
	 * Shown directly, not through perform; with shouldDestroy the activity finishes only after OK.
	 */
	public void showAlert(JSONObject argumentsJson, final Activity activity, boolean shouldShowAlert, final boolean shouldDestroy) {
		AlertDialog alert = new AlertDialog.Builder(activity).create();
		alert.setTitle(argumentsJson.optString("title"));
		alert.setMessage(argumentsJson.optString("message"));
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (shouldDestroy)
					activity.finish();
			}
		});
		alert.show();
	}

	private void startWith(final String uri, final Intent intent, JSONObject argumentsJson, final Activity activity, boolean shouldShowAlert, boolean shouldDestroy) {
		perform(new Runnable() {
			public void run() {
				// The caller's intent is changed in place; any data it already had is replaced.
				intent.setData(Uri.parse(uri));
				activity.startActivity(intent);
			}
		}, argumentsJson, activity, shouldShowAlert, shouldDestroy);
	}

	/**
	 * With shouldShowAlert and a "message" the user confirms first; with shouldDestroy the
	 * activity finishes once the action ran.
	 */
	private void perform(final Runnable action, JSONObject argumentsJson, final Activity activity, boolean shouldShowAlert, final boolean shouldDestroy) {
		if (shouldShowAlert && argumentsJson.has("message")) {
			// The dialog has only OK, so dismissing it with back leaves the action unrun and the
			// activity open.
			AlertDialog alert = new AlertDialog.Builder(activity).create();
			alert.setMessage(argumentsJson.optString("message"));
			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					action.run();
					if (shouldDestroy)
						activity.finish();
				}
			});
			alert.show();
		} else {
			// Runs on the caller's thread before finish, so the action has started its activity
			// before this one ends.
			action.run();
			if (shouldDestroy)
				activity.finish();
		}
	}
}
