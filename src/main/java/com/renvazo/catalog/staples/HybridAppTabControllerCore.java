package com.renvazo.catalog.staples;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.renvazo.catalog.HybridAppTabController;
import com.renvazo.catalog.WebViewActivity;
import com.renvazo.helper.Log;
import com.xtify.rn.HttpHelper;
import com.xtify.rn.RichNotification;
import com.xtify.sdk.NotificationsUtility;
import com.xtify.sdk.api.XtifySDK;
import com.xtify.sdk.metrics.MetricAction;

import java.util.ArrayList;

import org.json.JSONObject;

public class HybridAppTabControllerCore extends HybridAppTabController {

	public static final int ACTIVITY_ID_HYBRIDAPPTABCONTRCORE = 1101;
	
	public static final int APP_STATE_HATC_RUNNING = 1;
	public static final int APP_STATE_HATC_PAUSE = 2;
	public static final int APP_STATE_HATC_STOP = 3;
	public static final int APP_STATE_HATC_DESTROY = 4;
	
	public static final int TAB_BG_COLOR = 0xFFF9F9F9;
	
	public boolean isCustomTab = false;
	public HybridApplicationCore appObj = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that appObj is ready before any inherited setup runs.
		appObj = (HybridApplicationCore) this.getApplicationContext();
		Log.e("HybridAppTabControllerCore - onCreate","........HybridAppTabControllerCore - onCreate........application object - "+appObj);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		appObj.setApplnState(10002, ACTIVITY_ID_HYBRIDAPPTABCONTRCORE);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		appObj.setApplnState(10003, ACTIVITY_ID_HYBRIDAPPTABCONTRCORE);
	}
	
	@Override
	public void onDestroy() {
		appObj.setApplnState(10004, ACTIVITY_ID_HYBRIDAPPTABCONTRCORE);
		super.onDestroy();
	}
	
	@Override
	public void loadTabsBasedOnConfig(){
		// Resets the current tab index to -1 before the inherited loader rebuilds the tabs.
		appObj.currentTabIndex = -1;
		super.loadTabsBasedOnConfig();
		RelativeLayout tabBarLayout = (RelativeLayout) getTabHost().findViewById(R.id.tabBarLayout);
		getTabHost().setBackgroundColor(TAB_BG_COLOR);
		if(tabBarLayout != null)
			tabBarLayout.setBackgroundColor(TAB_BG_COLOR);
		int count = getTabHost().getTabWidget().getChildCount();
		// With the strip disabled and every tab view given the bar's colour, the tabs blend into
		// the bar.
		getTabHost().getTabWidget().setStripEnabled(false);
	    for (int i = 0; i < count; i++) {
	        View v = getTabHost().getTabWidget().getChildTabViewAt(i);
	        
	        v.setBackgroundColor(TAB_BG_COLOR);
	    }
	}
	
	public void doNotification(){
		// For a rich notification, the data is the message id and is added as the mid parameter.
		// The fields are cleared as soon as the task starts, not when it finishes.
		if("com.xtify.sdk.RICH_NOTIF".equals(appObj.notificationActionType)){
			XtifySDK.addMetric(this,MetricAction.SN_CLICKED, appObj.notificationActionData);
			String xidkey = XtifySDK.getXidKey(getApplicationContext());
			Log.d("","xidkey "+xidkey);

			String url = NotificationsUtility.getUserRNUrl(this.getApplicationContext())+"&mid="+appObj.notificationActionData;
			GetNotifTask task = new GetNotifTask(url);
			task.execute(new Void[0]);
			appObj.notificationActionData = null;
			appObj.notificationActionType = null;
		}
		else if(appObj.isTabBarShown()){
			openTab();
			appObj.notificationActionData = null;
			appObj.notificationActionType = null;
		}
	}
	
	private class GetNotifTask extends AsyncTask<Void, Void, RichNotification>{

		RichNotification rn;
		String rnQuery = null;
		 /**
		  * The progress dialog appears when the task is constructed on the UI thread and is
		  * dismissed in onPostExecute.
		  */
		 private ProgressDialog pd = ProgressDialog.show(HybridAppTabControllerCore.this, "Loading..", "Getting Notification", true, false);
		 public GetNotifTask(String query){
			 rnQuery  = query;
		 }
		@Override
		protected RichNotification doInBackground(Void... params) {
			RichNotification notification = null;
			try{
		    	Log.i("", "Rn Query is : "+rnQuery);
		    	HttpHelper.Response resp = HttpHelper.get(rnQuery);
		    	// Both 200 and 204 count as success, and the first parsed notification is
		    	// returned. An empty list, any other status or an exception gives null.
		    	if(resp.getHttpResponseCode() == 200 || resp.getHttpResponseCode() == 204){
		    			ArrayList<RichNotification> rnList = RichNotification.getRnFronJsonString(resp.getResponseMessage());
		    			if(rnList.size()>0)
		    				rn = rnList.get(0);
		    			return rn;
		    	}
	    	}
			catch(Exception e){
	    			e.printStackTrace();
	    	}
			return notification;
			
		}
		
		@Override
		protected void onPostExecute(RichNotification resultRN) {
			pd.dismiss();
			// A null result only closes the progress dialog.
			if(resultRN != null){
				rn = resultRN;
				String richpushcontent = resultRN.getContent();
				Log.d("", "Rich notification Data "+richpushcontent);
				loadNotificationUrl(richpushcontent);
			}
		}
		
	}
	
	public void openTab(){
		String url = appObj.notificationActionData;
		if(url != null && url.startsWith("staples://") && url.contains("tabId") && url.contains("url")){
			url = url.replace("staples://", "renvazo://");
			String curtabname = "home"; 
			WebViewActivity wva = appObj.getWebviewObjectFromTabId(curtabname);
			// If the home tab's activity already exists, the URL is parsed and acted on at once.
			if(wva != null){
				JSONObject argumentsJson = wva.schemeParser.parseURLScheme(url);
				wva.checkAndPerformActions(argumentsJson); 
				
			}
			else{
				// Tab not loaded yet: hand the URL to its intent and switch to it
				try {
					JSONObject tabindexmapper = appObj.getTabIdIndexMapper();
					int tabidx = tabindexmapper.getInt(curtabname);
					((Intent)appObj.getTabIndexIntentMapper().get(""+tabidx)).putExtra("NOTIFICATION_URL", url);
					appObj.switchTabFor(tabidx);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	
	/**
	 * Assumes the home tab's activity exists, acts on the URL there, then finishes this activity.
	 */
	public void openTab(String url){
		WebViewActivity wva = appObj.getWebviewObjectFromTabId("home");
		JSONObject argumentsJson = wva.schemeParser.parseURLScheme(url);
		wva.checkAndPerformActions(argumentsJson); 
		finish();
	}
	
	public void loadNotificationUrl(String data){
		try {
			if(data != null){
				// Loads into the WebView of the tab currently on screen. If that tab has no view
				// with the webview id, nothing happens.
				View curview = mTabHost.getCurrentView();
				WebView wv = (WebView) curview.findViewById(R.id.webview);
				Log.d("", "alertDialog - wv is :"+wv);
				if (wv != null) {
					wv.loadUrl(data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override 
	protected void onResume(){
		Log.e("HybridAppTabControllerCore - onResume","........HybridAppTabControllerCore - onResume........");
		super.onResume();
		String xidkey = XtifySDK.getXidKey(getApplicationContext());
		Log.d("","xidkey "+xidkey);
		
		String type = getIntent().getStringExtra("com.xtify.sdk.NOTIF_ACTION_TYPE");
		String data = getIntent().getStringExtra("com.xtify.sdk.NOTIF_ACTION_DATA");
		// Removing the extras keeps a later resume of the same intent from handling them again.
		// Only non-null values overwrite, so values not yet handled remain.
		getIntent().removeExtra("com.xtify.sdk.NOTIF_ACTION_TYPE");
		getIntent().removeExtra("com.xtify.sdk.NOTIF_ACTION_DATA");
		if(type != null)
			appObj.notificationActionType = type;
		if(data != null)
			appObj.notificationActionData = data;
		Log.e("", "onCreate notificationActionType:"+appObj.notificationActionType+" app.notificationActionData"+appObj.notificationActionData);
		// Handled only when both the type and the data are present.
		if(appObj.notificationActionType != null && appObj.notificationActionData != null)
			doNotification();
		appObj.setApplnState(10001, ACTIVITY_ID_HYBRIDAPPTABCONTRCORE);
	}

	@Override
	protected void onStart() {
		appObj.startXtify();
		super.onStart();
	}
}
