/*
 * Runs one file job off the UI thread, chosen by the taskType given at construction. It can stream
 * URLs into private app files (reporting progress per file for zip downloads), copy assets into
 * private app files, or read URL bodies into the strings of resultArray. Each job sets the shared
 * result flag, which doInBackground returns and callers can also read from the task afterwards.
 * onPostExecute then calls back the calling object according to its class and the task type:
 * LoadFromLocalPath after an asset copy, or a CatalogUpdator method found by name through
 * reflection.
 */
package com.renvazo.catalogupdator;

import android.content.Context;
import android.os.AsyncTask;

import com.renvazo.helper.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadFilesTask extends AsyncTask<ArrayList<String>, Integer, Boolean> {
	Context ctx;
	Object callingObj;
	private int taskType;
	/*
	 * downloads files from urls into the app's private files.
	*/
	public static int	taskType_Download_fromUrl = 0;
	/*
	* copies files from the asset folder into the app's private files.
	*/
	public static int	taskType_Download_fromAssets = 1;
	
	/**
	 * Same download as taskType_Download_fromUrl, but it publishes progress after each file and,
	 * on a CatalogUpdator, finishes with downLoadZipFileComplete instead of the named callback.
	 */
	public static int taskType_Download_fromUrlZip = 2;
	
	/**
	 * Reads each URL body into resultArray instead of writing a file.
	 */
	public static int taskType_Download_fromUrl_tostring = 3;
	
	/**
	 * Looked up with getMethod, so it must name a public method of the CatalogUpdator's class.
	 */
	private String callBackMethod;
	private String argumentToPass;

	/**
	 * URL being handled, reported to the CatalogUpdator by onProgressUpdate.
	 */
	private String currentFileUrlString;

	ArrayList<String> resultArray = new ArrayList<String>();
	
	/**
	 * Starts false; each job sets it true only after all its entries finish without an exception.
	 */
	boolean result;
	
	ArrayList<String> catalogIdsArray =  new ArrayList<String>();
	
	/**
	 * Leaves taskType at 0, which selects the URL download, with no context or calling object.
	 */
	public DownloadFilesTask() {
	}

	public DownloadFilesTask(Object callingObj,Context ctx,int taskType, String callBackFunction, String argumentToPass) {
		this.taskType  = taskType;
		this.result = false;
		this.callingObj = callingObj;
		this.ctx = ctx;
		this.callBackMethod = callBackFunction;
		this.argumentToPass = argumentToPass;
	}


	public DownloadFilesTask(Object callingObj, Context ctx, int taskType,
			String callBackFunction, String argumentToPass, ArrayList<String> catalogIds){
		this.taskType  = taskType;
		this.result = false;
		this.callingObj = callingObj;
		this.ctx = ctx;
		this.callBackMethod = callBackFunction;
		this.argumentToPass = argumentToPass;
		this.catalogIdsArray = catalogIds;
		
	}
	
	@Override
	protected Boolean doInBackground(ArrayList<String>... stringSet) {
		try {
			// Every list passed to execute runs the same job, and each job overwrites result, so
			// the return value reflects the last list; an unknown taskType leaves it false.
			for(ArrayList<String> fileUrls : stringSet) {
				if(this.taskType == taskType_Download_fromUrl || this.taskType == taskType_Download_fromUrlZip) {
					
					downloadFromUrl(fileUrls);
				}
				else if(this.taskType == taskType_Download_fromAssets) {
					downloadFromAssets(fileUrls);
				}else if(this.taskType == taskType_Download_fromUrl_tostring){
					downloadFromUrlToString(fileUrls);
				}
			}
		} catch (Exception e){
			Log.e("DownloadFilesTask - doInBackGround", "Exception : " + e.toString());
			result = false;
		}
		
		return result;
	}
	
	private void downloadFromUrl(ArrayList<String> fileUrls) {
		
		InputStream is = null;
		BufferedInputStream bis = null;
		
		
		Log.e("DownloadFilesTask - downloadFromUrl", "in downloadFromUrl");
	    
		try {
			for(String filePath : fileUrls) {
				
				// Checked before each file, so the file in progress completes, and after the break
				// result is still set true.
				if(isCancelled()){
					Log.e("DownloadFilesTask - doInBackground", "Task has been Cancelled");
					break;
				}
				
				if(filePath == null) {
					continue;
				}
				this.currentFileUrlString = filePath;
				
				URL url = new URL(filePath);
			    
				int i = filePath.lastIndexOf("/");
				String filename = filePath.substring(i + 1);
				
				Log.d("DownloadFilesTask - downloadFromUrl", "downloding file :: " + url + " :: " + filename);
				
				URLConnection ucon = url.openConnection();
				is = ucon.getInputStream();
				bis = new BufferedInputStream(is, 8192);
				
				// Copies in 4096-byte chunks until read returns -1, e.g. a 10000-byte file takes
				// 4096, 4096 and 1808 bytes.
				byte data[] = new byte[4096];
			    int current = 0;
			    FileOutputStream fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
			    try {
			    	while ((current = bis.read(data)) != -1) {
			    		fos.write(data, 0, current);
			    	}
			    	
			    	fos.flush();
			    } finally {
			    	fos.close();
			    }
			    bis.close();
			    
			    // The value 0 is ignored; onProgressUpdate reports currentFileUrlString instead.
			    if(taskType == taskType_Download_fromUrlZip)
			    	publishProgress(0);
			}
			
			result = true;
		
		} catch (Exception e){
			Log.e("DownloadFilesTask - doInBackGround", "Exception : " + e.toString());
			result = false;
		} finally {
			try {
				if(is != null)
					is.close();
				if(bis != null)
			    	bis.close();
			} catch (IOException e) {}
		}
		
	}
	
	private void downloadFromAssets(ArrayList<String> fileUrls) {
		
		InputStream is = null;
		BufferedInputStream bis = null;
		Log.e("DownloadFilesTask - downloadFromAssets", "in downloadFromAssets");
	    
		try {
			for(String filePath : fileUrls) {
				
				if(filePath == null) {
					continue;
				}
				
				int i = filePath.lastIndexOf("/");
				String filename = filePath.substring(i + 1);
				
				Log.d("DownloadFilesTask - downloadFromAssets", "downloding file : " + filename);
				
				is = ctx.getResources().getAssets().open(filename);
				bis = new BufferedInputStream(is, 8192);
				
				byte data[] = new byte[4096];
			    int current = 0;
			    FileOutputStream fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
			    
			    try {
			    	while ((current = bis.read(data)) != -1) {
			    		fos.write(data, 0, current);
			    	}
			    	
			    	fos.flush();
			    } finally {
			    	fos.close();
			    }
			    bis.close();
			}
			
			result = true;
		
		} catch (Exception e){
			Log.e("DownloadFilesTask - downloadFromAssets", "Exception : " + e.toString());
			result = false;
		} finally {
			try {
				if(is != null)
					is.close();
				if(bis != null)
			    	bis.close();
			} catch (IOException e) {}
		}
		
	}

	private void downloadFromUrlToString(ArrayList<String> fileUrls) {
		InputStream is = null;
		BufferedInputStream bis = null;
		// Replaced on every call, so with several lists only the last list's bodies remain.
		resultArray = new ArrayList<String>();
		Log.e("DownloadFilesTask - downloadFromUrlToString", "in downloadFromUrlToString");
	    
		try {
			for(String filePath : fileUrls){
				if(isCancelled()){
					Log.e("DownloadFilesTask - downloadFromUrlToString - doInBackground", "Task has been Cancelled");
					break;
				}
				
				if(filePath == null)
					continue;
				
				this.currentFileUrlString = filePath;
				URL url = new URL(filePath);
			    
				URLConnection ucon = url.openConnection();
				is = ucon.getInputStream();
				bis = new BufferedInputStream(is, 8192);
				
				byte data[] = new byte[4096];
			    int current = 0;
			    ByteArrayOutputStream sb = new ByteArrayOutputStream();
			    
			    while ((current = bis.read(data)) != -1) {
			    	sb.write(data, 0, current);
			    }
			    sb.flush();
			    bis.close();
				// Bytes are decoded with the platform default charset; entries follow URL order
				// with null URLs skipped, so an index may not match the input position.
				String responseStr = (sb == null) ? "" : new String(sb.toByteArray());
				resultArray.add(responseStr);
			}
			Log.e("DownloadFilesTask - downloadFromUrlToString - doInBackground", "result - " + resultArray.toString());
			result = true;
		} catch (Exception e) {
			Log.e("DownloadFilesTask - doInBackGround", "downloadFromUrlToString - Exception : " + e.toString());
			result = false;
		} finally {
			try {
				if(is != null)
					is.close();
				if(bis != null)
			    	bis.close();
			} catch (IOException e) {}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... val) {
		Log.e("onProgressUpdate","onProgressUpdate");
		if(callingObj instanceof CatalogUpdator){
			CatalogUpdator catalogUpdator = ((CatalogUpdator) callingObj);
			
			catalogUpdator.progressUpdate(this.currentFileUrlString);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		
		try {
			Log.d("DownloadFilesTask - onPostExecute", "IsDownloadSuccess : " + result);
		
			if(this.callingObj instanceof LoadFromLocalPath && this.taskType == taskType_Download_fromAssets) {
				
				((LoadFromLocalPath) this.callingObj).backFromCopyToLocalPath();
			}
			
			if(this.callingObj instanceof CatalogUpdator && this.taskType == taskType_Download_fromUrl) {
				
				// With argumentToPass set, the method must take exactly one String, otherwise
				// none; a missing method or an exception it throws is caught below and only
				// printed.
				if(argumentToPass!=null) {
					Class[] paramTypes = new Class[1];
					paramTypes[0] = String.class;

					Method method = ((CatalogUpdator) this.callingObj).getClass().getMethod(callBackMethod, paramTypes);
					method.invoke(((CatalogUpdator) this.callingObj), argumentToPass);
				} else {
					Method method = ((CatalogUpdator) this.callingObj).getClass().getMethod(callBackMethod);
					method.invoke(((CatalogUpdator) this.callingObj));
				}
				
			} else if(this.callingObj instanceof CatalogUpdator && this.taskType == taskType_Download_fromUrlZip) {
				((CatalogUpdator) this.callingObj).downLoadZipFileComplete();
			}
			// Same reflective callback for the string job; the callee gets only the optional
			// argument, not the downloaded strings.
			if(this.callingObj instanceof CatalogUpdator && this.taskType == taskType_Download_fromUrl_tostring) {
				
				if(argumentToPass!=null) {
					Class[] paramTypes = new Class[1];
					paramTypes[0] = String.class;

					Method method = ((CatalogUpdator) this.callingObj).getClass().getMethod(callBackMethod, paramTypes);
					method.invoke(((CatalogUpdator) this.callingObj), argumentToPass);
				} else {
					Method method = ((CatalogUpdator) this.callingObj).getClass().getMethod(callBackMethod);
					method.invoke(((CatalogUpdator) this.callingObj));
				}
				
			} 
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	    
	}
}
