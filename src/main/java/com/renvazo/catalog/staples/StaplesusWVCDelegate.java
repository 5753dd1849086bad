/*
 * Handles page events for a WebViewActivity on behalf of the hybrid app. URLs in the app's custom
 * scheme are parsed into action objects. compareProducts is handled here by opening
 * ProductCompareActivity, and every other action is passed back to the activity's own
 * checkAndPerformActions. Mail, SMS and phone links go to external apps, and load errors show a
 * bundled error page. After each page finishes, an action saved under xtifyurl in the app data
 * store is replayed once. Longitude and timestamp helpers are also offered to callers.
 */
package com.renvazo.catalog.staples;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.renvazo.catalog.DelegateInterface;
import com.renvazo.catalog.HybridApplication;
import com.renvazo.catalog.WebViewActivity;
import com.renvazo.helper.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class StaplesusWVCDelegate implements DelegateInterface{
	AlertDialog networkAlert;
	WebViewActivity wva;
	/**
	 * The sentinel that getCorrectedLongitude returns for values outside the accepted range.
	 */
	private static final double _NON_US_LONGITUDE = -1000.0;

	/**
	 * Returns true when the URL was handled here, which keeps the WebView from loading it. A
	 * custom-scheme URL runs through this delegate's checkAndPerformActions first, and the
	 * activity's handler runs only when the delegate didn't consume the action. Any URL not
	 * matched here returns false and loads normally.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String urlString, WebViewActivity wva1, HybridApplication appObj) {
		
		boolean shouldOverrideUrl = true;
		Log.e("StaplesusWVCDelegate - shouldOverrideUrlLoading", "!!!!!!!!urlString - " + view.getOriginalUrl());
		wva = wva1;
		if (urlString.startsWith("renvazo://")) {
			JSONObject argumentsJson = wva1.schemeParser.parseURLScheme(urlString);

			boolean result = checkAndPerformActions(argumentsJson, wva1);
			
			if(result)
				wva1.checkAndPerformActions(argumentsJson);

			
		} 
		else if ((urlString.startsWith("mailto:"))
				|| (urlString.startsWith("sms:"))
				|| (urlString.startsWith("tel:"))) { // mail, sms and phone links open in an external app
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlString));
			wva1.startActivity(intent);
		} else
		{
			shouldOverrideUrl = false; 
		}
		return shouldOverrideUrl;
		
	}


	@Override
	public void onPageStarted(WebViewActivity wvActivity, WebView view, String url, Bitmap favicon) {
		Log.d("StaplesusWVCDelegate onPageStarted", "StaplesusWVCDelegate onPageStarted url - " + url);
		Log.d("StaplesusWVCDelegate onPageStarted", "StaplesusWVCDelegate onPageStarted original url - " + view.getOriginalUrl());
	}

	@Override
	public void onPageFinished(WebView mWebView, String url, WebViewActivity activityContext, HybridApplication appObj) {
		try {
			Log.d("StaplesusWVCDelegate onPageFinished", "StaplesusWVCDelegate onPageFinished url - " + url);
			
			// A URL stored under xtifyurl is replayed as an action once a page finishes, then
			// removed so that it runs only once.
			if((activityContext.appObj.getAppDataStore().has("xtifyurl")) && activityContext.appObj.getAppDataStore().getString("xtifyurl") != null)
			{
				String xtifyurl = activityContext.appObj.getAppDataStore().getString("xtifyurl");
				
				JSONObject argumentsJson = activityContext.schemeParser.parseURLScheme(xtifyurl);
				activityContext.checkAndPerformActions(argumentsJson);
				activityContext.appObj.getAppDataStore().remove("xtifyurl");
			}	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl, WebViewActivity wvActivity, HybridApplication appObj) {
		Log.d("StaplesusWVCDelegate onReceivedError", "url - " + failingUrl);
		try {
		// On any load error, the bundled asset error page replaces the content.
		view.loadUrl("file:///android_asset/errorpage.html");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm, WebViewActivity wvActivity, HybridApplication appObj) {

	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error, WebViewActivity wvactv, HybridApplication appObj) {

	}


	@Override
	public void showTabletAlertDialog(Context ctx, HybridApplication appObj, WebViewActivity wvActivity) {

	}
	
	@Override
	public void showNetworkUnavailablePage(WebView view)
	{
		Log.d("StaplesusWVCDelegate showNetworkUnavailablePage", "...showNetworkUnavailablePage");
		try {
			view.loadUrl("file:///android_asset/errorpage.html");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Returns false only for compareProducts, after opening the compare screen; false tells the
	 * caller not to run the action again. Every other action returns true, including
	 * checkGeoFence, which maps to 2 and falls to default. Any parse failure, such as a missing
	 * action key, also returns true.
	 */
	public boolean checkAndPerformActions(JSONObject actionObj, final Activity bActivity) {
		try {

			int actionType;
			String action = actionObj.getString("action");
			
			if(action.equals("compareProducts"))
				actionType = 1;
			else 
				if(action.equals("checkGeoFence"))
					actionType = 2;
				else
					actionType = -1;
			
			switch (actionType) {
			case 0:
				Log.e("StaplesusWVCDelegate - checkAndPerformActions", "The given action is invalid :" + action);
				break;

			case 1: // case 1 - compare products
				Log.e("StaplesusWVCDelegate - checkAndPerformActions", ".........Compare products");
				
				Log.e("StaplesusWVCDelegate - checkAndPerformActions", "......Action  handled. Returning Should Proceed False:" + "");
				
				showCompareProducts(actionObj, bActivity);
				
				return false;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Log.e("StaplesusWVCDelegate - checkAndPerformActions", "......Action not handled in delegate. Returning Should Proceed True to webviewactivity");
		return true;
	}
	
	/**
	 * Opens ProductCompareActivity with a Bundle under viewDetails. The bundle holds productid
	 * when the action has one and is empty otherwise.
	 */
	public void showCompareProducts(JSONObject actionObject, Activity bActivity)
	{
		try {
			Bundle bundleforjscallback = new Bundle();
			Log.e("StaplesusWVCDelegate - showCompareProducts", "showCompareProducts ");
			Intent intent = new Intent();	
			intent.setClassName(bActivity, ProductCompareActivity.class.getName());
			
			if(actionObject.has("productid"))
			{
				String productid = actionObject.getString("productid"); 
				bundleforjscallback.putString("productid", productid);
			}
			
			Log.e("StaplesusWVCDelegate - showCompareProducts", "bundleforjscallback is:" + bundleforjscallback.toString());
			intent.putExtra("viewDetails", bundleforjscallback);
			bActivity.startActivity(intent);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Parses a longitude and shifts it by a fixed offset when it lies in the accepted range.
	 * Values below -130 or above -60 return -1000.0. Values above -100 up to -60 get 70 added, so
	 * -80.5 becomes -10.5. Values from -130 to -100 inclusive get 50 added, so -100 becomes -50
	 * and -120 becomes -70. A null or unparseable string is caught and returns 0.
	 */
	public double getCorrectedLongitude(String curLongitudeStr)
	{
		double longitude = 0;
		try {

			longitude = Double.parseDouble(curLongitudeStr);
			
			// Only longitudes between 60 W and 130 W are valid US longitudes.
			// West of 100W add 50, otherwise add 70.
			if(longitude < -130.0 || longitude > -60.0)
			{
				longitude = _NON_US_LONGITUDE;	
				Log.e("StaplesusWVCDelegate - getCorrectedLongitude", "...........longitude is not inbetween 60w and 130w.. not corrected. NOT VALID US..... ");
			}
			else
			{		
				if(longitude > -100.0 )
				{
					longitude = longitude + 70.0;
				}
				else if(longitude <= -100.0)			
				{
					longitude = longitude + 50.0;
				}
				
			Log.e("StaplesusWVCDelegate - getCorrectedLongitude", "...........longitude inbetween 60w and 130w.. corrected to " +longitude);
			}
			
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}		
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return longitude;
	}
	
	/**
	 * Builds a local-time timestamp: the date, a literal T, then hours, minutes and seconds, a
	 * dash, and milliseconds padded to four digits, so 42 ms appears as 0042. Returns null if
	 * formatting throws.
	 */
	public static String getCurrentTimeStamp()
	{
		String strDate = null;
		String strTime = null;
		String currentTimeStamp = null;
		try {
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss-SSSS");
			Date now = new Date();
			strDate = sdfDate.format(now);
			strTime = sdfTime.format(now);
			
			currentTimeStamp = strDate + "T" + strTime;
			
			Log.e("StaplesusWVCDelegate - getCurrentTimeStamp", "...........timestamp : " + strDate + " :: " + strTime + " :: "+ currentTimeStamp);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			currentTimeStamp = null;
		}
		
		return currentTimeStamp;
	}

	/**
	 * Acts only when both arguments are strings. The second argument is parsed as JSON, and a
	 * parse failure is caught and printed; the first argument is logged.
	 */
	@Override
	public void passToDelegateObject(Object curObj, Object obj) {
			
			try {
				
				if((curObj instanceof String) && (obj instanceof String))
				{
					// Parsed only to validate the arguments json
					new JSONObject((String) obj);
					
					Log.e("StaplesusWVCDelegate - passToDelegateObject", "...........jscallback : " + curObj.toString()); 
					Log.e("StaplesusWVCDelegate - passToDelegateObject", "...........passToDelegateObject : "); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
}
