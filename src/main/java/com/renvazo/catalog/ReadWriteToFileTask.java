/*
 * Reads or writes one text file in a given directory on an AsyncTask background thread, then
 * reports the outcome to a named callback on a HybridApplication. doInBackground takes three
 * strings, the directory, the file name and the data, and runs writeToFile or readFromFile
 * depending on taskType. Both methods refuse names that resolve outside the directory and store
 * their outcome in the shared result, fileName and fileContents fields. onPostExecute finds the
 * callback by name through reflection, with a fixed parameter list for each task type, and calls
 * it on the UI thread. Callers that are not a HybridApplication get no callback.
 */
package com.renvazo.catalog;

import android.os.AsyncTask;

import com.renvazo.helper.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.io.IOUtils;

import com.renvazo.catalogupdator.Utilities;

public class ReadWriteToFileTask extends AsyncTask<String, Integer, Boolean> {

	/**
	 * With any other taskType, doInBackground does nothing and returns false.
	 */
	static final int taskType_write = 0;
	static final int taskType_read = 1;
	
	Object callingObj;
	private String fileContents;
	private String fileName;
	private String callBackMethod;
	
	/**
	 * Starts false and is set to true only after a complete read or write. onPostExecute passes
	 * this field, not its own parameter, to the callback.
	 */
	boolean result;
	int taskType = -1;
	private WebViewActivity wva;
	private String jsFunction;
	
	/**
	 * callBack is the name of a public method on obj. _wva and _jsFunction are only passed back to
	 * that method unchanged.
	 */
	public ReadWriteToFileTask(Object obj, String callBack, int type, WebViewActivity _wva, String _jsFunction){
		callingObj = obj;
		callBackMethod = callBack;
		taskType = type;
		wva = _wva;
		jsFunction = _jsFunction;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		// Callers must pass three strings even for a read, which ignores params[2]; fewer than
		// three throws here.
		String storeDir = params[0];
		String fileName = params[1];
		String fileData = params[2];
		
		if(taskType == taskType_write){
			writeToFile(storeDir, fileName, fileData);
		}else if(taskType == taskType_read){
			fileContents = readFromFile(storeDir, fileName);
		}
		return result;
	}	
	
	/**
	 * Returns the decoded text, or null if the file is outside storeDir, missing, unreadable, or
	 * fails to close. A missing file leaves result as it was.
	 */
	private String readFromFile(String storeDir, String fileName) {
		String data = null;
		this.fileName = fileName;
		FileInputStream fin = null;
		boolean fileRead = false;
		try {			
			File file = new File(storeDir, fileName);
			if(!isWithinDir(storeDir, file)){
				Log.e("ReadWriteToFileTask - readFromFile", "Failed to read file " + fileName + "::outside of " + storeDir);
				result = false;
				return null;
			}
			if(!file.exists()){
				Log.d("ReadWriteToFileTask - readFromFile", fileName + " : The data from local store in else - block is:" + data);
				return null;
			}
			fin = new FileInputStream(file);
			byte[] dataInBytes = IOUtils.toByteArray(fin);
			// The raw bytes are turned into text by Utilities.decodeSavedText, so the file must be
			// in the form that helper reads.
			String chapter = Utilities.decodeSavedText(dataInBytes);
			data = chapter;
			Log.d("ReadWriteToFileTask - readFromFile", fileName + " : The data from local store is:" + data);
			fileRead = true;
		} catch (Exception e) {
			Log.e("ReadWriteToFileTask - readFromFile", "Failed to read file " + fileName +"::"+e.toString());
			result = false;
		} finally {
			if(fin != null){
				try {
					fin.close();
				} catch (IOException e) {
					Log.e("ReadWriteToFileTask - readFromFile", "Exception when reading  " + fileName +"::"+e.toString());
					result = false;
					// a failed close discards what was read
					data = null;
					fileRead = false;
				}
			}			
			// result becomes true here only when both the read and the close succeeded.
			if(fileRead){
			  result = true;
			}
		}
		return data;
	}
	
