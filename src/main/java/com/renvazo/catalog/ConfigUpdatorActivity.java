/*
 * Splash screen that sets up the shared HybridApplication object and then either starts a remote
 * configuration update or opens the tab controller. onCreate records density, orientation and
 * screen size, shows the splash layout and schedules a TASK_INIT_APP ConfigTask on the Timer
 * thread. That task runs the one-time settings load and then intializeApplication, which reads the
 * stored config and imageMapper and schedules the next step one second later. Steps that touch
 * views are re-posted through uiHandler to the main thread. The fields configDetails and
 * configUpdatorObj are filled on the Timer thread and read by later tasks and dialog callbacks, so
 * those steps must follow intializeApplication. The activity also builds the upgrade dialogs,
 * opens the update link and compares dotted version strings.
 */
package com.renvazo.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvazo.helper.Log;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdatorActivity extends Activity 
{
	/**
	 * Parsed stored config, set only by initaliseConfigCheck when the stored copy is recent and
	 * parses, and handed to appObj by TASK_SHOWTABBAR.
	 */
	private JSONObject configDetails;
	/**
	 * Raw stored "appConfig" JSON text; reset to null when it fails to parse.
	 */
	private String localConfigDetails;
    /**
     * Created in intializeApplication with this activity as callback target; startConfigUpdate and
     * the non-forced dialog's dismiss listener dereference it.
     */
    private ConfigUpdator configUpdatorObj;
    /**
     * Set in onCreate by casting the application context, so the manifest's application class must
     * be a HybridApplication.
     */
    private HybridApplication appObj = null;

	ImageView splashImg = null;
	TextView textview = null;
    /**
     * Built during activity construction on the main thread, so runnables posted here run on the
     * main looper.
     */
    final Handler uiHandler = new Handler();
    /**
     * Runs the ConfigTask steps off the main thread. After onDestroy cancels it, the Timer takes no
     * more tasks and schedule throws IllegalStateException.
     */
    private final Timer scheduler = new Timer();
    
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try 
		{		
			Log.e("ConfigUpdatorActivity-onCreate", "########## ON CREATE ################");
			
			// The layout-time orientation comes from a resource; the configured orientation
			// replaces it later in startConfigUpdate.
			int default_orientation = this.getResources().getInteger(R.integer.default_orientation);
			appObj = (HybridApplication)this.getApplicationContext();
			
			// These helpers write into appObj, so they must come after it is assigned above.
			getDeviceDensityMetrics();
			setRequestedOrientation(default_orientation);
			// Cleared here so that onResume does not finish this fresh instance; the activity
			// finishes on resume only once the flag becomes true again.
			appObj.setSplashScreenShown(false);
			setDeviceDimensions();
			setContentView(R.layout.splash);
			splashImg = (ImageView) findViewById(R.id.image_bg);
			if (splashImg != null)
			{
				Log.d("ConfigUpdatorActivity-onCreate", " ON CREATE calling setContentView");
				splashImg.setVisibility(View.VISIBLE);
			}
			
		    // The 5 ms delay moves the settings load off onCreate onto the Timer thread; any
		    // exception in this block is only printed.
		    ConfigTask inittask = new ConfigTask(ConfigTask.TASK_INIT_APP);
		    scheduler.schedule(inittask, 5);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
    /**
     * Runs on the main thread through a TASK_UPDATE_CONFIG posted to uiHandler, since it changes
     * the orientation and a TextView. The updating message is shown only when the network is
     * available, but checkForUpdate is called either way.
     */
    public void startConfigUpdate()
    {
    	setRequestedOrientation(this.appObj.getOrientationConstant());
    	
		if(this.appObj.isNetworkAvailable()) // show indication to the user that app is updating *only* if network available
		{
			textview = (TextView)findViewById(R.id.updatemessage);
			if(textview!=null)
			{ 
				textview.setVisibility(View.VISIBLE);
				textview.setText(this.appObj.getLocalizer().getObjectForKey("_STR_APP_BEING_UPDATED_"));			
			}
		}		
		this.configUpdatorObj.checkForUpdate();
    }
    
    @Override
    protected void onStop() 
    {
    	super.onStop();
    }
    
    /**
     * cancel discards tasks not yet run and purge removes them from the Timer queue, so no step of
     * the startup chain runs after the activity is gone.
     */
    @Override
    protected void onDestroy() 
    {
        scheduler.cancel();
        scheduler.purge();
        super.onDestroy();
    }

    /**
     * Runs on the Timer thread from TASK_INIT_APP. Any exception, including a missing or malformed
     * "imageMapper", clears the mapper and forces an update check even when initaliseConfigCheck
     * returned false.
     */
    public void intializeApplication()
    {
    	boolean requiresUpdateCheck=false;
		try 
		{
			// Created before the check so configUpdatorObj exists when the update task later runs.
			this.configUpdatorObj = new ConfigUpdator(this.appObj,this,this,this,false);
			requiresUpdateCheck = initaliseConfigCheck();
			JSONObject imageMapper = null;
	
			String imageDetails  = this.appObj.getAppDataStore().getString("imageMapper");
			imageMapper = new JSONObject(imageDetails); 
			this.appObj.setImageMapper(imageMapper);
		} 
		catch (JSONException e) 
		{
			Log.e("ConfigUpdatorActivity-onCreate", "JSONexception converting imageMapper to JSON - " + e.toString());
			appObj.setImageMapper(null);
			requiresUpdateCheck = true;
		} 
		catch (Exception e) 
		{
			Log.e("ConfigUpdatorActivity-onCreate", "exception converting imageMapper to JSON - " + e.toString());
			appObj.setImageMapper(null);
			requiresUpdateCheck = true;
		}
	
		Log.d("ConfigUpdatorActivity-onCreate", " ON CREATE returning requiresUpdateCheck:" + requiresUpdateCheck);
		// Schedules the next step before recording the launch.
		performCallForCheck(requiresUpdateCheck);
		this.appObj.trackAppLaunch(); 
    }
	
	/**
	 * Returns false only when "appConfig" is stored, fewer whole days have passed than the update
	 * interval, and the text parses; every other case, including any exception, returns true.
	 * Example: interval 7, last check 6.9 days ago gives 6 and false; 7.0 days gives 7 and true.
	 */
	public boolean initaliseConfigCheck()
	{
		boolean requiresUpdateCheck = true;
		try 
		{
			if(this.appObj.getAppDataStore().has("appConfig"))
			{
				localConfigDetails = this.appObj.getAppDataStore().getString("appConfig");
				if(localConfigDetails!=null)
				{
					long daysSinceLastCheck = getDaysSinceLastUpdateCheck();
					Log.d("ConfigUpdatorActivity -initaliseConfigCheck", "Days since last check - " + daysSinceLastCheck);
					if(daysSinceLastCheck < this.appObj.getUpdateTimeInterval())
					{
						try 
						{
							 configDetails = new JSONObject(localConfigDetails);
							 requiresUpdateCheck = false;
						} 
						catch (JSONException e) {
							Log.e("ConfigUpdatorActivity-initaliseConfigCheck", "JSONexception converting persistent localConfig to JSON - " + e.toString());
							localConfigDetails = null;
						} 
						catch (Exception e) {
							Log.e("ConfigUpdatorActivity-initaliseConfigCheck", "exception converting persistent localConfig to JSON - " + e.toString());
							localConfigDetails = null;
						}
					}
				}
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		Log.e("ConfigUpdatorActivity-initaliseConfigCheck","returning requiresUpdateCheck : " + requiresUpdateCheck);
		return requiresUpdateCheck;
	}
	
	/**
	 * Both branches wait 1000 ms on the Timer thread. The update path goes through
	 * TASK_INITIATE_UPDATE_CONFIG_ON_UITHREAD, which re-posts to the main thread; the other path
	 * opens the tab controller directly.
	 */
	public void performCallForCheck(boolean requiresUpdateCheck) 
	{
		try 
		{
			if(requiresUpdateCheck) 
			{
				Log.d("ConfigUpdatorActivity-performCallForCheck", " performCallForCheck - requiresUpdateCheck is:" +requiresUpdateCheck+ " this.configUpdatorObj "+ this.configUpdatorObj);
				ConfigTask initupdateTask = new ConfigTask(ConfigTask.TASK_INITIATE_UPDATE_CONFIG_ON_UITHREAD);
			    scheduler.schedule(initupdateTask, 1000);
			}
			else
			{
				Log.d("ConfigUpdatorActivity-performCallForCheck", " performCallForCheck - requiresUpdateCheck is:" +requiresUpdateCheck);
				ConfigTask showtabbar = new ConfigTask(ConfigTask.TASK_SHOWTABBAR);
			    scheduler.schedule(showtabbar, 1000);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Finishes the splash when appObj reports it has already been shown.
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		Log.d("ConfigUpdatorActivity - onResume", "Screen is resumed : " + appObj.isSplashScreenShown() );
		if(appObj.isSplashScreenShown())
			finish();
	}
	
	/**
	 * Integer division truncates toward zero, so 36 hours gives 129,600,000 / 86,400,000 = 1 day.
	 * The divisor 86,400,000 fits in an int.
	 */
	public long getDaysSinceLastUpdateCheck() 
	{
		long lastTimeStamp = this.appObj.getLastCheckTimeStamp();
		long currentTimeStamp = new Date().getTime();
		long days = (currentTimeStamp - lastTimeStamp)/(1000*60*60*24);
		return days;
	}
	
	/**
	 * Reloads settings into appObj before opening the tab controller, so it sees the latest
	 * configuration.
	 */
	public void reloadAndCallTabcontroller( )
	{
		Log.e("ConfigUpdatorActivity-reloadAndCallTabcontroller", "reloadAndCallTabcontroller");
		try 
		{
			this.appObj.loadApplicationSettings();
			showTabController();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			Log.e("ConfigUpdatorActivity-reloadAndCallTabcontroller","Exception in starting tabbar" + ex.toString());
		}
		
	}

	/**
	 * Called from TASK_SHOWTABBAR on the Timer thread; after handing off to appObj the splash
	 * finishes, and any exception is only logged, leaving the splash open.
	 */
	public void showTabController()
	{
		try 
		{
      		Log.d("ConfigUpdatorActivity-showTabController", "showTabController calling finish..");
      		
			this.appObj.showTabController();
			finish();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			Log.e("ConfigUpdatorActivity-showTabController","Exception in starting tabbar" + ex.toString());
		}
	}
	
	/**
	 * requestWindowFeature throws once content has been set, so this must run before
	 * setContentView.
	 */
	public void hideTitleAndStatusBar() 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Stores the default display's pixel width and height as reported at the time of the call.
	 */
	public void setDeviceDimensions() 
	{
		Display display = getWindowManager().getDefaultDisplay();
		this.appObj.setDeviceDimension(display.getWidth(), display.getHeight());
	}

	/**
	 * Maps densityDpi to a bucket name; 320 gives "xhdpi", 480 gives "xxhdpi", and any unlisted
	 * value such as 213 or 640 falls back to "mdpi".
	 */
	public void getDeviceDensityMetrics()
	{
		Log.d("ConfigUpdatorActivity - getDeviceDensityMetrics. ", "Device density : " + this.getResources().getDisplayMetrics().densityDpi);
		switch(this.getResources().getDisplayMetrics().densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				this.appObj.setDeviceDensity("ldpi");
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				this.appObj.setDeviceDensity("mdpi");
				break;
			case DisplayMetrics.DENSITY_HIGH:
				this.appObj.setDeviceDensity("hdpi");
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				this.appObj.setDeviceDensity("xhdpi");
				break;
			case 480:
				this.appObj.setDeviceDensity("xxhdpi");
				break;		
			default:
				this.appObj.setDeviceDensity("mdpi");  //Defaulting to mdpi
		}	
	}

	/**
	 * Reads the three optional keys in order; an exception on one skips the rest, which then keep
	 * their defaults. The parameter shadows the field of the same name.
	 */
	public void checkForceUpgradeConfigurations(JSONObject configDetails) 
	{
		String appUpdateMsg = null;
		String appUpdateMsgTitle  = null;
		Log.e("ConfigUpdatorActivity-checkForceUpgradeConfigurations", "ConfigUpdatorActivity - checkForceUpgradeConfigurations - configDetails are :" + configDetails  );
		boolean forceUpgradeFlag = false;

		try 
		{
			if(configDetails.has("forceUpdateFlag")) // set default to false if this is not present
				forceUpgradeFlag = configDetails.getBoolean("forceUpdateFlag");	
			if(configDetails.has("applicationUpdateMsg")) // set to default message if not present
				appUpdateMsg = configDetails.getString("applicationUpdateMsg");
			if(configDetails.has("applicationUpdateMsgTitle")) // this is for optional
				appUpdateMsgTitle = configDetails.getString("applicationUpdateMsgTitle");	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(appUpdateMsgTitle==null) // set default message and title for null values
			appUpdateMsgTitle="Application Upgrade";

		if(appUpdateMsg==null)
			appUpdateMsg="A new version of the app is available now. Do you want to update?";	

		showUpgradeAlertDialog(appUpdateMsgTitle,appUpdateMsg,forceUpgradeFlag,configDetails);	
	}

	/**
	 * AlertDialog buttons dismiss the dialog after their listener runs, and the back key cancels
	 * it, which also dismisses it; only outside touches are blocked. In forced mode every path
	 * therefore reaches System.exit. In non-forced mode Cancel or back clears the upgrade check
	 * and lets configUpdatorObj load the app, while OK opens the link and exits.
	 */
	public void showUpgradeAlertDialog(String appUpdateMsgTitle, String appUpdateMsg, boolean forceUpgradeFlag,	final JSONObject configDetails) 
	{
		Log.e("ConfigUpdatorActivity-showUpgradeAlertDialog", "ConfigUpdatorActivity - showUpgradeAlertDialog");
		Log.e("ConfigUpdatorActivity-showUpgradeAlertDialog","ConfigUpdatorActivity - showUpgradeAlertDialog - forceUpgradeFlag" + forceUpgradeFlag);
		if (forceUpgradeFlag) 
		{ // if force upgrade, dismissing the dialog exits the app
			AlertDialog alert = new AlertDialog.Builder(this).create();
		    alert.setTitle(appUpdateMsgTitle);
		    alert.setMessage(appUpdateMsg);
	    	alert.setCanceledOnTouchOutside(false);
	        alert.setButton("OK", new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int which)
	            	
	            {
	            	updateApplication(configDetails);
	            }
	        });
	        alert.setButton2("EXIT", new DialogInterface.OnClickListener() 
	        {		        	
	        	public void onClick(DialogInterface dialog, int which) 
	        	{
	            	dialog.dismiss();
	        	}
	        });
	        alert.setOnDismissListener(new DialogInterface.OnDismissListener() 
	        {
	            public void onDismiss(DialogInterface dialog) 
	            {
	            	System.exit(0);
	            }
	        });
	        alert.show();
		}
		else 
		{
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle(appUpdateMsgTitle);
			alert.setMessage(appUpdateMsg);
	    	alert.setCanceledOnTouchOutside(false);
	        alert.setButton("OK", new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int which) 
	            {
		            updateApplication(configDetails);
		            System.exit(0);
	            }
	        });
	        alert.setButton2("Cancel", new DialogInterface.OnClickListener() 
	        {		        	
	        	public void onClick(DialogInterface dialog, int which) 
	        	{
	        		dialog.dismiss();
	        	}
	        });
	        alert.setOnDismissListener(new DialogInterface.OnDismissListener() 
	        {
	            public void onDismiss(DialogInterface dialog) 
	            {
	            	configUpdatorObj.setCheckUpgrade(false);
	            	configUpdatorObj.proceedToLoadApp( );
	            }
		        	
	        });
	        alert.show();
		}
	}
	
	/**
	 * Does nothing when "applicationUpdateLink" is absent. When it is present, the link opens in a
	 * viewer and the process exits. If startActivity throws, the exception is printed and the
	 * process keeps running.
	 */
	public void updateApplication(JSONObject configDetails)
	{
		try 
		{
			String appLink = null;
			Log.e("ConfigUpdator-updateApplication", "ConfigUpdator-updateApplication");
			if(configDetails.has("applicationUpdateLink")) 
			{
				appLink = configDetails.getString("applicationUpdateLink");
				Log.e("ConfigUpdator-updateApplication", "this.configDetails.has applicationUpdateLink");
			}
			else
			{
				Log.e("ConfigUpdator-updateApplication", "this.configDetails does not have applicationUpdateLink");
			}
			
			if(appLink!=null)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(configDetails.getString("applicationUpdateLink")));
				startActivity(intent);
				Log.e("ConfigUpdator-updateApplication", "EXIT ing the application");
				System.exit(0);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up this app's own package with no extra flags to read its versionName.
	 */
	public String getVersionName()
	{
		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		try 
		{
			info = manager.getPackageInfo(getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		
		Log.e("WebViewActivity - checkForVersionEquality", "version details  - " + info.versionCode+ " :: " + info.versionName);
		return info.versionName;
	}
	
	/**
	 * Returns 1 when newVersion is higher, -1 when lower, and 0 when equal, when either value is
	 * null or empty, or when a segment is not numeric. Segments compare as integers, so "2.9" to
	 * "2.10" gives 1.
	 */
	public int checkVersion(String oldVersion, String newVersion)
	{
		int retVal = 0;

		if( (oldVersion==null) || (newVersion==null) || 
			(oldVersion.length()==0) || (newVersion.length()==0))
		{
			retVal = 0;
		}
		else
		{
			String oldVersionNum[] = oldVersion.split("[.]");
			String newVersionNum[] = newVersion.split("[.]");   
		
			int maxval;
			try 
			{
				if(oldVersionNum.length >= newVersionNum.length)
					maxval =oldVersionNum.length;
				else
					maxval = newVersionNum.length;
				
				for(int i = 0; i < maxval; i++)
				{  
					  // Reached only when every shared segment was equal. "1.2" to "1.2.0" gives 1
					  // here, while "1.2.1" to "1.2" breaks on the next branch and gives 0.
					  if(oldVersionNum.length == i)
					  {  
						  if(oldVersionNum.length < newVersionNum.length)
						  {	  
							  retVal = 1;
						  }
						  break;
					  }
					  else if(newVersionNum.length == i)
					  {  
						  break;  
					  }
					  
					  // A non-numeric segment throws NumberFormatException; the catch keeps retVal
					  // at 0, because earlier iterations only continue on equal segments.
					  int oldversionId = Integer.parseInt(oldVersionNum[i]);  
					  int newversionId = Integer.parseInt(newVersionNum[i]);  
					  
					  if( newversionId > oldversionId)
					  {  
						  retVal = 1;
						  break;  
					  }
					  else if( newversionId < oldversionId)
					  {  
						  retVal = -1;  
						  break;
					  }
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return retVal;
	}
	
    /**
     * One step of the startup chain, chosen by type. Instances are either scheduled on the Timer
     * or posted to uiHandler as a Runnable. A new instance is created for each use because a
     * TimerTask can be scheduled only once.
     */
    public class ConfigTask extends TimerTask 
    {
    	public static final int TASK_INIT_APP = 1;
    	public static final int TASK_UPDATE_CONFIG = 2;    	
    	public static final int TASK_LOAD_ZIPCODE = 3;
    	public static final int TASK_INITIATE_UPDATE_CONFIG_ON_UITHREAD = 4;    	
    	public static final int TASK_SHOWTABBAR = 5;
    	
    	int type;
    	public ConfigTask(int type) 
    	{
    		this.type = type;
    	}
    	public void run() 
    	{
	    	// Skipped when the task is posted to uiHandler and runs on the main thread.
	    	if (Looper.myLooper() != Looper.getMainLooper())
	    		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    		switch(type)
    		{
    		
    			case TASK_INIT_APP:
    				Log.d("ConfigTask ", " TASK_INIT_APP : " + System.currentTimeMillis());
    				// The flag stored on appObj makes this setup run once, even if the splash
    				// activity is created again. The flag is set only after every load has
    				// finished.
    				if(!appObj.isAppSettingDone())
    				{
    					appObj.initializeApplicationSettings(appObj);
    					appObj.loadApplicationPreferences();		
    					appObj.loadOrientationSettings();    			
    					appObj.initializeLocalizer(appObj);    			
    					appObj.loadApplicationSettings();
    					appObj.loadTackUserLocationSettings();
    					ConfigTask getzipcodeTask = new ConfigTask(ConfigTask.TASK_LOAD_ZIPCODE);
    					// The zip code lookup is posted to run on the main thread.
    					uiHandler.post(getzipcodeTask);
    					appObj.deleteSessionFile(appObj.getApplicationContext());	
    					appObj.setAppSettingDone(true);    				
    				}
    				intializeApplication();
    				break;
    				
    			case TASK_UPDATE_CONFIG:
    				Log.d("ConfigTask ", " TASK_UPDATE_CONFIG : " + System.currentTimeMillis());
    				startConfigUpdate();
    				break;

    			case TASK_LOAD_ZIPCODE: 
    				Log.d("ConfigTask ", " TASK_LOAD_ZIPCODE : " + System.currentTimeMillis());
    				appObj.locateZipCode();	
    				break;

    			case TASK_INITIATE_UPDATE_CONFIG_ON_UITHREAD: 
    				Log.d("ConfigTask ", " TASK_INITIATE_UPDATE_CONFIG_ON_UITHREAD : " + System.currentTimeMillis());
    				// Hops from the Timer thread to the main thread, where startConfigUpdate can
    				// touch views.
    				ConfigTask updateTask = new ConfigTask(ConfigTask.TASK_UPDATE_CONFIG);
    				uiHandler.post(updateTask);	
    				break;

    			case TASK_SHOWTABBAR:
    				Log.d("ConfigTask ", " TASK_SHOWTABBAR : " + System.currentTimeMillis());
    				// This task is scheduled only when initaliseConfigCheck returned false, which
    				// happens only after configDetails was parsed.
    				appObj.setConfigDetails(configDetails);
    				showTabController();
    				break;
    		}
    	}
 	}
}
