/*
 * Background task that runs a batch of Apache HttpClient requests in order through one client and
 * reads each response body as UTF-8 text. Results are left in fields that HttpPostAndGetClass
 * reads after onPostExecute routes back to it by taskType. result and errorMessage report the
 * outcome, responseStr holds the last body and responseArray holds one entry per completed
 * request. Any exception stops the remaining requests and sets result to false.
 */
package com.renvazo.helper;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

class HttpTask extends AsyncTask<HttpRequest, Integer, Boolean> {
	boolean result;
	Object callingObj;
	String errorMessage = null;
	String responseStr = null;
	/**
	 * Grows by one entry per request that completes; a request skipped because it had no response
	 * adds nothing.
	 */
	ArrayList<String> responseArray = new ArrayList<String>();
	int taskType = -1;

	public HttpTask(Object obj, int taskType) {
		this.taskType = taskType;
		result = false;
		callingObj = obj;
	}

	@Override
	protected Boolean doInBackground(HttpRequest... req) {
		HttpRequest request;
		InputStream is = null;
		HttpResponse response = null;
		ByteArrayOutputStream baos1 = null;
		HttpClient hc = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Both the connect and read timeouts are 5000 ms (5 s).
			int timeoutConnection = 5000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			hc = new DefaultHttpClient(httpParameters);
			Log.e("HttpTask - doInBackground","calling --");
			for (int i = 0; i < req.length; i++) {
				// Cleared per request so a previous body cannot be reported for this one.
				responseStr = null;
				baos1 = null;
				request = req[i];
				Log.e("HttpTask - doInBackground","calling -- request is:" + request);
				if (request instanceof HttpGet) {
					response = hc.execute((HttpGet) request);
				} else if (request instanceof HttpPost) {
					response = hc.execute((HttpPost) request);
				}
				
				// response stays null when the request is neither GET nor POST (e.g. a null slot)
				// and no earlier request ran.
				if (response == null) {
					result = false;
					continue;
				}
				Header h[] = response.getHeaders("Content-Length");
				if (h.length > 0) {
					String c = h[0].getValue();
					Log.e("HttpTask - doInBackground","Content-Length:: " + c);
				}
				if (response.getEntity() == null) {
					Log.e("HttpTask -  doInBackground","response entity is null");
					// With no entity, status-code mode gives e.g.
					// {"statusCode":204,"responseMessage":"success"}; otherwise the body is an
					// empty string.
					if(taskType == HttpPostAndGetClass.task_type_single_request_withStatusCode_) {
						JSONObject toRet = getJSONObjectForStatusCode(response);
						toRet.put("responseMessage", "success");
						responseStr = toRet.toString();
					} else {
						responseStr = "";
					}
				} else {
					is = response.getEntity().getContent();
					if (is != null) {
						try {
							byte[] bytes = new byte[100000];
							int nos = 0;
							while ((nos = is.read(bytes)) >= 0) {
								// The buffer stream is created lazily, so an empty body leaves
								// baos1 null and responseStr null. A single request then reaches
								// the callback as responseCode 1.
								if (baos1 == null)
									baos1 = new ByteArrayOutputStream();
								baos1.write(bytes, 0, nos);
							}
						} catch (Throwable ex) {
							Log.e("HttpTask -  doInBackground","Exception : " + ex.toString());
							ex.printStackTrace();
							// Rewrapped so the outer catch records its message in errorMessage.
							throw new IOException(ex);
						} finally {
							is.close();
						}
					}
				}
				if (baos1 != null) {
					byte[] responseBytes = baos1.toByteArray();
					if(taskType == HttpPostAndGetClass.task_type_single_request_withStatusCode_) {
						JSONObject toRet = getJSONObjectForStatusCode(response);
						// Status 200 with body ok becomes
						// {"statusCode":200,"responseMessage":"ok"}.
						toRet.put("responseMessage", new String(responseBytes, "utf-8"));
						responseStr = toRet.toString();
					} else {
						responseStr = new String(responseBytes, "utf-8");
					}
					
				}
				// Set after each request, so it ends true only if the loop completes without an
				// exception.
				result = true;
				Log.e("HttpTask -  doInBackground",".................." + "responseStr. Result : " + responseStr);
				responseArray.add(responseStr);
			} // end of for loop
		} catch (Exception ex) {
			result = false;
			errorMessage = ex.getLocalizedMessage();
			Log.e("HttpTask -  doInBackground","Exception : " + ex.toString());
			ex.printStackTrace();
		} finally {
			try {
				if(is != null) {
					is.close();
				}
				if (baos1 != null) {
					baos1.reset();
					baos1.close();
				}
				if (hc != null) {
					// Shutting the connection manager down releases the client's connections once
					// the batch ends.
					hc.getConnectionManager().shutdown();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		Log.e("HttpTask -  doInBackground", "SUCCESS. Result : " + responseStr);
		Log.e("HttpTask -  doInBackground", "this.responseArray. Result : " + responseArray);
		return Boolean.valueOf(this.result);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Log.d("HttpTask - onPostExecute","IsTaskSuccess : " + result);
		if (callingObj instanceof HttpPostAndGetClass && ((taskType == HttpPostAndGetClass.task_type_single_request) || (taskType == HttpPostAndGetClass.task_type_single_request_withStatusCode_))) {
			HttpPostAndGetClass classObj = (HttpPostAndGetClass) callingObj;
			classObj.backFromAsyncTask();
		}
		if (callingObj instanceof HttpPostAndGetClass && taskType == HttpPostAndGetClass.task_type_multiple_request) {
			HttpPostAndGetClass classObj = (HttpPostAndGetClass) callingObj;
			classObj.backFromAsyncTaskMutiple();
		}
	}
	
	private JSONObject getJSONObjectForStatusCode(HttpResponse response) {
		JSONObject toRet = new JSONObject();
		try {
			int statusCode = response.getStatusLine().getStatusCode();
			toRet.put("statusCode", statusCode);
			// This write to responseStr is overwritten by both callers right after they add
			// responseMessage.
			responseStr = toRet.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return toRet;
	}
}