	/**
	 * A null data string still creates an empty file. Only one directory level is created, so the
	 * parent of storeDir must already exist.
	 */
	private void writeToFile(String storeDir, String fileName, String data) {		 		
		FileOutputStream fOut = null;
		File file = null;
		boolean fileWritten = false;
		try {
			this.fileName = fileName;
			
		  	File dir = new File(storeDir); 	  	
		  	if(!isWithinDir(storeDir, new File(storeDir, fileName))){
		  		Log.e("ReadWriteToFileTask - writeToFile", fileName + "Exception - outside of " + storeDir);
		  		result = false;
		  		return;
		  	}
		  	// Files whose name starts with "session_" are also passed to
		  	// HybridApplication.saveSessionFiles before being written.
		  	if(fileName.startsWith("session_")){
		  		HybridApplication.saveSessionFiles(fileName, storeDir);
		  	}
		  	if(!dir.exists()){
		  		// This local result hides the field, so the outcome of mkdir is only logged. If
		  		// mkdir failed, opening the file below throws FileNotFoundException.
		  		boolean result = dir.mkdir();
		  		if(result)
		  		  Log.d("ReadWriteToFileTask - writeToFile", "Directory is created");
		  		else
		  		  Log.d("ReadWriteToFileTask - writeToFile", "Failed to create directory!");
		  	}
		  	
		  	boolean isFileDeleted = false;
		  	file  = new File(storeDir, fileName);
		  	if(file.exists()){
		  		// An existing file is deleted first, so the new data replaces it instead of being
		  		// appended.
		  		isFileDeleted = file.delete();
		  		Log.d("ReadWriteToFileTask - writeToFile", fileName + "already exists. Is deleted - "+isFileDeleted);
		  	}
		
		  	file = new File(storeDir, fileName);
		  	fOut = new FileOutputStream(file);
		    OutputStreamWriter wfile = new OutputStreamWriter(fOut, "UTF-8");
			if (data != null)
				wfile.write(data);
			// Closing the writer flushes the UTF-8 encoder and also closes fOut, so the close in
			// finally has nothing left to do.
			wfile.close();
			fileWritten = true;
		} catch (FileNotFoundException e) {
			Log.e("ReadWriteToFileTask - writeToFile", fileName + "Exception - "+e.toString());
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			Log.e("ReadWriteToFileTask - writeToFile", fileName + "Exception - "+e.toString());
			e.printStackTrace();
			result = false;
		} catch (Exception e) {
			Log.e("ReadWriteToFileTask - writeToFile", fileName + "Exception - "+e.toString());
			result = false;
		} finally {			
			if(fOut != null){
				try {
					fOut.close();
				} catch (IOException e) {
					Log.e("ReadWriteToFileTask - writeToFile", fileName + "Exception - "+e.toString());
				}
			}
			if(fileWritten)
			  result = true;
		}
	}
	
	/**
	 * Example: with storeDir /d/store, base is /d/store/; "a.txt" resolves to /d/store/a.txt and
	 * passes, while "../x" resolves to /d/x and fails. The trailing separator keeps a sibling such
	 * as /d/store2 from matching, and it also rejects an empty name, which resolves to /d/store
	 * itself. getCanonicalPath also resolves symlinks and can throw IOException, which the
	 * callers' catch blocks handle.
	 */
	static boolean isWithinDir(String storeDir, File file) throws IOException {
		String base = new File(storeDir, ".").getCanonicalPath();
		if(!base.endsWith(File.separator)){
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Runs on the UI thread. The callback for a write takes (Boolean, WebViewActivity, String),
	 * and the callback for a read takes (Boolean, String, WebViewActivity, String, String).
	 * getMethod finds only public methods, including inherited ones. Any reflection failure is
	 * only printed, so the caller gets no callback at all.
	 */
	protected void onPostExecute(Boolean result) {
		
		if(this.callingObj instanceof HybridApplication){
			
			try {
				
				if(taskType == taskType_write){
					//handle write task, callback parameters (Boolean, WebViewActivity, String(js function))
					Class[] paramTypes = { Boolean.class, WebViewActivity.class, String.class };
					Method m = ((HybridApplication)callingObj).getClass().getMethod(callBackMethod, paramTypes);
					Log.e("ReadWriteToFileTask - onPostExecute", "onPostExecute - taskType_write - method is : " + m.toString());
					m.invoke((HybridApplication)this.callingObj, this.result, wva, jsFunction);				
				}else if(taskType == taskType_read){
					Class[] paramTypes = { Boolean.class, String.class, WebViewActivity.class, String.class, String.class };
					Method m = ((HybridApplication)callingObj).getClass().getMethod(callBackMethod, paramTypes);
					Log.e("ReadWriteToFileTask - onPostExecute", "onPostExecute - taskType_read - method is : " + m.toString());
					m.invoke((HybridApplication)this.callingObj, this.result, fileContents, wva, jsFunction, fileName);
				}			
				
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} 		
		}		
	}
}
