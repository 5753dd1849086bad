/*
 * Extends the shared hybrid application with push-messaging setup through XtifySDK, tab icon and
 * text restyling, a first-run flag for ChalkTalkActivity, and a few holders that other screens
 * share. loadApplicationSettings reads the Xtify app key and project number before the parent
 * loads its own settings. startXtify then uses those two values to start the SDK, at most once.
 * showTabController opens either ChalkTalkActivity or HybridAppTabControllerCore, depending on the
 * chalkTalkShowned flag in the app data store. switchTabFor drives placeSelectedImageOnTab, which
 * uses getSelectedImageUrl to pick each tab's icon.
 */
package com.renvazo.catalog.staples;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvazo.catalog.HybridApplication;
import com.renvazo.helper.Log;
import com.xtify.sdk.SdkData;
import com.xtify.sdk.api.XtifySDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridApplicationCore extends HybridApplication {
	
	/**
	 * Lets other screens reach the current ProductCompareActivity; it stays null until
	 * setCompareObj is called.
	 */
	private ProductCompareActivity compareObj = null;
	
	private String xtify_xid = null;

	private String xtify_AppKey = null;
	
	private String xtify_ProjectNumber = null;
	
	
	/**
	 * Guards startXtify so that starting the SDK is attempted at most once per application
	 * instance.
	 */
	public boolean isXifyStarted;
	
	private int batchScanTabId;
	
	public String notificationActionType;

	public String notificationActionData;
	
	/**
	 * While the state is 10001, a request from a controller other than the current activity is
	 * dropped unless it asks for 10001 again; in every other state the call goes straight to the
	 * parent.
	 */
	@Override
	public void setApplnState(int applnstateID, int cntlrID) {
		// While in state 10001 only the current activity or a switch to 10001 may change the state
		if (curActivityID == cntlrID || curAppStateID != 10001
				|| applnstateID == 10001) {
			super.setApplnState(applnstateID, cntlrID);
		}
	}
	
	public void startXtify()
	{
		if(isXifyStarted==false)
		{
			Log.e("HybridAppTabControllerCore - onStart",".........call to xtify start.........");
			
			String XTIFY_PROJECT_NUM = getProjectNumber();
			String XTIFY_APP_KEY = getAppKey();	
			
			Log.e("HybridAppTabControllerCore - onStart",".........call sent to xtify ........."+XTIFY_APP_KEY +" :: "+
					XTIFY_PROJECT_NUM);
			
			// The SDK is started only when loadApplicationSettings found both values; otherwise
			// nothing is started.
			if(XTIFY_PROJECT_NUM!=null&&XTIFY_APP_KEY!=null)
			{
				XtifySDK.start(getApplicationContext(), XTIFY_APP_KEY, XTIFY_PROJECT_NUM);
			}
			
			
			// The flag is set even when a key was missing, so a later call will not try again.
			isXifyStarted = true;
		}
	}

	@Override
	public void switchTabFor(int newTab) {
		// The old index must be read before the parent call, because that call moves
		// currentTabIndex to the new tab.
		int  previousTab = currentTabIndex;
		super.switchTabFor(newTab);
		
		// Restyling runs only when both colour keys exist, because placeSelectedImageOnTab reads
		// both with getString.
		if(getConfigDetails().has("tabTextColor")&&getConfigDetails().has("tabSelectedTextColor"))
			placeSelectedImageOnTab(previousTab, currentTabIndex);
	}

	/**
	 * Gives the tab being left its normal icon and tabTextColor, and the new tab its selected icon
	 * and tabSelectedTextColor. Any failure, such as a missing view or a colour string that won't
	 * parse, is caught and printed, and styling stops at that point.
	 */
	public void placeSelectedImageOnTab(int previousTabIdx, int currentTabIdx)
	{
		Log.d("HybridAppTabController-placeSelectedImageOnTab","in placeSelectedImageOnTab : "+previousTabIdx+" cur " + currentTabIdx);
		View previousView = null;
		View CurrentView = null;
		try {
			JSONArray tabs = findTabsBasedOnCurrentLocale();
			
			
			// When the same tab is chosen again, the previous index is cleared, so that tab is
			// styled only as selected and is not first deselected.
			if(previousTabIdx ==currentTabIdx )
					previousTabIdx = -1;
			
			if(previousTabIdx > -1 )
				previousView = getTabHost().getTabWidget().getChildTabViewAt(previousTabIdx);
			
			if(currentTabIdx > -1 )
				CurrentView = getTabHost().getTabWidget().getChildTabViewAt(currentTabIdx);

			if (previousView != null) {
				JSONObject tab = (JSONObject) tabs.get(previousTabIdx);
				BitmapDrawable imageForTab = getDrawableImg(getSelectedImageUrl(
						tab, false));
				String txtcolor = getConfigDetails().getString("tabTextColor");
				// Drops the leading character, so "#336699" becomes "336699", which parses as hex
				// 0x336699.
				String color = txtcolor.substring(1);
				int deSelectedColor = Integer.parseInt(color, 16);
				Log.d("", "txtcolor" + txtcolor + "deselcolor" + color
						+ "value" + deSelectedColor);
				ImageView ic = (ImageView) previousView.findViewById(android.R.id.icon);
				ic.setImageDrawable(imageForTab);
				TextView text = (TextView) previousView.findViewById(android.R.id.title);
				// ORing with 0xff000000 sets full alpha, so 0x336699 becomes the opaque colour
				// 0xff336699.
				text.setTextColor(0xff000000 | deSelectedColor);
			}
			
			if (CurrentView != null) {
				JSONObject tab = (JSONObject) tabs.get(currentTabIdx);
				BitmapDrawable imageForTab = getDrawableImg(getSelectedImageUrl(
						tab, true));
				String txtcolor = getConfigDetails().getString("tabSelectedTextColor");
				String color = txtcolor.substring(1);
				int selectedColor = Integer.parseInt(color, 16);
				Log.d("", "txtcolor" + txtcolor + "selcolor" + color
						+ "value" + selectedColor);
				ImageView ic = (ImageView) CurrentView.findViewById(android.R.id.icon);
				ic.setImageDrawable(imageForTab);
				TextView text = (TextView) CurrentView.findViewById(android.R.id.title);
				text.setTextColor(0xff000000 | selectedColor);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns the local image name that the image mapper holds for the first of the tab's icon
	 * URLs that has an entry, or null when none matches. The current tab uses selectedIcons when
	 * that array exists and a mapper is present; every other case uses icons. In that second
	 * branch, a null mapper or a missing icons array throws, which is caught, so the result is
	 * null.
	 */
	public String getSelectedImageUrl(JSONObject tab,boolean isCurrentTab) {
		Log.d("HybridAppTabController - getSelectedImageUrl" , " in getSelectedImageUrl  ");
		String imageNameLocal = null;
		try {
			JSONObject imageMapper = getImageMapper();
			Log.d("HybridAppTabController - getSelectedImageUrl" , " in getSelectedImageUrl imageMapper is : "+ imageMapper);
			if (isCurrentTab&&tab.has("selectedIcons")&&imageMapper!=null) {
				JSONArray selectedIconsArray = tab
						.getJSONArray("selectedIcons");
				for (int j = 0; j < selectedIconsArray.length(); j++) {
					String imageUrl = selectedIconsArray.getString(j);
					if (imageMapper.has(imageUrl)) {
						imageNameLocal = imageMapper.getString(imageUrl);
						Log.d("HybridAppTabController - getSelectedImageUrl" , "getSelectedImageUrl - imageNameLocal  is :"+imageNameLocal);
						// Stops at the first match, so the order of URLs in the array sets their
						// priority.
						break;
					}
				}
			} else {
				// Unselected icons
				JSONArray selectedIconsArray = tab.getJSONArray("icons");
				for (int j = 0; j < selectedIconsArray.length(); j++) {
					String imageUrl = selectedIconsArray.getString(j);
					if (imageMapper.has(imageUrl)) {
						imageNameLocal = imageMapper.getString(imageUrl);
						Log.d("HybridAppTabController - getSelectedImageUrl" , "getSelectedImageUrl - imageNameLocal  is :"+imageNameLocal);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageNameLocal;
	}
	
	
	/**
	 * Returns false when the store is null, the key is absent, or the value can't be read as a
	 * boolean.
	 */
	public boolean isChalkTalkShowned()
	{
		boolean isShowned = false;
		if(getAppDataStore()!=null)
		{
			if(getAppDataStore().has("chalkTalkShowned"))
			{
				try {
					isShowned = getAppDataStore().getBoolean("chalkTalkShowned");
				} catch (Exception e) {
					Log.e("isChalkTalkEnabled ", " "+ e.toString());		
				}
			}
		}
		return isShowned;
	}
	
	/**
	 * Does nothing when the store is null; showTabController reads this flag back through
	 * isChalkTalkShowned.
	 */
	public void setChalkTalkShowned()
	{
		try {
			if(getAppDataStore() != null)
			{
				getAppDataStore().put("chalkTalkShowned", true);
			}				
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate()
	{
		Log.e("HybridApplicationCore-onCreate",
				"............... ONCREATE ...............");
		
		super.onCreate();
		SdkData.enableDefaultNotification(this, false);
	}

	/**
	 * Reads the Xtify key and project number before delegating to the parent. Both values are cast
	 * to String. A value of another type throws and is caught, which skips any read after it and
	 * leaves those fields null, so startXtify will not start the SDK.
	 */
	@Override
	public void loadApplicationSettings()
	{
		try {
			Object objXtify = getPropertyFromConfigOrSettings("xtifyAppKey");
			if (objXtify != null) {

				String xtifyAppKey = (String) objXtify;
				Log.e("HybridApplicationCore-loadApplicationSettings", ".............xtify app key - " + xtifyAppKey);
				setAppKey(xtifyAppKey);
			}

			objXtify = getPropertyFromConfigOrSettings("xtifyProjectNumber");
			if (objXtify != null) {

				String xtifyProjNo = (String) objXtify;
				Log.e("HybridApplicationCore-loadApplicationSettings", ".........xtify project number - " + xtifyProjNo);
				setProjectNumber(xtifyProjNo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}			
		super.loadApplicationSettings();
	}

	public void setProjectNumber(String xtify_ProjectNumber) {
		this.xtify_ProjectNumber = xtify_ProjectNumber;
	}

	public String getProjectNumber() {
		return xtify_ProjectNumber;
	}

	public void setAppKey(String xtify_AppKey) {
		this.xtify_AppKey = xtify_AppKey;
	}

	public String getAppKey() {
		return xtify_AppKey;
	}
	
	public int getBatchScanTabId()
	{
		return batchScanTabId;    
	}
	
	public void setBatchScanTabId(int id)
	{
		batchScanTabId =  id;
	}

	public String getXtify_xid() {
		return xtify_xid;
	}

	public void setXtify_xid(String xtify_xid) {
		this.xtify_xid = xtify_xid;
		Log.e("HybridApplicationCore-setXtify_xid", "...............XID set to ..............."+this.xtify_xid);
	}

	public ProductCompareActivity getCompareObj() {
		Log.e("HybridApplication - getCompareObj", "compareObj cannot be null :" + compareObj);
		return compareObj;
	}

	public void setCompareObj(ProductCompareActivity compareObj) {
		this.compareObj = compareObj;
	}
	
	@Override
	public void showTabController() {
		try {
			
			Log.e("HybridApplicationCore - showTabController", "............. HybridApplicationCore - showTabController .........");
			
			getDeviceUniqueId();
			
			// Dismiss Splash Screen
			setSplashScreenShown(true);
			// Once the flag is set, the tab controller opens directly; otherwise ChalkTalkActivity
			// is shown first.
			if(isChalkTalkShowned() == true)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Log.d("","**************isChalkTalkShowned**************");
				intent.setClassName(this, HybridAppTabControllerCore.class.getName());
				// setFlags replaces any existing flags with NO_ANIMATION, and addFlags then adds
				// NEW_TASK. Android requires NEW_TASK when an activity is started from a
				// non-activity context such as this application.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			else
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClassName(this, ChalkTalkActivity.class.getName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}			
		} catch (Exception ex) {
			Log.e("HybridApplication - showTabController", "Exception in starting tabbar" + ex.toString());
			ex.printStackTrace();
		}
		
	}

}
