/*
 * Deploys a zip bundled in the app's assets in two asynchronous steps. extractToLocalPath copies
 * the zip into the app's files folder through a DownloadFilesTask, which calls
 * backFromCopyToLocalPath when it ends. If the copy succeeded, that method starts an UnZipper with
 * the files and skhtdocs paths and observes it. update then tells the LoadFromLocalPathInterface
 * owner that the deploy is done, while a failed copy ends the chain without telling the owner.
 */
package com.renvazo.catalogupdator;

import android.content.Context;

import com.renvazo.helper.Log;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class LoadFromLocalPath implements Observer {
	final static String TAG = LoadFromLocalPath.class.getSimpleName();
	
	private String appDirPath;
	private String appDirHtdocsPath;
	private String appDirSavedFilesPath;
	
	private DownloadFilesTask dTask;
	Context mctx; 
	private LoadFromLocalPathInterface interfaceObj;
	
	private String zipFileName;
	
	public LoadFromLocalPath(Context ctx, LoadFromLocalPathInterface interfaceObj) {
		this.mctx = ctx;
		this.interfaceObj = interfaceObj;
		
		// The app's files folder: the copy writes through openFileOutput and UnZipper reads from
		// here, so both must resolve to the same directory.
		this.appDirPath = mctx.getFilesDir().getPath() + "/";
		this.appDirHtdocsPath =  appDirPath + "skhtdocs/";
		this.setAppDirSavedFilesPath(appDirPath + "sksaved/");
	}
	
	public void extractToLocalPath(String zipFileName) {

		// e.g. "catalog" becomes "catalog.zip", copied from the asset of that name because
		// DownloadFilesTask keeps only the text after the last '/'.
		zipFileName += ".zip";
		this.zipFileName = zipFileName;
		dTask = new DownloadFilesTask(this, mctx, DownloadFilesTask.taskType_Download_fromAssets, null, null);
		ArrayList<String> fileList = new ArrayList<String>();
		fileList.add("file:///android_asset/" + zipFileName);
		dTask.execute(new ArrayList[] { fileList });
		
	}

	public void backFromCopyToLocalPath() {
		
		// dTask is set only by extractToLocalPath, so calling this first throws a
		// NullPointerException.
		if(dTask.result){
			
			Log.e(TAG + "extractToLocalPath", "in extractToLocalPath");		
			UnZipper objUnZipper = new UnZipper(this.zipFileName,  this.appDirPath, this.appDirHtdocsPath);
			// Registered before unzip, so a notification raised during it reaches update.
			objUnZipper.addObserver(this);
			objUnZipper.unzip();
		}
		
	}

	@Override
	public void update(Observable o, Object arg) {
		Log.e(TAG + "update", "in update - back from unzip");
		interfaceObj.backFromHtdocsDeploy();
		
	}

	public String getAppDirPath() {
		return appDirPath;
	}

	public void setAppDirPath(String appDirPath) {
		this.appDirPath = appDirPath;
	}

	public String getAppDirHtdocsPath() {
		return appDirHtdocsPath;
	}

	public void setAppDirHtdocsPath(String appDirHtdocsPath) {
		this.appDirHtdocsPath = appDirHtdocsPath;
	}

	public String getAppDirSavedFilesPath() {
		return appDirSavedFilesPath;
	}

	public void setAppDirSavedFilesPath(String appDirSavedFilesPath) {
		this.appDirSavedFilesPath = appDirSavedFilesPath;
	}

}
