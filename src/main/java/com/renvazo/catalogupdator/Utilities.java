/*
 * Static helpers for reading and writing text files (UTF-8, with a windows-1252 fallback on read),
 * deleting and copying directory trees, fetching text or images from URLs, and building request
 * JSON for HttpPostAndGetClass from a tab configuration, a placeholder value and a stored zipcode.
 * dohttp is the lower-level request path: it configures an HttpURLConnection from a header table,
 * follows 301/302 redirects by extending its retry loop, checks an optional AsyncTask for
 * cancellation between steps, and returns results in a Hashtable keyed by the _HTTP..._ constants.
 * readStream collects the body, and closeHttp releases each attempt's resources. ImageTask and
 * WriteToStoreTask run a bitmap download and a file write in the background. USE_CXNCLOSE is
 * shared mutable state read by every dohttp call.
 */
package com.renvazo.catalogupdator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renvazo.catalog.BatchScannerActivity;
import com.renvazo.catalog.HybridApplication;
import com.renvazo.helper.HttpPostAndGetClass;
import com.renvazo.helper.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

public class Utilities {

	/**
	 * When true, dohttp adds "Connection: close" to each request; being public and non-final, a
	 * change affects all later calls process-wide.
	 */
	public static boolean USE_CXNCLOSE = true;

	public static final String _HTTPURL_ = "url";
	public static final String _HTTPMETHOD_ = "method";
	public static final String _HTTPHEADERSTOSEND_ = "headers";
	public static final String _HTTPDATATOSEND_ = "snddata";
	public static final String _HTTPIGNOREBODY_ = "ignorebd";
	public static final String _HTTPCXN_ = "httpcxn";
	public static final String _HTTPHEADERSTOREAD_ = "readheader";
	public static final String _HTTPINPUTSTREAM_ = "instrem";
	public static final String _HTTPOUTPUTSTREAM_ = "outstrem";
	/**
	 * dohttp sets these two keys only when its final attempt fails: the error holds the server's
	 * response message if one was captured, else the throwable's text; the exception always holds
	 * the throwable's text.
	 */
	public static final String _HTTPERROR_ = "httperror";
	public static final String _HTTPEXCEPTION_ = "httpexcpt";

	public static final String _HTTPCONTENTTYPE_ = "httpcontenttype";
	/**
	 * dohttp compares caller header keys against this exact spelling to decide whether to skip its
	 * own Content-Type.
	 */
	public static final String _HTTPHEADER_CONTENT_TYPE_ = "Content-Type";

	public static final String _HTTPRESPONSECODE_ = "respcode";
	public static final String _HTTPRESPONSEDATA_ = "respdata";
	public static final String _HTTPRESPONSEHEADERS_ = "respheader";

