/*
 * startCatalogUpdator either hands the shipped zip to LoadFromLocalPath or starts a string
 * download naming backFromVersionCheck. That method compares versions and may start the zip
 * download, after which downLoadZipFileComplete unzips with this object as the UnZipper's
 * observer, so update() receives the outcome. The later steps answer the caller through finish,
 * which clears updatorRunning. Only a successful unpack stores the version and notifies this
 * object's own observers.
 */
package com.renvazo.catalogupdator;

import android.content.Context;

import com.renvazo.catalog.HybridApplication;
import com.renvazo.catalog.WebViewActivity;
import com.renvazo.helper.Log;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Keeps a catalog's pages up to date. The shipped zip (request source 1) is unpacked through
 * LoadFromLocalPath. Otherwise the catalog service ("catalogServiceUrl" plus "?catalogid=") tells
 * the catalog's "version" and "zip" address; a version other than the one deployed is, for check
 * type 1, downloaded and unpacked into the htdocs folder, and the observers are told. A page's
 * request (source 2) is answered through its "jscallback".
 */
public class CatalogUpdator extends Observable implements Observer {

	/**
	 * Any check type other than 1 only reports hasUpdate and never downloads.
	 */
	public static final int checkType_download = 1;
	public static final int checkType_checkforUpdate = 2;

	public int checkType;
	public DownloadFilesTask downLoadZipFilesObj;

	private Context ctx;
	private Object caller;
	private LoadFromLocalPath loadLocalObj;
	private JSONObject argumentsJson;
	private int requestSource;
	private HybridApplication appObj;
	private String defaultCatalogName;
	private String catalogId;
	private String newVersion;
	private String zipUrl;
	/**
	 * Set when the version fetch starts and cleared only in finish.
	 */
	private boolean updatorRunning;
	private DownloadFilesTask versionTask;

	public CatalogUpdator(Context ctx, Object caller, int checkType, LoadFromLocalPath loadLocalObj, JSONObject argumentsJson, int requestSource) {
		this.ctx = ctx;
		this.caller = caller;
		this.checkType = checkType;
		this.loadLocalObj = loadLocalObj;
		this.argumentsJson = argumentsJson;
		this.requestSource = requestSource;
		this.appObj = (HybridApplication) ctx.getApplicationContext();
	}

	public void setDefaultCatalogName(String name) {
		defaultCatalogName = name;
	}

	public boolean isUpdatorRunning() {
		return updatorRunning;
	}

	public void startCatalogUpdator() {
		// Source 1 stops here: the local extractor takes over, and neither the service nor finish
		// is reached.
		if (requestSource == 1) {
			loadLocalObj.extractToLocalPath(appObj.getLocalPathZipName());
			return;
		}
		// With arguments, the id comes only from their "catalogid" (null when absent, and the
		// default name goes unused); without them, setDefaultCatalogName must have been called
		// first.
		catalogId = argumentsJson != null ? argumentsJson.optString("catalogid", null) : defaultCatalogName;
		String serviceUrl = appObj.getCatalogUpdateUrl_site();
		// This exit skips finish, so updatorRunning stays false and no jscallback is answered.
		if (catalogId == null || serviceUrl == null) {
			Log.d("CatalogUpdator - startCatalogUpdator", "no catalog or no catalog service");
			return;
		}
		updatorRunning = true;
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(serviceUrl + "?catalogid=" + catalogId);
		versionTask = new DownloadFilesTask(this, ctx, DownloadFilesTask.taskType_Download_fromUrl_tostring, "backFromVersionCheck", null);
		versionTask.execute(urls);
	}

	/**
	 * The version deployed last, or the shipped zip's "zipCatalogVersion".
	 */
	private String deployedVersion() {
		String version = appObj.getAppDataStore().optString("catalogVersion_" + catalogId, null);
		return version != null ? version : appObj.getCatalogInitialVersion_server();
	}

	public void backFromVersionCheck() {
		try {
			if (!versionTask.result)
				throw new Exception("catalog service did not answer");
			JSONObject catalog = new JSONObject(versionTask.resultArray.get(0));
			newVersion = catalog.getString("version");
			// Any difference counts, not only a higher version: "1.2" deployed and "1.1" served
			// still gives hasUpdate true.
			boolean hasUpdate = !newVersion.equals(deployedVersion());
			Log.d("CatalogUpdator - backFromVersionCheck", catalogId + " " + deployedVersion() + " -> " + newVersion);
			if (hasUpdate && checkType == checkType_download) {
				ArrayList<String> urls = new ArrayList<String>();
				zipUrl = catalog.getString("zip");
				urls.add(zipUrl);
				downLoadZipFilesObj = new DownloadFilesTask(this, ctx, DownloadFilesTask.taskType_Download_fromUrlZip, null, null);
				downLoadZipFilesObj.execute(urls);
				// No answer yet; the page hears back after the unpack.
				return;
			}
			JSONObject reply = new JSONObject();
			reply.put("responseCode", 0);
			reply.put("hasUpdate", hasUpdate);
			finish(reply);
		} catch (Exception e) {
			Log.e("CatalogUpdator - backFromVersionCheck", "Exception - " + e.toString());
			finish(null);
		}
	}

	public void progressUpdate(String fileUrl) {
		Log.d("CatalogUpdator - progressUpdate", "downloaded " + fileUrl);
	}

	public void downLoadZipFileComplete() {
		if (!downLoadZipFilesObj.result) {
			finish(null);
			return;
		}
		// The zip's file name is the URL text after the last '/', so ".../a/cat.zip" gives
		// "cat.zip", which is read from the app folder and unpacked into htdocs.
		UnZipper unZipper = new UnZipper(zipUrl.substring(zipUrl.lastIndexOf('/') + 1), loadLocalObj.getAppDirPath(), loadLocalObj.getAppDirHtdocsPath());
		unZipper.addObserver(this);
		unZipper.unzip();
	}

	/** Back from unpacking the downloaded zip. */
	public void update(Observable unZipper, Object done) {
		try {
			// done is the Boolean UnZipper sends; false answers responseCode 1 and keeps the
			// stored version.
			if (!(Boolean) done) {
				finish(null);
				return;
			}
			// The version is stored only after a successful unpack, so after a failed attempt the
			// next check still compares against the old version.
			appObj.getAppDataStore().put("catalogVersion_" + catalogId, newVersion);
			appObj.writeAppDataStoreToStore();
			JSONObject reply = new JSONObject();
			reply.put("responseCode", 0);
			reply.put("version", newVersion);
			finish(reply);
			// setChanged must come first or notifyObservers tells no one; the page is answered
			// before the observers hear.
			setChanged();
			notifyObservers();
		} catch (Exception e) {
			Log.e("CatalogUpdator - update", "Exception - " + e.toString());
		}
	}

	/**
	 * Answers the page that asked, with responseCode 1 when the update failed.
	 */
	private void finish(JSONObject reply) {
		updatorRunning = false;
		try {
			if (reply == null) {
				reply = new JSONObject();
				reply.put("responseCode", 1);
			}
			// Only a WebViewActivity caller with a "jscallback" argument gets the reply.
			if (caller instanceof WebViewActivity && argumentsJson != null && argumentsJson.has("jscallback"))
				((WebViewActivity) caller).loadDataInJSFunction(argumentsJson.getString("jscallback"), reply.toString());
		} catch (Exception e) {
			Log.e("CatalogUpdator - finish", "Exception - " + e.toString());
		}
	}
}
