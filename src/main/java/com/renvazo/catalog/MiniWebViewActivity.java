/*
 * Shows one web page, whose address comes from the launching intent's "viewDetails" bundle, in a
 * WebView with JavaScript and DOM storage on, plus forward, back, reload and cancel buttons. An
 * inner WebViewClient shows a progress bar while a page loads and hides it when loading ends or
 * fails, and it sends mailto:, sms: and tel: links to other apps as ACTION_VIEW intents. An inner
 * WebChromeClient replaces the page's JavaScript alert, confirm and prompt calls with native
 * dialogs titled by the page's host. It also grants geolocation to every origin that asks.
 */
package com.renvazo.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvazo.helper.Log;

import java.net.URL;

public class MiniWebViewActivity extends Activity implements View.OnClickListener{
	
	private WebView mWebView_mini;
	private ProgressBar progBar_mini;	 
		
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // All setup sits in one try, so a failure stops setup at that step and is only printed,
        // and the activity stays open. For example, getExtras() returning null when the intent has
        // no extras ends setup before any page is loaded.
        try{
        Log.d("WebViewActivity - oncreate", " setting miniwebview");
        setContentView(R.layout.miniwebview);
       
        mWebView_mini = (WebView) findViewById(R.id.webview_mini);    
        progBar_mini = (ProgressBar)findViewById(R.id.progressBar_mini);
        
        mWebView_mini.getSettings().setJavaScriptEnabled(true);
        mWebView_mini.getSettings().setDomStorageEnabled(true);
        mWebView_mini.setWebViewClient(new miniWebViewClient());
        mWebView_mini.setWebChromeClient(new newWebChromeViewClient()); 
        
        // The bar is shown before the first load; after that, onPageStarted shows it and
        // onPageFinished or onReceivedError hides it.
        progBar_mini.setVisibility(View.VISIBLE);
        
        findViewById(R.id.forwardbtnid_mini).setOnClickListener(this);
        findViewById(R.id.backbtnid_mini).setOnClickListener(this);
        findViewById(R.id.reloadbtnid_mini).setOnClickListener(this);
        findViewById(R.id.cancelbtnid_mini).setOnClickListener(this);
		
        
		// The caller must put a bundle named "viewDetails" holding a string "URL" in the intent
		// extras.
		final Bundle viewDetails = getIntent().getExtras().getBundle("viewDetails");
		String url = viewDetails.getString("URL");
		Log.e("MiniWebViewActivity - onCreate", "The url - "+url); 
		mWebView_mini.loadUrl(url);
		
  } 
  catch(Exception e) {  
		e.printStackTrace();
     }    	
	}
	
	public void onClick(View v) {
		int id = v.getId();
		// Forward and back move only when the WebView's own history allows it, so a press at
		// either end of the history does nothing.
		if (id == R.id.forwardbtnid_mini) {
			if (mWebView_mini.canGoForward()) {
				mWebView_mini.goForward();
			}
		} else if (id == R.id.backbtnid_mini) {
			if (mWebView_mini.canGoBack()) {
				mWebView_mini.goBack();
			}
		}
		
		// Reload and cancel are tested outside the forward/back chain, but the ids differ, so at
		// most one branch runs per click.
		if(id ==R.id.reloadbtnid_mini){
		  mWebView_mini.reload();	
		}
		
		if(id ==R.id.cancelbtnid_mini){
			// Loading is stopped and history and content cleared before finish(), so no page keeps
			// loading once the user leaves.
			mWebView_mini.stopLoading();
			mWebView_mini.clearHistory();
			mWebView_mini.clearView();
		    finish();				   
		}
	}
	
	private class miniWebViewClient extends WebViewClient{
		/**
		 * Returns true only for the three schemes, after handing the URI to another app; returning
		 * false lets the WebView load every other URL itself.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			Log.e("miniWebViewClient - shouldOverrideUrlLoading", url+"");
			boolean b = false;
			if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				b = true;
			}
			return b;
		}
		public void onLoadResource(WebView view, String url) {
			Log.e("miniWebViewClient - onLoadResource", url+"");
			// Each sub-resource URL also goes through the scheme check, so a resource with one of
			// these schemes also launches an intent; the boolean is ignored here.
			shouldOverrideUrlLoading(view, url);
		}
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("miniWebViewClient - onPageStarted", url+"");
            progBar_mini.setVisibility(View.VISIBLE);			
		}
        public void onPageFinished(final WebView view, final String url){
            Log.e("miniWebViewClient - onPageFinished", url+"");
            progBar_mini.setVisibility(View.GONE);            
        }
        /**
         * The bar is hidden so it does not keep spinning after a failed load.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            Log.e("miniWebViewClient - onReceivedError", failingUrl+"");
            progBar_mini.setVisibility(View.GONE);            
        }
	}
	
	private class newWebChromeViewClient extends WebChromeClient{	

		/**
		 * The dialog title is the host of the page URL. A URL that java.net.URL cannot parse
		 * throws, is logged, and returns false, so the WebView uses its default dialog. Returning
		 * true means this code must release the script by calling result.confirm().
		 */
		@Override		
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {	  					
			Log.d("WebViewActivity-onJsAlert","Received call");			
			boolean bReturn = false;		
						
			try{	
			String domain = new URL(url).getHost();  
			if(!isFinishing()){
			    new AlertDialog.Builder(MiniWebViewActivity.this)
			            .setTitle(domain)
			            .setMessage(message)
			            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {
			                    result.confirm();
			                }
			            })
			            .setCancelable(false)
			            .create()
			            .show();
			  }
			  bReturn = true;
			} catch(Exception e){
			  Log.e("WebViewActivity-webchromeclient-onJsAlert", "Exception : " + e.toString());
			}
			
			return bReturn;
        }
		
		/**
		 * OK confirms, so the script's confirm() returns true; Cancel or the back key cancels, so
		 * it returns false.
		 */
		@Override		
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {					
			Log.d("WebViewActivity-onJsConfirm","Received call");			
			boolean bReturn = false;		
						
			try{	
			String domain = new URL(url).getHost();  
			if(!isFinishing()){
			    new AlertDialog.Builder(MiniWebViewActivity.this)
			            .setTitle(domain)
			            .setMessage(message)
			            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {
			                    result.confirm();
			                }
			            })
			            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
			            })
			            .setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
			            })
			            .create()
			            .show();
			  }
			  bReturn = true;
			} catch(Exception e){
			  Log.e("WebViewActivity-webchromeclient-onJsConfirm", "Exception : " + e.toString());
			}
			
			return bReturn;
        }
		
		/**
		 * The prompt layout shows the message and starts the input field with the page's default
		 * value. OK sends the field's text back as the result of prompt(); Cancel or the back key
		 * cancels the result.
		 */
		@Override		
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {					
			Log.d("WebViewActivity-onJsPrompt","Received call");			
			boolean bReturn = false;		
						
			try{	
			String domain = new URL(url).getHost();  
			
			LayoutInflater factory = LayoutInflater.from(MiniWebViewActivity.this);
	         final View v = factory.inflate(R.layout.js_prompt_dialog, (ViewGroup)findViewById(R.id.js_prompt));
	         ((TextView)v.findViewById(R.id.js_prompt_text)).setText(message);
	         ((EditText)v.findViewById(R.id.js_prompt_input_field)).setText(defaultValue);
	          	     
			if(!isFinishing()){		
			    new AlertDialog.Builder(MiniWebViewActivity.this)
			            .setTitle(domain)
			            .setView(v)			            
			            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int whichButton) {
			                	// The field is read only when OK is pressed, so the text includes
			                	// the user's edits.
			                	String inputValue = ((EditText)v.findViewById(R.id.js_prompt_input_field)).getText().toString();                
			                	result.confirm(inputValue);
			                }
			            })
			           .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								result.cancel();
							}
			            })	
			            .setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								result.cancel();								
							}
			            })
			            .show();
			    
			}
			  bReturn = true;
			} catch(Exception e){
			  Log.e("WebViewActivity-webchromeclient-onJsPrompt", "Exception : " + e.toString());
			}
			
			return bReturn;
        }
		
		@Override
		public void onGeolocationPermissionsShowPrompt(
				String origin,
				GeolocationPermissions.Callback callback) {
												
			Log.d("WebViewActivity-onGeolocationPermissions","Received call : "+origin);
			// Passing true allows this request, and false keeps the grant from being remembered,
			// so each later request comes through here again.
			callback.invoke(origin, true, false);	
		}
	}	
}
