/*
 * Builds Apache HttpClient GET or POST requests from a JSON description, runs them on a background
 * HttpTask, and reports the outcome to the calling Activity by reflection. postDataAndGetResponse
 * or postDataAndGetResponseMultiple store the activity and task type, then runSingleRequest or
 * runMultipleRequests parse the JSON, copy the headers and hand an array of requests to
 * executeRequest. When the task finishes, HttpTask.onPostExecute calls backFromAsyncTask or
 * backFromAsyncTaskMutiple. These wrap the task's result in a JSON object with responseCode 0 for
 * success or 1 for failure, then invoke the method named by functionCallback on the activity. The
 * activity, callback names and task live in instance fields, so starting a second request on the
 * same instance overwrites them before the first reply is delivered.
 */
package com.renvazo.helper;

import android.app.Activity;

import com.renvazo.catalog.BatchScannerActivity;
import com.renvazo.catalog.WebViewActivity;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostAndGetClass {

	/**
	 * Task type codes chosen by callers and forwarded to HttpTask; the withStatusCode type makes
	 * HttpTask wrap each body in a JSON object together with the HTTP status code.
	 */
	public static int task_type_single_request = 0;
	public static int task_type_multiple_request = 1;
	public static int task_type_single_request_withStatusCode_ = 2;
	private HttpTask asyncTask = null;
	/**
	 * Rebuilt from scratch on every callback, so it never carries keys over from an earlier reply.
	 */
	private JSONObject responseJson = null;
	private Activity activity = null;
	/**
	 * Taken from data.jscallback and passed as the first argument only to WebViewActivity
	 * callbacks.
	 */
	private String jsFunctionName = null;
	/**
	 * Name of a public method on the activity, looked up by reflection when the reply is
	 * delivered.
	 */
	private String functionCallBack = null;
	/**
	 * Stays -1 until one of the postData methods sets it; HttpTask uses it to choose the callback
	 * path.
	 */
	int taskType = -1;
	
	/**
	 * Dispatches on taskType; an unrecognised value starts nothing and no callback ever fires.
	 */
	public void postDataAndGetResponse(JSONObject requestJson, Activity act, int taskType) {
		activity = act;
		this.taskType = taskType;
		Log.e("HttpPostAndGetClass-runSingleRequest", "in postDataAndGetResponse");
		Log.e("HttpPostAndGetClass-runSingleRequest", " argumentsJson is:" + requestJson);
		if(taskType == task_type_single_request) {
			Log.e("HttpPostAndGetClass-runSingleRequest", "in task_type_single_request");
			runSingleRequest(requestJson);
		}else if(taskType == task_type_single_request_withStatusCode_) {
			Log.e("HttpPostAndGetClass-runSingleRequest", "in task_type_single_request_withStatusCode_");
			runSingleRequest(requestJson);
		}else if(taskType == task_type_multiple_request) {
			runMultipleRequests(requestJson);
		}
	}
	
	/**
	 * Only the multiple type is acted on; any other type is ignored without a callback.
	 */
	public void postDataAndGetResponseMultiple(JSONObject requestJson, Activity act, int taskType) {
		activity = act;
		this.taskType = taskType;
		Log.e("HttpPostAndGetClass-postDataAndGetResponseMultiple", "in postDataAndGetResponseMultiple");
		Log.e("HttpPostAndGetClass-postDataAndGetResponseMultiple", " requestJson is:" + requestJson);
		if(taskType == task_type_multiple_request) {
			runMultipleRequests(requestJson);
		}
	}

	/**
	 * Expects argumentsJson.data to be a JSON string holding url, method, headers and optionally
	 * body, jscallback and functionCallback, e.g.
	 * {"data":"{\"url\":\"...\",\"method\":\"get\",\"headers\":{}}"}.
	 */
	public void runSingleRequest(JSONObject argumentsJson) {
		try {
			HttpRequest[] request = new HttpRequest[1];
			Log.e("HttpPostAndGetClass-runSingleRequest","in runSingleRequest");
			if (argumentsJson.has("functionCallback")) {
				functionCallBack = argumentsJson.getString("functionCallback");
			}
			// A missing data, url or method key throws JSONException, which the catch below turns
			// into a responseCode 1 callback.
			String data = argumentsJson.getString("data");
			JSONObject dataJson = new JSONObject(data);
			if (dataJson.has("jscallback")) {
				jsFunctionName = dataJson.getString("jscallback");
			}
			// Read after the outer key, so a functionCallback inside data overrides one at the top
			// level.
			if (dataJson.has("functionCallback")) {
				functionCallBack = dataJson.getString("functionCallback");
			}
			
			String urlToHttp = dataJson.getString("url");
			String methodType = dataJson.getString("method");
			Log.e("HttpPostAndGetClass-runSingleRequest","method type is:" + methodType);

			Log.e("HttpPostAndGetClass-runSingleRequest","dataJson is:" + dataJson);
			
			String requestBody = null;
            // A body may be a JSON object, which is serialised, or a string; any other type leaves
            // requestBody null.
            if (dataJson.has("body")) {
                Object bodyObj = dataJson.get("body");
                if(bodyObj instanceof JSONObject) {
                	JSONObject requestBodyJSON = (JSONObject) bodyObj;
                    requestBody = requestBodyJSON.toString();
                }else if(bodyObj instanceof String) {
                	requestBody = (String)bodyObj;
                }
            }
            
            JSONObject requestHeaders = null;
            if (dataJson.has("headers")) {
                Object headerObj = dataJson.get("headers");
                if(headerObj instanceof JSONObject) {
                	requestHeaders = (JSONObject) headerObj;
                }else if(headerObj instanceof String) {
                	requestHeaders = new JSONObject((String)headerObj);
                }
                
            }else{
				Log.e("HttpPostAndGetClass-runSingleRequest","dataJson does not have headers");
            }
            
			// The method match is case-sensitive, so "POST" falls to the else branch. Headers are
			// required for both methods; an empty object {} is enough to satisfy the check.
			if (methodType.equals("post") && (requestHeaders != null)) {
				
				HttpPost request1 = new HttpPost(urlToHttp);
				setHeaderForRequest(request1,requestHeaders);
				// A post without a usable body leaves requestBody null, so this throws and the
				// generic catch reports failure.
				StringEntity se = new StringEntity(requestBody.toString());
				request1.setEntity(se);
				request[0] = request1;
				Log.e("HttpPostAndGetClass - postDataAndGetResponse","http request post - "+ request1.getAllHeaders().toString());
				executeRequest(request);
				
			} else if (methodType.equals("get") && (requestHeaders != null)) {
				
				Log.e("HttpPostAndGetClass-runSingleRequest","get request");
				HttpGet httpget = new HttpGet(urlToHttp);
				setHeaderForRequest(httpget,requestHeaders);
				Log.e("HttpPostAndGetClass - postDataAndGetResponse","http request get - "+ httpget.getAllHeaders().toString());
				request[0] = httpget;
				executeRequest(request);
			} else {
				// Unsupported methods or missing headers skip the network and go straight to the
				// callback; with no task yet, it reports responseCode 1 without a message.
				backFromAsyncTask();
			}
		} catch (JSONException e) {
			Log.e("HttpPostAndGetClass - postAndGet","JSONException : " + e.toString());
			backFromAsyncTask();
		} catch (Exception ex) {
			Log.e("HttpPostAndGetClass - postAndGet","Exception : " + ex.toString());
			backFromAsyncTask();
			ex.printStackTrace();
		}
	}
	
	private void executeRequest(HttpRequest[] request) {
		// A fresh HttpTask is created each time because an AsyncTask instance can be executed only
		// once; passing this lets onPostExecute route back here.
		asyncTask = new HttpTask(this,taskType);
		asyncTask.execute(request);
	}

	/**
	 * Called from HttpTask.onPostExecute on the UI thread, or directly after a parse error.
	 * Success needs both result true and a non-null responseStr.
	 */
	public void backFromAsyncTask() {
		Log.e("HttpPostAndGetClass - backFromAsyncTask","backFromAsyncTask is being called");
		try {
			responseJson = new JSONObject();
			if (asyncTask != null && asyncTask.result && asyncTask.responseStr != null) {
				Log.e("HttpPostAndGetClass - backFromAsyncTask","result : " + asyncTask.responseStr);
				responseJson.put("responseCode", 0);
				responseJson.put("response", asyncTask.responseStr);
			} else {
				responseJson.put("responseCode", 1);
				if (asyncTask != null && asyncTask.errorMessage != null) {
					responseJson.put("responseMessage", asyncTask.errorMessage);
				}
			}
			try {
				// WebViewActivity callbacks take (String jsFunctionName, String json); every other
				// activity takes a single JSONObject. getMethod only finds public methods, so a
				// missing or non-public name throws, is printed, and the activity gets nothing.
				if(activity instanceof WebViewActivity) {
					Class[] parameterTypes = new Class[2];
			        parameterTypes[0] = String.class;
			        parameterTypes[1] = String.class;
					Method method = ((WebViewActivity)activity).getClass().getMethod(functionCallBack, parameterTypes);
					method.invoke((WebViewActivity)activity, this.jsFunctionName, responseJson.toString());
				} else if (activity instanceof BatchScannerActivity) {
					Log.e("HttpPostAndGetClass - backFromAsyncTask","BatchScannerActivity is being called : " + functionCallBack);
					Class[] parameterTypes = new Class[1];
			        parameterTypes[0] = JSONObject.class;
					Method method = ((BatchScannerActivity)activity).getClass().getMethod(functionCallBack, parameterTypes);
					method.invoke((BatchScannerActivity)activity, responseJson );
				} else {
					// A null activity throws here; the catch below only prints it.
					Log.e("HttpPostAndGetClass - backFromAsyncTask","Other activity is being called : " + functionCallBack + " : " + activity);
					Log.e("HttpPostAndGetClass - backFromAsyncTask","Class name - " + activity.getClass());
					Class[] parameterTypes = new Class[1];
			        parameterTypes[0] = JSONObject.class;
					Method method = activity.getClass().getMethod(functionCallBack, parameterTypes);
					method.invoke(activity, responseJson );
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Like backFromAsyncTask, but the success response is a JSONArray with one string per
	 * completed request, in request order.
	 */
	public void backFromAsyncTaskMutiple() {
		Log.e("HttpPostAndGetClass - backFromAsyncTaskMutiple","backFromAsyncTaskMutiple is being called");
		try {
			responseJson = new JSONObject();
			if (asyncTask != null && asyncTask.result && asyncTask.responseArray != null) {
				Log.e("HttpPostAndGetClass - backFromAsyncTask","result : " + asyncTask.responseStr);
				responseJson.put("responseCode", 0);
				JSONArray responeJsonArray = new JSONArray(asyncTask.responseArray);
				responseJson.put("response", responeJsonArray);
			} else {
				responseJson.put("responseCode", 1);
				if (asyncTask != null && asyncTask.errorMessage != null) {
					responseJson.put("responseMessage", asyncTask.errorMessage);
				}
			}
			try {
				// No type check here; any non-null activity must expose a public method taking one
				// JSONObject.
				if(activity != null) {
					Log.e("HttpPostAndGetClass - backFromAsyncTask","CarouselActivity is being called : " + functionCallBack);
					Class[] parameterTypes = new Class[1];
			        parameterTypes[0] = JSONObject.class;
					Method method = activity.getClass().getMethod(functionCallBack, parameterTypes);
					method.invoke(activity, responseJson );
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Expects functionCallback plus a requestArray whose elements each carry a data string shaped
	 * like the single-request input. Without requestArray nothing runs and no callback fires.
	 */
	public void runMultipleRequests(JSONObject mainRequestJson) {
		try {
			if (mainRequestJson.has("functionCallback")) {
				functionCallBack = mainRequestJson.getString("functionCallback");
			}
			if (mainRequestJson.has("requestArray")) {
				JSONArray reqArray = mainRequestJson.getJSONArray("requestArray");
				HttpRequest[] request = new HttpRequest[reqArray.length()];
				for(int index = 0; index < reqArray.length(); index++) {
					JSONObject argumentsJson = reqArray.getJSONObject(index);
					String data = argumentsJson.getString("data");
					JSONObject dataJson = new JSONObject(data);
					
					String urlToHttp = dataJson.getString("url");
					String methodType = dataJson.getString("method");
					
					String requestBody = null;
		            if (dataJson.has("body")) {
		            	requestBody = dataJson.getString("body");
		            }
		            
		            JSONObject requestHeaders = null;
		            if (dataJson.has("headers")) {
		                Object headerObj = dataJson.get("headers");
		                if(headerObj instanceof JSONObject) {
		                	requestHeaders = (JSONObject) headerObj;
		                }else if(headerObj instanceof String) {
		                	requestHeaders = new JSONObject((String)headerObj);
		                }
		            }
		            
					// An element with another method or no headers leaves request[index] null in
					// the array handed to HttpTask.
					if (methodType.equals("post") && (requestHeaders != null)) {
						
						HttpPost request1 = new HttpPost(urlToHttp);
						setHeaderForRequest(request1,requestHeaders);
						// A post element without a body has a null requestBody, so this throws and
						// the whole batch reports failure.
						StringEntity se = new StringEntity(requestBody.toString());
						request1.setEntity(se);
						Log.e("HttpPostAndGetClass - runMultipleRequests","http request post - "+ request1.getAllHeaders().toString());
						request[index] = request1;
						
					} else if (methodType.equals("get") && (requestHeaders != null)) {
						Log.e("HttpPostAndGetClass - runMultipleRequests","http request get - url is: " + urlToHttp);
						HttpGet httpget = new HttpGet(urlToHttp);
						setHeaderForRequest(httpget,requestHeaders);
						Log.e("HttpPostAndGetClass - runMultipleRequests","http request get - "+ httpget.getAllHeaders().toString());
						request[index] = httpget;
					}
				}
				executeRequest(request);
			}
		} catch (JSONException e) {
			Log.e("HttpPostAndGetClass - postAndGet","JSONException : " + e.toString());
			backFromAsyncTaskMutiple();
		} catch (Exception ex) {
			Log.e("HttpPostAndGetClass - postAndGet","Exception : " + ex.toString());
			backFromAsyncTaskMutiple();
			ex.printStackTrace();
		}
	}

	/**
	 * Copies every key of headerJson onto the request as a string header; setHeader replaces any
	 * existing header of the same name. The request is changed in place and returned as-is, even
	 * if copying fails part-way.
	 */
	private HttpRequest setHeaderForRequest(HttpRequest req,JSONObject headerJson) {
		HttpRequest tmpReq = req;
		try {
			Iterator<String> keys = headerJson.keys();
			while(keys.hasNext()) {
				String currentKey = keys.next();
				
		        if (headerJson.has(currentKey)) {
					tmpReq.setHeader(currentKey, headerJson.getString(currentKey));
		        }
			}
			return tmpReq;
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return tmpReq;
	}
}