	/**
	 * Returns null if the file is missing, reading fails, or closing fails. UTF-8 matches the
	 * encoding writeToPersistentStore uses; a file that is not UTF-8 was saved before in windows-1252.
	 */
	public static String readDataFromPersistentStore(String filepath, String fileName) {
		String details = null;
		FileInputStream in = null;
		try {
			FileInputStream fis = null;
			File file = new File(filepath, fileName);
			// A missing file is not an error: details stays null, is logged and returned.
			if (file.exists()) {
				fis = new FileInputStream(file);
				in = fis;
				byte[] b = IOUtils.toByteArray(fis);
				details = decodeSavedText(b);
			}
			// Logs the entire file contents at debug level.
			Log.d("readDataFromPersistentStore", fileName + " : The data from local store is:" + details);
		}
		catch (Exception e) {
			Log.e("readDataFromPersistentStore", "Failed to read file " + fileName + "::" + e.toString());
			details = null;
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException ie) {
					Log.e("readDataFromPersistentStore", "Exception when reading  " + fileName + "::" + ie.toString());
					return null;
				}
			}
		}
		return details;
	}

	/**
	 * Saved text is UTF-8; text that is not valid UTF-8 was saved before in windows-1252.
	 */
	public static String decodeSavedText(byte[] bytes) throws UnsupportedEncodingException {
		try {
			// A decoder from newDecoder reports malformed input by throwing instead of
			// substituting characters, which is what lets the fallback run; a lone 0xE9 byte, for
			// example, is not valid UTF-8 and goes to windows-1252.
			return Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
		} catch (CharacterCodingException e) {
			return new String(bytes, "windows-1252");
		}
	}

	/**
	 * Deletes any existing file, then writes details as UTF-8; null details leaves an empty file.
	 * Every failure is logged and swallowed, so callers cannot tell whether the write succeeded.
	 */
	public static void writeToPersistentStore(String details, String filePath, String fileName) {
		try {
			File file = new File(filePath, fileName);
			if (file.exists()) {
				boolean isFileDeleted = file.delete();
				Log.d("Utilitites-writeToPersistentStore", fileName + "already exists. Is deleted - " + isFileDeleted);
			}
			file = new File(filePath, fileName);
			FileOutputStream fOut = new FileOutputStream(file);
			try {
				OutputStreamWriter osw = new OutputStreamWriter(fOut, "UTF-8");
				if (details != null) {
					osw.write(details);
				}
				// Closing the writer flushes its buffered characters into fOut; the finally closes
				// fOut even if writing throws.
				osw.close();
			}
			finally {
				fOut.close();
			}
		}
		catch (FileNotFoundException e) {
			Log.e("ConfigUpdator -writeToPersistentStore ", fileName + "Exception - " + e.toString());
			e.printStackTrace();
		}
		catch (IOException e) {
			Log.e("ConfigUpdator -writeToPersistentStore ", fileName + "Exception - " + e.toString());
			e.printStackTrace();
		}
		catch (Exception e) {
			Log.e("ConfigUpdator -writeToPersistentStore ", fileName + "Exception - " + e.toString());
		}
	}

	/**
	 * Depth-first: every child is removed before the directory itself. Delete results are ignored,
	 * so a file that cannot be removed keeps its parent directories in place. A non-directory
	 * argument is left untouched.
	 */
	public static void cleanUpDir(File dirToClean) {
		if (dirToClean.isDirectory()) {
			File[] filelist = dirToClean.listFiles();
			for (int i = 0; i < filelist.length; i++) {
				if (filelist[i].isDirectory()) {
					cleanUpDir(filelist[i].getAbsoluteFile());
				}
				else {
					filelist[i].delete();
				}
			}
			/** now dir is empty. so delete as well. **/
			dirToClean.delete();
		}
	}

	/**
	 * Empties dirToClean but keeps the directory itself and any subdirectory equal to
	 * dirToExclude. File.equals compares abstract paths, so both must be written the same way (for
	 * example, both absolute). Every other subdirectory is removed entirely by cleanUpDir.
	 */
	public static void cleanUpDirWithExclude(File dirToClean, File dirToExclude) {
		try {
			if (dirToClean.isDirectory()) {
				File[] filelist = dirToClean.listFiles();
				for (int i = 0; i < filelist.length; i++) {
					if (filelist[i].isDirectory()) {
						/** Now this is the catalog directory. Do not delete this **/
						if (filelist[i].equals(dirToExclude)) {
							Log.e("Utilities - cleanUpDirWithExclude", "!!!! Filename: " + filelist[i].getName() + " is catalog Directory and is exluded from deletion");
						}
						else {
							cleanUpDir(filelist[i].getAbsoluteFile());
						}
					}
					else {
						filelist[i].delete();
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies each file from srcDir into destDir, deleting and replacing the destination file
	 * whether or not its content differs; files present only in destDir stay. Recursion into a
	 * subdirectory copies nothing unless that subdirectory already exists under destDir, because
	 * the isDirectory check at the top fails for a missing destination.
	 */
	public static void copyDirToAnotherOnlyChanged(File srcDir, File destDir) {
		try {
			if (destDir.isDirectory() && srcDir.isDirectory()) {
				File[] filelist = srcDir.listFiles();
				for (int i = 0; i < filelist.length; i++) {
					if (filelist[i].isDirectory()) {
						File newdestDir = new File(destDir, filelist[i].getName());
						copyDirToAnotherOnlyChanged(filelist[i].getAbsoluteFile(), newdestDir);
					}
					else {
						File destFile = new File(destDir, filelist[i].getName());
						destFile.delete();
						FileUtils.copyFile(filelist[i], destFile);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean copyDirToAnother(String parentDir, String srcDirName, String destDirName) {
		boolean status = false;
		// The paths are joined by plain concatenation, so parentDir must end with a separator:
		// "/data/app/" + "src" gives "/data/app/src", but "/data/app" + "src" gives
		// "/data/appsrc".
		File src = new File(parentDir + srcDirName);
		File dest = new File(parentDir + destDirName);
		try {
			FileUtils.copyDirectory(src, dest);
			status = true;
		}
		catch (IOException e1) {
		}
		return status;
	}

	/**
	 * Same as copyDirToAnother but takes File objects; FileUtils.copyDirectory merges into an
	 * existing dest. Returns true only if the copy completes without IOException.
	 */
	public static boolean copyDirToAnother1(File src, File dest) {
		boolean status = false;
		try {
			FileUtils.copyDirectory(src, dest);
			status = true;
		}
		catch (IOException e1) {
		}
		return status;
	}

	/**
	 * Both files sit in the same parent; File(parent, child) supplies the separator, unlike
	 * copyDirToAnother.
	 */
	public static boolean copyFileToAnother(String parentDir, String srcName, String destName) {
		boolean status = false;
		File src = new File(parentDir, srcName);
		File dest = new File(parentDir, destName);
		try {
			FileUtils.copyFile(src, dest);
			status = true;
		}
		catch (IOException e1) {
		}
		return status;
	}

	/**
	 * Each entry may be a path or URL; only the text after the last '/' names the local file, so
	 * "dir/sub/b.zip" deletes appDirPath/b.zip. An entry with no slash gives lastIndexOf -1, and
	 * the whole entry is used. A null list does nothing.
	 */
	public static void deleteFiles(String appDirPath, ArrayList<String> zipList) {
		if (zipList != null) {
			Iterator<String> iterator = zipList.iterator();
			String filenameLocal = null;
			String zipFilename = null;
			int indexOfSlash = 0;
			File zipFile = null;
			while (iterator.hasNext()) {
				zipFilename = iterator.next();
				indexOfSlash = zipFilename.lastIndexOf("/");
				filenameLocal = zipFilename.substring(indexOfSlash + 1);
				zipFile = new File(appDirPath, filenameLocal);
				zipFile.delete();
			}
		}
	}

	/**
	 * writeByteArrayToFile overwrites the file and creates missing parent directories; an
	 * IOException is only logged.
	 */
	public static void writeToFile(String parentDir, String filename, byte[] data) {
		File src = new File(parentDir, filename);
		try {
			FileUtils.writeByteArrayToFile(src, data);
		}
		catch (IOException e1) {
			Log.e("Utilities - writeToFile", "Exception : " + e1.toString());
		}
	}

	/**
	 * Reads the whole response one byte at a time through the BufferedInputStream into a growing
	 * ByteArrayBuffer (55 is only its initial capacity). It decodes with new String, which
	 * replaces malformed UTF-8 rather than falling back as decodeSavedText does. Returns null on
	 * any exception; fileName is used only in the log.
	 */
	public static String readDataFromURL(String url) {
		String details = null;
		InputStream is = null;
		try {
			URL aURL = new URL(url);
			int indexOfSlash = url.lastIndexOf("/");
			String fileName = url.substring(indexOfSlash + 1);
			Log.d("Utilities  - readDataFromURL", "downloading  file : " + url + " : " + fileName);
			URLConnection conn = aURL.openConnection();
			is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(55);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			byte[] b = baf.toByteArray();
			details = new String(b, "UTF8");
		}
		catch (Exception e) {
			Log.e("Utilities - readDataFromURL", "Exception during file read : " + e.toString());
		}
		finally {
			IOUtils.closeQuietly(is);
		}
		Log.d("Utilities  - readDataFromURL", "the details :" + details);
		return details;
	}

	/**
	 * The dialog is not cancelled by touches outside it; ctx must be able to show a dialog (an
	 * Activity) and the call must run on the UI thread.
	 */
	public static void displayAlert(Context ctx) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d("Alert-onClick", "ok  btn pressed");
				dialog.dismiss();
			}
		});
		alertDialog.setMessage("Zipcode is null");
		alertDialog.show();
	}

	/**
	 * Builds one GET request. Every occurrence of tabJson.data.placeHolder in httpUrl is replaced
	 * by the URL-encoded value, then every "ZIPCODE" by the zipcode, unencoded. Example: httpUrl
	 * "...?c=CODE&z=ZIPCODE", placeHolder "CODE", value "a b", zipcode "12345" gives
	 * "...?c=a+b&z=12345". ctx must be an Activity; otherwise the cast throws, the exception is
	 * printed and nothing is sent.
	 */
	public static void getScanDataUrl(Context ctx, HybridApplication appObj, JSONObject tabJson, String placeHolderReplaceValue,
			String callbackFunction, String httpUrl) {
		boolean isZipFromClient = true;
		String zipcode = null;
		Activity activity = null;
		try {
			activity = (Activity) ctx;
			Log.e("Utilities-getScanDataUrl", "getScanDataUrl - httpurl - placeholderreplacevalue -  " + httpUrl + " ...." + placeHolderReplaceValue);

			JSONObject scanData = tabJson.getJSONObject("data");
			Log.e("Utilities-getScanDataUrl", "getScanDataUrl - config data - " + scanData.toString());
			String placeHolderSearch = scanData.getString("placeHolder");
			String urlAfterReplacement = httpUrl.replace(placeHolderSearch, java.net.URLEncoder.encode(placeHolderReplaceValue, "UTF-8"));
			Log.d("Utilities-getScanDataUrl", "urlAfterReplacement : " + urlAfterReplacement);

			// zipcodeFromClient takes precedence; the stored "zipcode" is consulted only when that
			// key is absent.
			if (isZipFromClient && appObj.getAppDataStore().has("zipcodeFromClient")) {
				zipcode = appObj.getAppDataStore().getString("zipcodeFromClient");
				Log.d("Utilities-getScanDataUrl", "urlAfterReplacement : zipcode from client" + zipcode);
			}
			if (zipcode == null && appObj.getAppDataStore().has("zipcode")) {
				zipcode = appObj.getAppDataStore().getString("zipcode");
				Log.d("Utilities-getScanDataUrl", "urlAfterReplacement - zipcode is :" + zipcode);
			}

			// Without a zipcode, no request is made and the user sees an alert instead.
			if (zipcode != null) {
				String placeHolderZip = "ZIPCODE";
				urlAfterReplacement = urlAfterReplacement.replace(placeHolderZip, zipcode);
				Log.d("Utilities-getScanDataUrl", "urlAfterZipcodeReplacement : " + urlAfterReplacement);

				JSONObject requestHeaders = new JSONObject();
				requestHeaders.put("Content-Type", "text/html");
				requestHeaders.put("Accept", "text/html");

				JSONObject argumentsJson = new JSONObject();
				argumentsJson.put("url", urlAfterReplacement);
				argumentsJson.put("method", "get");
				argumentsJson.put("functionCallback", callbackFunction);
				argumentsJson.put("headers", requestHeaders);

				// HttpPostAndGetClass receives {data: {url, method, functionCallback, headers}},
				// with the callback inside the single request.
				JSONObject argJson = new JSONObject();
				argJson.put("data", argumentsJson);

				HttpPostAndGetClass newHttpObj = new HttpPostAndGetClass();
				newHttpObj.postDataAndGetResponse(argJson, activity, HttpPostAndGetClass.task_type_single_request);
			}
			else {
				Utilities.displayAlert(ctx);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Batches one GET per product id under a single callback. The zipcode comes from the "zipcode"
	 * cookie of the configured default tab and is substituted before the ids, so an id containing
	 * "ZIPCODE" is not altered. Unlike getScanDataUrl, ids are not URL-encoded, and a missing
	 * zipcode is only logged with no alert.
	 */
	public static void postAndGetHttpDataMultiple(Context ctx, HybridApplication appObj, JSONObject tabJson, ArrayList<String> productsIds,
			String callbackFunction, String httpUrl) {
		Activity activity = null;
		try {
			activity = (Activity) ctx;
			Log.e("Utilities-postAndGetHttpDataMultiple", "postAndGetHttpDataMultiple");
			JSONObject scanData = tabJson.getJSONObject("data");
			String placeHolderSearch = scanData.getString("placeHolder");
			String defaultTabId = appObj.getConfigDetails().getString("defaultTabId");
			Log.e("Utilities-postAndGetHttpDataMultiple", "defaultTabId is :" + defaultTabId);
			String zipcode = appObj.getCookieValue("zipcode", defaultTabId);
			Log.e("Utilities-postAndGetHttpDataMultiple", "zipcode is :" + zipcode);
			if (zipcode != null) {
				String placeHolderZip = "ZIPCODE";
				String urlAfterZipcodeReplacement = httpUrl.replace(placeHolderZip, zipcode);
				Log.d("Utilities-postAndGetHttpDataMultiple", "urlAfterZipcodeReplacement : " + urlAfterZipcodeReplacement);


				JSONArray requestArray = new JSONArray();

				// One header object is shared by every request entry.
				JSONObject requestHeaders = new JSONObject();
				requestHeaders.put("Content-Type", "text/html");
				requestHeaders.put("Accept", "text/html");

				String urlAfterReplacement = "";

				for (int i = 0; i < productsIds.size(); i++) {

					urlAfterReplacement = urlAfterZipcodeReplacement.replace(placeHolderSearch, String.valueOf(productsIds.get(i)));

					JSONObject argumentsJson = new JSONObject();
					argumentsJson.put("url", urlAfterReplacement);
					argumentsJson.put("method", "get");
					argumentsJson.put("headers", requestHeaders);

					JSONObject argJson = new JSONObject();
					argJson.put("data", argumentsJson);

					requestArray.put(argJson);
				}


				// An empty productsIds list sends nothing, so the callback is never invoked.
				if (requestArray.length() > 0) {
					JSONObject finalJson = new JSONObject();
					finalJson.put("functionCallback", callbackFunction);
					finalJson.put("requestArray", requestArray);


					HttpPostAndGetClass newHttpObj = new HttpPostAndGetClass();
					newHttpObj.postDataAndGetResponseMultiple(finalJson, activity, HttpPostAndGetClass.task_type_multiple_request);
				}
			}

			else {
				Log.e("Utilities-httpUrl", "zipcode is null");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a GET when strMethod equals "GET" in any case, otherwise a POST of outData, which must
	 * be non-null. htInHeaders keys and values must be Strings. A non-200 response or an exception
	 * fails the attempt, and failures are recorded only on the last pass, so a 404 is requested
	 * twice.
	 */
	@SuppressWarnings(
	    {
	        "rawtypes", "unchecked"
	    }
	)

	public static Hashtable<String, Object> dohttp(String url, String strMethod, Hashtable<Object, Object> htInHeaders, boolean ignoreResponse, String strPostType, String[] headersToRead, byte[] outData, AsyncTask task) {
		Hashtable<String, Object> htReturn = new Hashtable<String, Object>();
		boolean isGet = false;
		if ("GET".equalsIgnoreCase(strMethod)) {
			isGet = true;
		}

		// numRetries counts passes after the first. The loop bound is re-read each pass, so
		// raising it inside the loop adds passes.
		int numRetries = 1;
		int redirectRetries = 3;
		for (int i = 0; i < numRetries + 1; i++) {
			HttpURLConnection cxn = null;
			InputStream is = null;
			OutputStream os = null;
			try {
				String strError = null;
				try {
					// Cancellation throws a bare Exception; the catch then sees isCancelled and
					// returns early, so no further connect or write happens.
					if (task != null && task.isCancelled())
						throw new Exception();
					cxn = (HttpURLConnection) (new URL(url)).openConnection();
					if (task != null && task.isCancelled())
						throw new Exception();
					cxn.setRequestMethod(isGet ? "GET" : "POST");

					boolean bSkipContentType = false;
					if (htInHeaders != null) {
						Enumeration enumer = htInHeaders.keys();
						while (enumer.hasMoreElements()) {
							// A non-String key or value throws ClassCastException, which counts as
							// a failed attempt.
							String hdrKey = (String) enumer.nextElement();
							String hdrVal = (String) htInHeaders.get(hdrKey);
							cxn.setRequestProperty(hdrKey, hdrVal);
							if (_HTTPHEADER_CONTENT_TYPE_.equals(hdrKey))
								bSkipContentType = true;
						}
					}
					if (task != null && task.isCancelled())
						throw new Exception();

					if (USE_CXNCLOSE)
						cxn.setRequestProperty("Connection", "close");

					cxn.setDoInput(true);
					if (!isGet) {
						cxn.setDoOutput(true);

						// The default Content-Type is applied only when the caller supplied none;
						// strPostType is used if given, otherwise application/octet-stream.
						if (!bSkipContentType) {
							if (strPostType != null)
								cxn.setRequestProperty(_HTTPHEADER_CONTENT_TYPE_, strPostType);
							else
								cxn.setRequestProperty(_HTTPHEADER_CONTENT_TYPE_, "application/octet-stream");
						}

						// Writes the whole body at once; a null outData throws here and the
						// attempt fails.
						os = cxn.getOutputStream();
						os.write(outData);
					}

					if (task != null && task.isCancelled())
						throw new Exception();

					int respCode = 200;
					try {
						respCode = cxn.getResponseCode();
					}
					catch (Throwable respError) {
						/** A usable response message marks the failure as a server error **/
						if (cxn != null) {
							String respMsg = cxn.getResponseMessage();
							if (respMsg != null) {
								respMsg = respMsg.trim();
								if (respMsg.length() > 0) {
									// A message that is just one char 65535 is not treated as
									// usable. Otherwise code 500 and the message are recorded. The
									// throwable is rethrown either way, so the attempt still
									// fails.
									if ((respMsg.length() > 1) || (respMsg.charAt(0) != (char) 65535)) {
										respCode = 500;
										strError = cxn.getResponseMessage();
										htReturn.put(_HTTPRESPONSECODE_, respCode);
									}
								}
							}
						}
						throw respError;
					}
					// Only 301 and 302 are followed; other 3xx codes fail below as non-200. Trace:
					// the first pass gets 302 with Location, so numRetries becomes 2 and url is
					// updated. The thrown IOException is caught with i=0 ≠ 2, so no error is
					// recorded, and pass 1 requests the new URL. Three such redirects can extend
					// the loop; after that, redirects still update url but use up ordinary passes.
					if ((respCode == 301) || (respCode == 302)) {
						String newUrl = cxn.getHeaderField("Location");
						if ((newUrl == null) || newUrl.length() == 0)
							newUrl = cxn.getHeaderField("location");
						if (newUrl != null) {
							if (redirectRetries > 0) {
								numRetries++;
								redirectRetries--;
							}
							url = newUrl;
							throw new IOException(cxn.getResponseMessage());
						}
					}

					// Stored for every response that is not followed as a redirect, so a failing
					// 404 still leaves its code beside _HTTPERROR_. htReturn is shared across
					// passes, so keys from an earlier pass persist unless they are overwritten.
					htReturn.put(_HTTPRESPONSECODE_, respCode);

					if ((respCode != 200)) {
						throw new IOException(strError = cxn.getResponseMessage());
					}

					/** Reads the response headers **/
					if ((headersToRead != null) && (headersToRead.length > 0)) {
						// Only headers the response actually has are stored; the table is added
						// even if it ends up empty.
						Hashtable htHeaders = new Hashtable();
						for (int j = 0; j < headersToRead.length; j++) {
							String val = cxn.getHeaderField(headersToRead[j]);
							if (val != null) {
								htHeaders.put(headersToRead[j], val);
							}
						}
						htReturn.put(_HTTPRESPONSEHEADERS_, htHeaders);
					}
					if (task != null && task.isCancelled())
						throw new Exception();

					/** Now read the result if needed **/
					if (!ignoreResponse) {
						is = cxn.getInputStream();
						// getContentLength is -1 when unknown, and readStream handles that. A
						// cancelled read returns null, so no data key is added.
						byte[] responsedata = Utilities.readStream(is, task, cxn.getContentLength());
						if (responsedata != null) {
							htReturn.put(_HTTPRESPONSEDATA_, responsedata);
						}
					}
					return htReturn;

				}
				catch (Throwable t) {
					// A cancelled task gets whatever the table holds so far, without any error
					// keys.
					if (task != null && task.isCancelled()) {
						return htReturn;
					}
					Log.e("Util", "Http" + t);

					if (i == numRetries) {
						/** Last retry. Return error. **/
						if (strError == null) {
							strError = t.toString();
						}
						htReturn.put(_HTTPERROR_, strError);
						htReturn.put(_HTTPEXCEPTION_, t.toString());
						Log.e("Util", "Error " + strError);
					}
				}
			}
			finally {
				// Runs after every pass, including the successful return, so each attempt's
				// streams and connection are released.
				closeHttp(cxn, is, os);
			}
		}

		// Reached only when no pass returned, that is, after every attempt failed.
		return htReturn;
	}

	/**
	 * Each resource is closed in its own try, so one failure does not skip the rest; null
	 * arguments are allowed.
	 */
	public static void closeHttp(HttpURLConnection cxn, InputStream is, OutputStream os) {
		if (is != null) {
			try {
				is.close();
			}
			catch (Throwable t) {
				Log.e("Util", "closeHttp" + t);
			}
		}

		if (os != null) {
			try {
				os.close();
			}
			catch (Throwable t) {
				Log.e("Util", "closeHttp" + t);
			}
		}
		if (cxn != null) {
			try {
				cxn.disconnect();
			}
			catch (Throwable t) {
				Log.e("Util", "closeHttp" + t);
			}
		}

	}

	/**
	 * Returns the whole stream, or null if the task is cancelled. With a known length the buffer
	 * is min(contentLen, 4096): for contentLen 1000, a 1000-byte buffer reads up to 1000 bytes,
	 * then single bytes until read returns -1. With an unknown length (0 or -1), it reads
	 * 4096-byte chunks until the end.
	 */
	public static byte[] readStream(InputStream in, AsyncTask task, int contentLen) throws Exception {
		boolean bCancelled = false;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int bufferLen = 4096;
		if (contentLen > 0 && contentLen < bufferLen)
			bufferLen = contentLen;
		byte[] buffer = new byte[bufferLen];
		int toread = 0;
		while (true) {
			if (task != null && task.isCancelled()) {
				bCancelled = true;
				break;
			}
			int read = 0;
			if (contentLen > 0) {
				if (bos.size() < contentLen) {
					toread = contentLen - bos.size();
				}
				else {
					/** Content length reached; keep reading byte by byte until the stream ends **/
					toread = 1;
				}
				// The request is capped at the buffer size, since toread can exceed it when
				// contentLen is over 4096.
				read = in.read(buffer, 0, (toread > buffer.length) ? buffer.length : toread);
				if (read > 0)
					bos.write(buffer, 0, read);
			}
			else {
				read = in.read(buffer, 0, buffer.length);
				if (read > 0)
					bos.write(buffer, 0, read);
			}
			if (read <= 0)
				break;
		}
		if (bCancelled) {
			return null;
		}

		byte[] byteArray = bos.toByteArray();
		return byteArray;
	}

	/**
	 * Downloads arg[0] as a Bitmap in the background, then passes the result (null on failure or
	 * if it cannot be decoded) to callingObj. A BatchScannerActivity is called directly; any other
	 * object needs a public backFromAsyncTask(Bitmap), since getMethod finds only public methods.
	 * A missing method throws, is printed, and the image is dropped.
	 */
	public static class ImageTask extends AsyncTask<String, Void, Bitmap> {

		HttpURLConnection connection = null;
		Object callingObj;

		public ImageTask(Object callingObj) {
			super();
			this.callingObj = callingObj;
		}

		@Override
		protected Bitmap doInBackground(String... arg) {
			Bitmap returnval = null;
			InputStream input = null;
			try {
				URL url = new URL(arg[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				input = connection.getInputStream();
				returnval = BitmapFactory.decodeStream(input);

			}
			catch (Exception e) {
				Log.d("ImageTask-doInBackground", "exception in HttpURLConnection");
				e.printStackTrace();
			}

			finally {
				try {
					if (input != null) {
						input.close();
					}
				}
				catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.disconnect();
						// Cleared so the field does not keep a finished connection.
						connection = null;
					}
				}
				catch (Exception e) {
				}
			}

			return returnval;
		}

		protected void onPostExecute(Bitmap image) {
			try {
				Log.d("ImageTask - onPostExecute", "ImageTask image is : " + image);
				if (callingObj instanceof BatchScannerActivity) {
					((BatchScannerActivity) callingObj).backFromAsyncTask(image);
				}
				else {
					Log.e("ImageTask - onPostExecute", "......class name is not default one");
					Class[] paramTypes = new Class[] { Bitmap.class };
					Method m = callingObj.getClass().getMethod("backFromAsyncTask", paramTypes);
					m.invoke(callingObj, image);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Takes args in the order directory, file name, text, and writes the text the same way
	 * writeToPersistentStore does, but off the UI thread. result and errorMessage stay on the task
	 * object; onPostExecute only logs the outcome.
	 */
	public static class WriteToStoreTask extends AsyncTask<String, Integer, Boolean> {

		boolean result = false;
		String errorMessage = null;
		String responseStr = null;

		@Override
		protected Boolean doInBackground(String... args) {
			OutputStreamWriter osw = null;
			try {
				String filePath = args[0];
				String fileName = args[1];
				String details = args[2];
				File file = new File(filePath, fileName);
				if (file.exists()) {
					boolean isFileDeleted = file.delete();
					Log.d("Utilitites-WriteToStoreTask", fileName + "already exists. Is deleted - " + isFileDeleted);
				}
				file = new File(filePath, fileName);
				FileOutputStream fOut = new FileOutputStream(file);
				osw = new OutputStreamWriter(fOut, "UTF-8");
				if (details != null) {
					osw.write(details);
				}
				// Closing the writer flushes the encoded text to the file before success is
				// recorded.
				osw.close();
				result = true;
			}
			catch (Exception ex) {
				errorMessage = ex.getLocalizedMessage();
				Log.e("WriteToStoreTask -  doInBackground", "Exception : " + ex.toString());
				ex.printStackTrace();
			}
			finally {
				try {
					if (osw != null) {
						osw.close();
					}
				}
				catch (Exception ex) {
				}
			}

			Log.e("WriteToStoreTask -  doInBackground", "SUCCESS. Result : " + responseStr);


			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.d("WriteToStoreTask - onPostExecute", "IsTaskSuccess : " + result);
		}

	}
}
