package com.renvazo.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ebay.redlasersdk.BarcodeResult;
import com.renvazo.catalogupdator.Utilities;
import com.renvazo.helper.Log;
import com.renvazo.helper.UrlSchemeParser;
import com.renvazo.redlaser.RLScannerActivity;
import com.renvazo.toolbar.DefaultToolBar;
import com.renvazo.toolbar.ToolBarButtonView;
import com.renvazo.toolbar.ToolBarInterface;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity implements View.OnClickListener  {


	/**
	 * Name under which a JsObject is exposed to page scripts; JsObject.toString returns the same
	 * string.
	 */
	private static final String WEBVIEW_JSINSTANCE = "SKAndroidJSInstance";
	/**
	 * Request code for launching mini webview.
	 */
	private static int _INTENT_MINI_WEBVIEW_REQUESTCODE_ = 1;

	/**
	 * Request code for picking media to upload.
	 */
	private static int _INTENT_UPLOADIMAGES_REQUESTCODE_ = 2;
	/**
	 * Request code for the scanner activity started by startScanRedLaser; onActivityResult reads
	 * its barcode list under this code.
	 */
	private static int _INTENT_SCAN_RL_REQUESTCODE_ = 3;
	/**
	 * Request code for the modal view started by showModelView; when that view returns,
	 * onActivityResult reloads the stored home URL.
	 */
	private static int _INTENT_SHOW_MODEL_REQUESTCODE_ = 4; 


	/**
	 * Looked up from the layout in onCreate; nearly every method below drives this view, so it
	 * must be set before any of them run.
	 */
	public WebView mWebView;
	/**
	 * Native spinner; looked up only in non-modal mode, so modal instances leave it null and every
	 * use of it sits behind an isModalType check.
	 */
	private ProgressBar progBar;
	/**
	 * Splash overlay shown while the first page loads when the tab sets useSplashImageAsSpinner;
	 * also only looked up in non-modal mode.
	 */
	private RelativeLayout progBar_bg_Layout;
	/**
	 * Bottom spacer under the WebView, hidden by checkAndCreateToolBar when showBottomEmptySpace
	 * turns out false.
	 */
	private RelativeLayout webViewSpacer;

	private ToolBarInterface toolBarObj;
	/**
	 * Optional per-tab handler built by reflection in checkAndSetDelegate; while set it takes over
	 * URL interception, page events, error pages and the network-unavailable page.
	 */
	private DelegateInterface webviewDelegateInterface;

	/**
	 * Parsed tab config, only set in non-modal mode, so code reached from a modal instance cannot
	 * rely on it.
	 */
	private JSONObject tabJson;
	/**
	 * Arguments of the last loadMedia call, kept so onActivityResult can find the jscallback once
	 * the media picker returns.
	 */
	private JSONObject loadImagesJson;
	/**
	 * Loaded at start, by showHome and by the reloadPage action; checkAndSetStoreInfo and
	 * loadUrlWithTimeStamp append query parameters to it in place.
	 */
	private String homeUrl;
	/**
	 * URL waiting for the current page load to end; setSubUrl stores it and loadSUbUrl loads and
	 * clears it from onPageFinished.
	 */
	private String subUrl;
	/**
	 * Set from the tab config; onPageStarted shows the splash overlay only when this is true.
	 */
	private boolean progBar_bg_shouldShow = false;
	/**
	 * Latch that keeps the splash to one showing; hideInitialSplashImage also sets it, so once
	 * hidden by the page it never comes back.
	 */
	private boolean progBar_bg_shown = false;
	/**
	 * From useSpinnerOnFirstVisit; onPageFinished clears it, so this flag alone shows the spinner
	 * for the first load only.
	 */
	private boolean progBar_shown = false;
	/**
	 * From showNativeSpinner; never cleared, so it shows the spinner on every page start.
	 */
	private boolean progBar_native_shown = false;
	private boolean hideLoadingAnimation = false;
	private boolean hasToolBar;
	/**
	 * Left false in modal mode because the tab config is not read; in non-modal mode it defaults
	 * to true when the key is absent.
	 */
	private boolean showWebviewSpace;

	/**
	 * Query or fragment text cut from the last asset URL that had one; doActions action type 60
	 * hands it back to the page and then clears it.
	 */
	private String assetFilePathUrlQueryParams = null;
	private String assetFilePathUrl = null;

	/**
	 * Taken from viewDetails; modal instances skip tab config, spinners, splash, app registration
	 * and the toolbar and back-state updates on page events.
	 */
	boolean isModalType = false;
	/**
	 * Set by the dismiss action from the page's reloadParent flag before this activity finishes.
	 */
	boolean isReloadParent = false;
	public HybridApplication appObj;
	/**
	 * Key under which this activity and its WebView are registered in the application object, and
	 * the tab passed to updateBackViewController.
	 */
	String tabId;
	/**
	 * True from page start until onPageFinished; setSubUrl uses it to decide between loading at
	 * once and deferring.
	 */
	public boolean isPageLoading;
	public UrlSchemeParser schemeParser;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All setup sits in one try, so a missing viewDetails bundle or bad tab JSON stops setup
		// part-way; the catches only log and the activity stays open.
		try {
			appObj = (HybridApplication) getApplicationContext();
			Bundle viewDetails = getIntent().getExtras().getBundle("viewDetails");
			String tabJsonString = viewDetails.getString("tabJson");
			homeUrl = viewDetails.getString("URL");
			if(viewDetails.containsKey("isModalType")){
				isModalType = viewDetails.getBoolean("isModalType");
			}

			// The first non-modal tab to be created stores its home URL in the app data store and
			// persists it to appdatastore.json; the modal-return branch of onActivityResult
			// reloads from it. It is stored before checkAndSetStoreInfo and loadUrlWithTimeStamp
			// append their parameters, so the stored copy carries neither.
			if(!isModalType){
				if(!appObj.getAppDataStore().has("homeUrl")){
					appObj.getAppDataStore().put("homeUrl", homeUrl);
					Utilities.writeToPersistentStore(appObj.getAppDataStore().toString(), this.getFilesDir().getPath() + "/", "appdatastore.json");
				}
				tabJson = new JSONObject(tabJsonString);
				tabId = tabJson.getString("id");
				if(tabJson.has("showBottomEmptySpace")){
					// Boolean.parseBoolean accepts only "true" in any case, so a value of "1" here
					// gives false, unlike the other tab flags, which also accept "1".
					showWebviewSpace =Boolean.parseBoolean(tabJson.getString("showBottomEmptySpace"));
				}else{
					showWebviewSpace = true;
				}
			}

			// Orientation comes from the application object and is applied before the layout is
			// inflated.
			this.setRequestedOrientation(appObj.getOrientationConstant());
			schemeParser = new UrlSchemeParser(appObj);
			Log.d("WebViewActivity - oncreate", " setting webview" );
			// The layout must be set before any findViewById call; the WebView, toolbar, spacer
			// and splash ids all come from it.
			this.setContentView(R.layout.webview);
			if (!isModalType) {
				webViewSpacer = (RelativeLayout) this.findViewById(R.id.webviewspacer);
			}
			mWebView = (WebView) this.findViewById(R.id.webview);
			if(isModalType){
				// Modal instances never parse tabJson, so the tabJson lookup inside
				// checkAndCreateToolBar throws into its catch and hasToolBar stays false, which
				// hides the toolbar.
				checkAndCreateToolBar();
			}else{
				// The top bar's back and home buttons route to onClick, which maps them to goBack
				// and showHome.
				this.findViewById(R.id.topnavigationbar_backid).setOnClickListener(this);
				this.findViewById(R.id.topnavigationbar_homeid).setOnClickListener(this);

				progBar =(ProgressBar) findViewById(R.id.progressBar);
				progBar.setVisibility(View.INVISIBLE);

				progBar_bg_Layout = (RelativeLayout) this.findViewById(R.id.relative_bg);
				// Order matters: toolbar and delegate are built first, then checkAndSetStoreInfo
				// appends default query parameters to homeUrl before loadUrlWithTimeStamp further
				// down loads it.
				checkAndCreateToolBar();
				checkAndSetDelegate();
				checkAndSetStoreInfo();

				ImageView iv = (ImageView) this.findViewById(R.id.ToolBarImage);
				iv.setOnClickListener(this);

				// Tab flags here count as set only for "1" or for "true" ignoring case; any other
				// value leaves the flag false.
				if(tabJson.has("useSplashImageAsSpinner")){
					Log.d("WebViewActivity-onCreate", " ON CREATE this.tabJson has useSplashImageAsSpinner");
					String useSplashImageAsSpinner = tabJson.getString("useSplashImageAsSpinner");
					if(useSplashImageAsSpinner.equals("1")||useSplashImageAsSpinner.equalsIgnoreCase("true")){
						this.progBar_bg_shouldShow = true;
						Log.e("WebViewActivity - oncreate" ,"............this.progBar_bg_shouldShow TRUE");
						Log.e("WebViewActivity - oncreate" ,"............this.progBar_bg_shown : " + this.progBar_bg_shown);
						TextView updateMsg = (TextView) this.findViewById(R.id.mu_updatemessage);
						if(updateMsg!=null){
							Log.d("WebViewActivity-onCreate", " ON CREATE updateMsg!= null");
							updateMsg.setVisibility(View.VISIBLE);
							// The localizer supplies the text shown on the splash while the app is
							// being updated.
							updateMsg.setText(appObj.getLocalizer().getObjectForKey("_STR_APP_BEING_UPDATED_"));
						}else{
							Log.d("WebViewActivity-onCreate", " ON CREATE updateMsg == null");
						}

						if(tabJson.has("splashIcons")){
							ImageView splashImageView = (ImageView) this.findViewById(R.id.ImageView_bg);
							BitmapDrawable splashDrawable = getSplashImageDrawable();
							if(splashDrawable!=null){
								// The splash view is sized to the drawable's intrinsic size so it
								// is shown unscaled; a drawable of 320 by 480 gives a layout 320
								// wide and 480 high. With no drawable the view keeps its layout
								// image.
								int height = splashDrawable.getIntrinsicHeight();
								int width = splashDrawable.getIntrinsicWidth();
								RelativeLayout.LayoutParams rl =(RelativeLayout.LayoutParams) splashImageView.getLayoutParams();
								rl.height = height;
								rl.width = width;
								splashImageView.setLayoutParams(rl);
								splashImageView.setImageDrawable(splashDrawable);
								splashImageView.setBackgroundDrawable(null);
							}
						}
					}
				}

				if(tabJson.has("useSpinnerOnFirstVisit")){
					Log.d("WebViewActivity-onCreate", " ON CREATE this.tabJson has useSplashImageAsSpinner");
					String showNativeSpinner = tabJson.getString("useSpinnerOnFirstVisit");
					if(showNativeSpinner.equals("1")||showNativeSpinner.equalsIgnoreCase("true")){
						this.progBar_shown = true;
						Log.e("WebViewActivity - oncreate" ,"............_CONFIG_KEY_TAB_SHOWNATIVESPINNER_ - this.progBar_shown TRUE");
						Log.e("WebViewActivity - oncreate" ,"............_CONFIG_KEY_TAB_SHOWNATIVESPINNER_ - this.progBar_shown : " + this.progBar_shown);
					}
				}
				
				// Unlike useSpinnerOnFirstVisit, this flag is never reset, so the spinner shows on
				// every page start.
				if(tabJson.has("showNativeSpinner")){
					Log.d("WebViewActivity-onCreate", " ON CREATE this.tabJson has useSplashImageAsSpinner");
					String showNativeSpinner = tabJson.getString("showNativeSpinner");
					if(showNativeSpinner.equals("1")||showNativeSpinner.equalsIgnoreCase("true")){
						this.progBar_native_shown = true;
						Log.e("WebViewActivity - oncreate" ,"............_CONFIG_KEY_TAB_SHOWNATIVESPINNER_ - this.progBar_shown TRUE");
						Log.e("WebViewActivity - oncreate" ,"............_CONFIG_KEY_TAB_SHOWNATIVESPINNER_ - this.progBar_shown : " + this.progBar_shown);
					}
				}
			}

			// hideLoadingAnimation is read from the app-wide config, not the tab config, and uses
			// the same "1" or "true" rule.
			if(appObj.getConfigDetails().has("hideLoadingAnimation")){
				String hideLoadingAnimation_str = appObj.getConfigDetails().getString("hideLoadingAnimation");
				if(hideLoadingAnimation_str.equals("1")||hideLoadingAnimation_str.equalsIgnoreCase("true")){
					this.hideLoadingAnimation = true;
					Log.e("WebViewActivity - oncreate" ,"............this.hideLoadingAnimation : " + this.hideLoadingAnimation);
				}
			}

			mWebView.getSettings().setAppCacheMaxSize(1024*1024*64); // 64 MB


			// getDir creates the private "appcache" directory when it does not exist; the database
			// path is built from the package name.
			String appCachePath = this.getDir("appcache",0).getAbsolutePath();
			Log.d("WebViewActivity - proceedWithCreate", "APPCACHE PATH :" + appCachePath);
			Log.d("WebViewActivity - proceedWithCreate", "DATABASE PATH :" + "/data/data/" + this.getPackageName() + "/databases/");
			mWebView.getSettings().setAppCachePath(this.getDir("appcache",0).getAbsolutePath());
			mWebView.getSettings().setAppCacheEnabled(true);
			mWebView.getSettings().setDatabaseEnabled(true);
			mWebView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
			mWebView.getSettings().setJavaScriptEnabled(true);

			mWebView.getSettings().setGeolocationEnabled(true);
			// Scripts may not open windows on their own, and the WebView is told not to save form
			// passwords.
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			mWebView.getSettings().setDomStorageEnabled(true);

			mWebView.getSettings().setSavePassword(false); 

			// Both clients are inner classes that read this activity's fields on every callback,
			// so those fields must be filled before the first load below.
			mWebView.setWebViewClient(new newWebViewClient());
			mWebView.setWebChromeClient(new newWebChromeViewClient());

			mWebView.addJavascriptInterface(new JsObject(), WEBVIEW_JSINSTANCE);

			// History is cleared before the first load; onProgressChanged clears it again once the
			// first page completes, so the start page is not a back target.
			mWebView.clearHistory();

			loadUrlWithTimeStamp();
			Log.d("WebViewActivity - proceedWithCreate", "adding webview to webview objects :" + mWebView);
			// Only non-modal instances register, so a modal copy does not replace the tab's entry
			// in the application object.
			if(!isModalType){
				appObj.addWebviewObject(tabId,mWebView);
				appObj.addWebviewActivityObject(tabId,this);
			}
		}  catch (JSONException e)
		{
			Log.e("WebViewActivity-onCreate", "JSONException - " + e.toString());
			e.printStackTrace();
		}catch(Exception e){
			Log.e("WebViewActivity-onCreate", "Exception at reading from view's bundle - " + e.toString());
			e.printStackTrace();
		}
		// Set after the load call and outside the try, so setSubUrl defers until onPageFinished
		// even when setup failed.
		isPageLoading =true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("WebViewActivity - onResume", "##########WebViewActivity - onResume###########");
		if(!isModalType){
			Log.e("WebViewActivity - onResume", "javascript:viewWillAppear is being callled......");
			try{
				// Each resume runs the page's viewWillAppear function; a failure is only printed.
				mWebView.loadUrl("javascript:viewWillAppear()");
			}catch(Exception e){
				e.printStackTrace();
			}
			Intent intent = getIntent();
			// NOTIFICATION_URL is put on this tab's intent by loadUrlInAnotherTab in another tab;
			// it is loaded through setSubUrl and then removed so the next resume does not load it
			// again.
			String notificationUrl = intent.getStringExtra("NOTIFICATION_URL");
			if(notificationUrl != null){
				setSubUrl(notificationUrl);
				intent.removeExtra("NOTIFICATION_URL");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("WebViewActivity - onStart", "##########WebViewActivity - on start###########");
	}

	private class newWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			// Logging only; the loading URL is cut to its first 50 characters.
			if (url.startsWith("file") || url.startsWith("http")) {
				Log.d("newWebViewClient-shouldOverrideUrlLoading", "Webview original url: " +
						webView.getOriginalUrl() + ", loadingUrl: " + (url.length() > 50 ? url.substring(0, 50) : url));
			}

			String homePage = homeUrl.substring(homeUrl.lastIndexOf('/') + 1, homeUrl.length());
			if(homePage.equalsIgnoreCase("apphome.html")){
				Log.d("WebViewClient - shouldOverrideUrlLoading "  , " homePage is : " + homePage);
				Log.d("WebViewClient - shouldOverrideUrlLoading "  , " assetFilePathUrl: " + assetFilePathUrl);
				Log.d("WebViewClient - shouldOverrideUrlLoading" ," Url : " + url );
			}
			boolean handled;
			if(url.startsWith("file:///android_asset") && (url.contains("#") || url.contains("?"))){
				int idx = url.indexOf('?');
				if(idx == -1) 
					idx = url.indexOf('#');
				String tempUrl = url.substring(0,idx);
				// When the separator is the last character, e.g. ".../a.html?", nothing follows it
				// and the previously saved path and params are kept.
				if(idx + 1 < url.length()){
					assetFilePathUrlQueryParams = url.substring(idx + 1);
					assetFilePathUrl = tempUrl;
				}
				Log.d("shouldOverrideUrlLoading", "android_asset - url: " + url + ", tempUrl: " + tempUrl + ", assetFilePathUrlQueryParams: " + assetFilePathUrlQueryParams);
				handled = false;
			}
			else if(webviewDelegateInterface != null){
				Log.d("WebViewActivity - shouldOverrideUrlLoading", "delegate is set");
				handled  = webviewDelegateInterface.shouldOverrideUrlLoading(webView, url, WebViewActivity.this, appObj);
			}else{
				if(url.startsWith("renvazo://")){
					Log.d("shouldOverrideUrlLoading", "url starts with renvazo :  " + url);
					JSONObject argumentsJson = schemeParser.parseURLScheme(url);
					checkAndPerformActions(argumentsJson);
					handled = true;
				}else if(url.startsWith("mailto:") ||url.startsWith("sms:") || url.startsWith("tel:")){
					// mailto:, sms: and tel: URLs are handed to the system with ACTION_VIEW
					// instead of being loaded in the page.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					handled = true;
				}else{
					Log.d("shouldOverrideUrlLoading", "url does not starts with file:/// :  " + url);
					String pageUrl = url;
					HybridAppTabController tabAct = appObj.getTabControllerActivity();
					String findStr = "file:///"+tabAct.loadLocalObj.getAppDirHtdocsPath();
					// Count how often the local htdocs path occurs in the url.
					int lastIndex = 0;
					int count = 0;
					// Each match moves lastIndex past itself, so matches never overlap; a URL
					// holding the prefix twice ends the loop with count 2 once indexOf returns -1.
					while(lastIndex != -1){
						lastIndex = pageUrl.indexOf(findStr,lastIndex);
						if(lastIndex != -1){
							count ++;
							lastIndex += findStr.length();
						}
					}
					Log.e("shouldOverrideUrlLoading", "count " + count);
					// With two or more occurrences the part of the URL before the first '#' is
					// loaded directly and true is returned; with zero or one occurrence the
					// WebView loads the URL itself.
					if(count >1){
						String s = url.split("#")[0];
						Log.e("newWebViewClient - shouldOverrideUrlLoading", "shouldOverrideUrlLoading - loading url  " + s );
						mWebView.loadUrl(s);
						return true;
					}
					handled = false;
				}
			}
			return handled;
		}

		@Override
		public void onLoadResource(WebView webView, String url) {
			super.onLoadResource(webView, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebViewActivity-onPageStarted" , "onPageStarted url: " + url );
			// Marks the page as loading so setSubUrl defers any URL until onPageFinished.
			isPageLoading = true;
			if(!isModalType){
				String homePage = homeUrl.substring(homeUrl.lastIndexOf('/') + 1, homeUrl.length());
				if(homePage.equalsIgnoreCase("apphome.html")){
					Log.d("onPageStarted", "url: " + url + ", homePage is : " + homePage);
					Log.d("onPageStarted", "url: " + url + ", assetFilePathUrl: " + assetFilePathUrl);
				}
				// The splash overlay is shown at most once per activity because the
				// progBar_bg_shown latch is set here.
				if(progBar_bg_shouldShow){
					if(!progBar_bg_shown){
						progBar_bg_Layout.setVisibility(View.VISIBLE);
						progBar_bg_shown = true;
					}
				}
				
				// Spinner shows when either first-visit or always-on spinner flag is set;
				// onPageFinished hides it.
				if(progBar_shown || progBar_native_shown){
					progBar.setVisibility(View.VISIBLE);
				}
				// Back state is reported to the app for this tab and to the toolbar on each page
				// start, so both match the WebView's history.
				appObj.updateBackViewController(mWebView.canGoBack(),tabId);

				try{
					if(toolBarObj!=null && toolBarObj instanceof ToolBarInterface){
						toolBarObj.updateBackButton(view.canGoBack());
						toolBarObj.updateReloadBackButton(view.canGoBack());
					}

					// The delegate is told after the built-in UI updates; its exceptions are only
					// logged.
					if(webviewDelegateInterface != null){
						webviewDelegateInterface.onPageStarted(WebViewActivity.this,view, url, favicon);
					}
				}catch(Exception e){
					Log.e("WebViewActivity-OnPageStarted", "Exception - " + e.toString());
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {

			String homePage = homeUrl.substring(homeUrl.lastIndexOf('/') + 1, homeUrl.length());
			if(homePage.equalsIgnoreCase("apphome.html")){
				Log.d("WebViewActivity-onPageFinished", "url: " + url + ", homePage is : " + homePage);
				Log.d("WebViewActivity-onPageFinished", "url: " + url + ", assetFilePathUrl: " + assetFilePathUrl);
				Log.i("WebViewActivity-onPageFinished", "url: " + url);
			}

			if(!isModalType){
				// A splash that was shown is hidden 5 seconds after the first finish through
				// hideSplashAfterDelay.
				if(progBar_bg_shouldShow){
					if(progBar_bg_shown){
						hideSplashAfterDelay(progBar_bg_Layout);
					}
				}
				progBar.setVisibility(View.GONE);
				// Clearing this flag limits useSpinnerOnFirstVisit to the first load;
				// showNativeSpinner is unaffected.
				progBar_shown = false;

				// Back state is refreshed again after the load, since the history changes once the
				// page commits.
				appObj.updateBackViewController(mWebView.canGoBack(),tabId);

				try{
					if(toolBarObj!=null && toolBarObj instanceof ToolBarInterface){
						toolBarObj.updateBackButton(view.canGoBack());
						toolBarObj.updateReloadBackButton(view.canGoBack());
					}

					if(webviewDelegateInterface != null){
						webviewDelegateInterface.onPageFinished(view, url, WebViewActivity.this, appObj);

					}
				}catch(Exception e){
					Log.e("WebViewActivity-OnPageStarted", "Exception - " + e.toString());
					e.printStackTrace();
				}
			}

			Log.d("webviewactivity ", " onResume - " + tabId + "  loadSUrl : " + subUrl );
			// Runs for modal instances too: a URL queued by setSubUrl during the load is loaded
			// now, and isPageLoading is cleared only afterwards, so later setSubUrl calls load
			// directly.
			loadSUbUrl();
			isPageLoading = false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.e("onReceivedError", "errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
			// On an error the splash is hidden at once instead of after the delay used on a normal
			// finish.
			if(progBar_bg_shouldShow){
				if(progBar_bg_shown){
					progBar_bg_Layout.setVisibility(View.GONE);
				}
			}
			appObj.updateBackViewController(mWebView.canGoBack(),tabId);

			try{
				if(toolBarObj!=null && toolBarObj instanceof ToolBarInterface){
					toolBarObj.updateBackButton(view.canGoBack());
					toolBarObj.updateReloadBackButton(view.canGoBack());
				}

				// The delegate supplies the error page when set; otherwise a built-in page
				// replaces the content.
				if(webviewDelegateInterface != null){
					webviewDelegateInterface.onReceivedError(view, errorCode, description, failingUrl,WebViewActivity.this, appObj);
				}
				else{
					String html = "<html><body style='font-size:18px;font-family:Helvetica;'><br><br><br><br><center>";
					html += "Unable to load the content from the server. Please check you network connectivity and try again later.<br> Click ";
					html += "<a href=\"renvazo://reloadPage\">here</a> to reload the page</body></center></html>";
					view.loadData(html, "text/html", "UTF-8");
				}
			}catch(Exception e){
				Log.e("WebViewActivity-OnReceivedError", "Exception - " + e.toString());
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

			// The load is cancelled first; the dialog then names the certificate's issued-to
			// common name, or an empty string when no certificate or subject is present, and its
			// Retry button calls reloadPage.
			handler.cancel();
			SslCertificate sslCer = error.getCertificate();
			String issuedTo = (sslCer != null && sslCer.getIssuedTo() != null) ? sslCer.getIssuedTo().getCName() : "";
			String errorMsg = "The certificate for this server is invalid. You might be connecting to a server that" +
					" is pretending to be \"" + issuedTo + "\" which could put your confidential" +
					" information at risk.";            
			showAlertDialogForSSLError(errorMsg);
		}
	}

	public void checkAndCreateToolBar(){
		// Check whether the tab has a toolbar.
		try{
			// A tab gets a toolbar only when it has "topNav" and getToolBarObj returns an object;
			// a null result means building failed and is treated as no toolbar.
			if(tabJson.has("topNav")){
				hasToolBar = true;
				toolBarObj = getToolBarObj();
				if(toolBarObj == null)
					hasToolBar = false;
			}else{
				hasToolBar = false;
				Log.d("WebViewActivity-checkAndCreateToolBar", "tab doesnt have hasToolBar");
			}
		}catch(Exception e){
			Log.e("WebViewActivity-checkAndCreateToolBar", "Exception - " + e.toString());
		}

		if(!hasToolBar){
			// With no toolbar, its layout is hidden and the WebView is given a copy of its own
			// layout params plus a rule placing it directly below the top navigation bar.
			RelativeLayout toolBarLayout = (RelativeLayout) this.findViewById(R.id.toolbar);
			toolBarLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mWebView.getLayoutParams());
			p.addRule(RelativeLayout.BELOW,R.id.topnavigationbar);
			mWebView.setLayoutParams(p);

		}
		if(!showWebviewSpace){
			Log.d("WebViewActivity-checkAndCreateToolBar", "shouldnt show webviewspace. hiding it");
			// The spacer is only looked up in non-modal mode, hence the extra check before hiding
			// it.
			if(!isModalType){
				webViewSpacer.setVisibility(View.GONE);
			}
		}
	}

	public void checkAndSetDelegate(){
		try{
			if(tabJson.has("delegate")){
				String delegateClassName = tabJson.getString("delegate");

				// The class named in the tab's "delegate" key is built with its no-argument
				// constructor; class-not-found, constructor or cast failures are logged and leave
				// the delegate null, so the built-in handling stays in use.
				webviewDelegateInterface = (DelegateInterface) Class.forName(delegateClassName).newInstance();
				Log.e("WebViewActivity-checkAndSetDelegate", "Delegate of class set to " + delegateClassName);
				// Called once right after the delegate is built, with this activity passed in two
				// argument positions along with the application object.
				webviewDelegateInterface.showTabletAlertDialog(this, appObj,this);
			}
		}catch (JSONException e) {
			Log.e("WebViewActivity-checkAndSetDelegate", "JSONException - " + e.toString());
		}catch(Exception e){
			Log.e("WebViewActivity-checkAndSetDelegate", "Exception - " + e.toString());
		}
	}


	public ToolBarInterface getToolBarObj(){
		JSONObject toolBarJson;
		String toolBarType = null;
		String toolBarClassName = null;

		boolean createDefaultToolBar = true;

		try{
			// "topNav" and "title" are both required; a missing key throws JSONException and the
			// method returns null, which checkAndCreateToolBar reads as no toolbar.
			toolBarJson =tabJson.getJSONObject("topNav");
			String tabTitle =tabJson.getString("title");

			Log.d("WebViewActivity-getToolBarObj", "tab : " + tabTitle + " hasToolBar. " + toolBarJson.toString());

			if(toolBarJson.has("type")){
				toolBarType = toolBarJson.getString("type");
			}if(toolBarType == null){
				toolBarType = "default"; // << use default toolbar if the type of toolbar is not specified.
			}

			if(toolBarJson.has("toolBarClass")){
				toolBarClassName= toolBarJson.getString("toolBarClass");
				Log.d("ToolBar - checkAndCreate", "ToolBarClass " + toolBarClassName);
			}

			// A custom toolbar needs both type "custom" and a "toolBarClass"; the cast throws for
			// a class that is not a ToolBarInterface, so that case ends in the catch and returns
			// null rather than a default toolbar.
			if(toolBarType.equals("custom")){
				if(toolBarClassName != null){
					ToolBarInterface tbi = (ToolBarInterface) Class.forName(toolBarClassName).newInstance();
					if(tbi instanceof ToolBarInterface){
						tbi.createToolBar(toolBarJson,tabTitle, this,this,this);
						Log.d("ToolBar - checkAndCreate", "created a custom tool bar");
						return tbi;
					}
				}
			}

			// createDefaultToolBar is never changed from true, so every type other than a built
			// custom toolbar ends here with a DefaultToolBar.
			if(createDefaultToolBar){
				DefaultToolBar defaultToolBar = new DefaultToolBar();
				defaultToolBar.createToolBar(toolBarJson,tabTitle, this,this,this);
				Log.d("ToolBar - checkAndCreate", "created a default tool bar");
				return defaultToolBar;
			}
		}catch (JSONException e) {
			Log.e("ToolBar-checkAndCreate", "JSONException - " + e.toString());
		}catch(Exception e){
			Log.e("ToolBar-checkAndCreate", "Exception - " + e.toString());
		}
		return null;

	}

	public void checkAndSetStoreInfo(){
		try{
			JSONObject configDetailsJson = appObj.getConfigDetails();
			if(configDetailsJson.has("defaultqueryparams")){
				String defaultQueryParams = configDetailsJson.getString("defaultqueryparams");
				if(defaultQueryParams != null){
					if(homeUrl.indexOf("?") == -1){
						homeUrl += "?";
					}
					else{
						homeUrl += "&";
					}
					homeUrl += defaultQueryParams;
					Log.d("WebViewAcitivity-checkAndSetStoreInfo", "The home url is changed as :" + homeUrl);
				}
			}

		}catch(Exception e){
			Log.e("WebViewAcitivity-checkAndSetStoreInfo", "Exception - " + e.toString());
		}
	}

	public void loadUrlWithTimeStamp(){
		// When the app loads from a local path, the current time in milliseconds is appended as t,
		// e.g. ".../index.html?store=12" becomes ".../index.html?store=12&t=12345". homeUrl keeps
		// this value, so showHome and the reloadPage action reuse the same t.
		if(appObj.isShouldLoadFromLocalPath()){
			long currentTimeStamp = new Date().getTime();
			if(homeUrl.indexOf("?") == -1){
				homeUrl += "?t=";
			}
			else{
				homeUrl += "&t=";
			}
			homeUrl += currentTimeStamp;
			Log.e("WebViewAcitivity-loadUrlWithTimeStamp", "....................offline app. The home url is changed as : " + homeUrl);
		}else{
			Log.e("WebViewAcitivity-loadUrlWithTimeStamp", "....................Not offline app. The home url is not changed : " + homeUrl);
		}
		mWebView.loadUrl(homeUrl);
	}

	@Override
	public void onClick(View view){
		int viewId = view.getId();
		Log.d("WebViewActivity - Onclick","button clicked - " + viewId);
		// Literal ids 1 to 6 are compared before the layout ids, so views with those ids get these
		// actions.
		if(viewId == 1){
			goBack();
		}else if(viewId == 2){
			reloadPage();
		}else if(viewId == 3){
			// Id 3 goes back when there is history and reloads the page otherwise.
			if(mWebView.canGoBack())
				mWebView.goBack();
			else
				reloadPage();
		}else if(viewId == R.id.ToolBarImage || viewId == 4){
			showHome();
		}else if(viewId == 5){
			// Shopping bag button
			try{
				// Id 5 must be a ToolBarButtonView; getString throws on a missing "url" key rather
				// than returning null, so that case is logged by the catch, not by the else
				// branch.
				ToolBarButtonView tv = (ToolBarButtonView) view;
				String url = tv.getButtonDetailsJson().getString("url");
				if(url != null){
					mWebView.loadUrl(url);
				}
				else{
					Log.d("WebViewActivity-OnClick-ShoppingBag", "There is no url associated with this shopping bag button");
				}
			}
			catch(Exception e){
				Log.e("WebViewActivity-OnClick-Shoppingbag", "Exception -" + e.toString());
			}
		}else if(viewId == 6){
			// Scan button: nothing to do here.
		}else if(viewId == R.id.topnavigationbar_backid){
			goBack();
		}else if(viewId == R.id.topnavigationbar_homeid){
			showHome();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			// Loading is stopped before going back; the result is goBack's answer, true only when
			// the WebView moved back, and super.onKeyUp is not called for the back key.
			mWebView.stopLoading();
			handled = goBack();
			Log.e("webviewactivity - onKeyDown", "..............back clicked" + handled);
		} else {
			handled = super.onKeyUp(keyCode, event);
		}

		return handled;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("webviewactivity - onKeyDown", ".............. onKeyDown");
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_MENU) {		
			Log.e("webviewactivity - onKeyDown", "..............keycode menu clicked");
			try{
				// The menu key runs a page function only when the config has both keys and
				// androidMenuButton is "1" or "true"; the method returns false either way.
				if(appObj.getConfigDetails().has("androidMenuButton") && appObj.getConfigDetails().has("androidMenuButtonJSFunction")){
					String menuBtnValue = appObj.getConfigDetails().getString("androidMenuButton");
					String jsFunction = appObj.getConfigDetails().getString("androidMenuButtonJSFunction");
					if(jsFunction != null && (menuBtnValue.equals("1") || menuBtnValue.equalsIgnoreCase("true"))){
						Log.e("webviewactivity - onKeyDown", "..............keycode menu handled.... executing js function...." + jsFunction);
						executeJSFunction(jsFunction);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			} 
			Log.e("webviewactivity - onKeyDown", "..............keycode menu not handled....");
			handled = false;
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}


	/**
	 * This method is used to go to the previous page of webview.
	 */
	public boolean goBack(){
		// Returns true only when there was history to go back through; onKeyUp passes this on as
		// the key result.
		boolean retval = false;
		Log.d(" " ," .............. Can go back " +  mWebView.canGoBack());
		if (mWebView.canGoBack()){
			mWebView.goBack();
			retval = true;
		}
		return retval;
	}

	/**
	 * This method is used to go to the next page of webview.
	 */
	public void goForward(){
		if (mWebView.canGoForward()){
			mWebView.goForward();
		}
	}


	/**
	 * This method is used to reload the page in the webview. <br>
	 * If no page is loaded yet, the home url is loaded.
	 */
	public void reloadPage(){
		boolean reload = false;
		try{
			// With no page yet the home URL is loaded instead. java.net.URL's getHost returns an
			// empty string rather than null for file URLs, so any parseable URL is reloaded; one
			// it cannot parse throws and is only logged.
			if (mWebView.getUrl() != null){
				String urlString = mWebView.getUrl();
				URL url = new URL(urlString);
				if(url.getHost() != null ){
					reload = true;
				}
				if (reload){
					mWebView.reload();
				}
			}
			else{
				showHome();
			}
		}
		catch(Exception e){
			Log.e("WebViewActivity-reloadPage", "Exception - " + e.toString());
		}
	}

	public void stopWebViewLoading(){
		mWebView.stopLoading();
	}




	/**
	 * This method is used to load the home url in the webview.
	 */
	public void showHome(){
		mWebView.loadUrl(homeUrl);
	}

	public void checkAndPerformActions(JSONObject argumentsJson ){
		String actionName = "";
		try{
			Log.d("CheckAndPerformActions", "argumentsJson is :" + argumentsJson);

			int actionType;
			// Names are matched exactly and mapped to numbers for the switch below; "openscanner"
			// (1) and "scan" (6) both reach checkAndShowScanner.
			try{
				actionName = argumentsJson.getString("action");
				Log.d("CheckAndPerformActions", "actionName is :" + actionName);

				if (actionName.equals("openscanner")) {
					actionType = 1;
				} else if (actionName.equals("updatebag")) {
					actionType = 2;
				} else if (actionName.equals("doAction")) {
					actionType = 3;
				} else if(actionName.equals("setstoreinfo")){
					actionType = 4;
				} else if(actionName.equals("reloadPage")){
					actionType = 5;
				}else if(actionName.equals("scan")){
					actionType = 6;
				}else if(actionName.equals("updateBadge")){
					actionType = 7;
				}else if(actionName.equals("setlocale")){
					actionType = 8;
				}else if(actionName.equals("getcoords")){
					actionType = 9;
				}else if(actionName.equals("cangoback")){
					actionType = 10;
				}else if(actionName.equals("showNavbar")){
					actionType = 11;
				}else if(actionName.equals("hideNavbar")){
					actionType = 12;
				}else if(actionName.equals("getcatalog")){
					actionType = 13;
				}else if(actionName.equals("hascatalogupdates")){
					actionType = 14;
				}else if(actionName.equals("doHTTP")){
					actionType = 15;
				}else if(actionName.equals("openInMiniWebview")){
					actionType = 16;
				}else if(actionName.equals("loadMedia")){
					actionType = 17;
				}else if(actionName.equals("saveFile")){
					actionType = 18;
				}else if(actionName.equals("getFile")){
					actionType = 19;
				}else if(actionName.equals("sendMail")){
					actionType = 20;
				}else if(actionName.equals("getNetworkStatus")){
					actionType = 21;
				}else if(actionName.equals("deleteMedia")){
					actionType = 22;
				}else if(actionName.equals("getDeviceName")){
					actionType = 23;
				}else if(actionName.equals("getDeviceIp")){
					actionType = 24;
				}
				else if(actionName.equals("getProperties")){
					actionType = 25;
				}
				else if(actionName.equals("batchScanner")){
					actionType = 26;
				}
				else if(actionName.equals("hideTabbar")){
					actionType = 27;
				}else if(actionName.equals("showNwUnavailablePage")){
					actionType = 28;
				}else if(actionName.equals("hideInitialSplashImage")){
					actionType = 29;
				}else if(actionName.equals("getAppVersion")){
					actionType = 30;
				}else if(actionName.equals("scanrl")){
					actionType = 31;
				}else if(actionName.equals("getzip")){
					actionType = 32;
				}else if(actionName.equals("showModalView")){
					actionType = 33;
				}else if(actionName.equals("dismiss")){
					actionType = 34;
				}else if(actionName.equals("openMap")){
					Log.e("CheckAndPerformActions" , "_METHODTYPE_OPEN_MAP_STR_");
					actionType = 35;
				}else{
					Log.d("CheckAndPerformActions", " CheckAndPerformActions action handled actionName IS :"+actionName );
					throw new Exception("No action type found");
				}
			}catch(JSONException e){
				Log.e("CheckAndPerformActions", "Exception reading JSONObject : " + e.toString());
				return;
			}

			switch (actionType) {
			case 1:
				checkAndShowScanner(argumentsJson);
				break;
			case 2:
				try{
					// updatebag works only with a toolbar; a missing count sets the bag to "0",
					// and an optional url is loaded afterwards.
					if(toolBarObj != null){
						if(toolBarObj instanceof ToolBarInterface){
							String strCount;
							if(argumentsJson.has("count")){
								strCount = argumentsJson.getString("count");
								toolBarObj.updateShoppingBag(strCount);
							}
							else{
								Log.e("WebViewActivity-checkAndPerformActions", "updateBag has no count param");
								toolBarObj.updateShoppingBag("0");
							}

							if(argumentsJson.has("url")){
								String url = argumentsJson.getString("url");
								mWebView.loadUrl(url);
							}
							else{
								Log.e("WebViewActivity-checkAndPerformActions", "updateBag has no url param");
							}
						}
					}
				}catch(Exception e){
					Log.e("WebViewActivity-UpdateBag", "Exception - " + e.toString());
				}
				break;
			case 3:
				doActions(argumentsJson);		

				break;
			case 4:
				// setstoreinfo changes only the stored config; homeUrl is not rebuilt here, so the
				// new parameters take effect where checkAndSetStoreInfo next runs, in onCreate.
				try{
					String queryParams = argumentsJson.getString("defaultqueryparams");
					if(queryParams != null){
						JSONObject configDetailsJson = appObj.getConfigDetails();
						configDetailsJson.put("defaultqueryparams", queryParams);
						appObj.setConfigDetails(configDetailsJson);
					}
				}catch(Exception e){
					Log.e("WebViewActivity-checkAndPerformActions", "SetStoreInfo - Exception -" + e.toString());
				}
				break;
			case 5:
				// reloadPage loads homeUrl with all parameters appended during onCreate, not the
				// page currently shown.
				mWebView.loadUrl(homeUrl);
				break;
			case 6:
				checkAndShowScanner(argumentsJson);
				break;
			case 7:
				appObj.updateTabBadge(argumentsJson);
				break;
			case 8:
				appObj.setLocale(argumentsJson, appObj.getTabControllerActivity());
				break;
			case 9:
				Log.d("WebViewActivity-checkAndPerformActions", "getCoords - argumentsJson is :" + argumentsJson);
				appObj.getCoords(argumentsJson);
				break;
			case 10:
				canWebviewGoBack(argumentsJson);
				break;
			case 11:
				showHideNativeToolbar(true, argumentsJson);
				break;
			case 12:
				showHideNativeToolbar(false, argumentsJson);
				break;
			case 13:
				appObj.getCatalog(argumentsJson, this);
				break;
			case 14:	
				appObj.hasCatalog(argumentsJson, this);
				break;
			case 15:
				// functionCallback names this class's gotHttpResponse method, which sends the HTTP
				// result to the page's callback.
				argumentsJson.put("functionCallback", "gotHttpResponse");
				appObj.initiateHttpConnection(argumentsJson, this);
				break;
			case 16:
				openMiniWebView(argumentsJson);
				break;
			case 17:
				uploadImages(argumentsJson);
				break;
			case 18:

				appObj.saveFile(argumentsJson, this);
				break;
			case 19:
				appObj.getFile(argumentsJson, this);
				break;

			case 20:
				sendMail(argumentsJson);
				break;
			case 21:
				// getNetworkStatus replies only when a jscallback is given; responseCode is always
				// true, so an offline device gets {"responseCode":true,"isconnected":false}.
				if(argumentsJson.has("jscallback")){
					JSONObject networkJson= new JSONObject();
					networkJson.put("responseCode", true);
					if(appObj.isNetworkAvailable() ){
						Log.d("WebViewActivity-checkAndPerformActions", "_METHODTYPE_CHECK_NETWORK_ - isNetworkAvailable is :" + appObj.isNetworkAvailable());
						networkJson.put("isconnected", true);
					}else{
						Log.d("WebViewActivity-checkAndPerformActions", "_METHODTYPE_CHECK_NETWORK_ - isNetworkAvailable is :" + appObj.isNetworkAvailable());
						networkJson.put("isconnected", false);
					}
					loadDataInJSFunction(argumentsJson.getString("jscallback"), networkJson.toString());
				}
				break;
			case 22:
				deleteFile(argumentsJson);
				break;
			case 23:
				getDeviceName(argumentsJson);
				break;
			case 24:
				getDeviceIP(argumentsJson);
				break;
			case 25:
				getProperties(argumentsJson);
				break;
			case 26:
				Log.e("WebViewActivity-checkAndPerformActions", "method tye batch scanner - argumentsJson is :" + argumentsJson);
				showBatchScanner(argumentsJson);
				break;

			case 27:
				Log.e("WebViewActivity-checkAndPerformActions", "hide tab bar -");
				showHideTabbar(argumentsJson);
				break;
			case 28:
				Log.e("WebViewActivity-checkAndPerformActions", "method type network unavailable page");
				showNetworkUnavailablePage(argumentsJson);
				break;
			case 29:
				Log.e("WebViewActivity-checkAndPerformActions", "hide initial splash image");
				hideInitialSplashImage(argumentsJson);
				break;
			case 30:	
				Log.e("WebViewActivity-checkAndPerformActions", "get application version");
				findApplicationVersion(argumentsJson);
				break;
			case 31:	
				Log.e("WebViewActivity-checkAndPerformActions", "scan red laser");
				startScanRedLaser(argumentsJson);
				break;
			case 32:	
				Log.d("WebViewActivity-checkAndPerformActions", "getCoordszip - argumentsJson is :" + argumentsJson);
				appObj.getCoordsZip(argumentsJson);
				break;
			case 33:	
				Log.d("WebViewActivity-checkAndPerformActions", "showmodelview - argumentsJson is :" + argumentsJson);
				showModelView(argumentsJson);
				break;
			case 34:	
				Log.d("WebViewActivity-checkAndPerformActions", "dismiss - argumentsJson is :" + argumentsJson);
				if(argumentsJson.has("reloadParent")){
					// The dismiss action records reloadParent, shows the tab bar again, marks the
					// startup modal as loaded and finishes; the opener then gets request code 4 in
					// onActivityResult and reloads the stored home URL.
					isReloadParent = argumentsJson.getBoolean("reloadParent");
					Log.d("WebViewActivity-checkAndPerformActions", "dismiss - isReloadParent is :" + isReloadParent);
				}

				appObj.getTabControllerActivity().showTabbar();
				appObj.getAppDataStore().put("isStartUpModelLoaded", true);
				finish();
				break;
			case 35:	
				Log.d("WebViewActivity-checkAndPerformActions", "opentab - argumentsJson is :" + argumentsJson);
				openMap(argumentsJson);
				break;
			default:
				Log.e( "WebViewActivity - checkAndPerformActions","The given action is invalid :" + actionName);
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}	
	}


	public void canWebviewGoBack(JSONObject argumentsJson){
		try{

			// Default callback name used when the page gives no jscallback; with "cb" and no
			// history the WebView runs "javascript:cb({"cangoback":false})".
			String jsfunction = "callBackFromNativeAppForCanGoback";
			if(argumentsJson.has("jscallback")){
				jsfunction = argumentsJson.getString("jscallback");
			}

			JSONObject resultJson= new JSONObject();
			resultJson.put("cangoback", mWebView.canGoBack());

			String toLoad = "javascript:" + jsfunction + "(" + resultJson.toString() +")";
			Log.d("WebViewActivity-canWebviewGoBack", "URL : " + toLoad);

			mWebView.loadUrl(toLoad);

		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public void showHideNativeToolbar(boolean show , JSONObject argumentsJson){
		try{
			Log.e("WebViewActivity - showHideNativeToolbar", "showHideNativeToolbar : " + show);

			// Shows or hides the top navigation bar; an optional "url" is loaded afterwards in
			// either case.
			if(show){
				((RelativeLayout)findViewById(R.id.topnavigationbar)).setVisibility(View.VISIBLE);
			}else{
				((RelativeLayout)findViewById(R.id.topnavigationbar)).setVisibility(View.GONE);
			}
			if(argumentsJson.has("url")){
				String urlToLoad = argumentsJson.getString("url");
				loadUrl(urlToLoad);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}



	public void showAlertDialog(String msgToShow){
		// Skipped while the activity is finishing; the OK button has no action beyond the dialog
		// closing itself.
		if(!isFinishing()){
			AlertDialog alert = new AlertDialog.Builder(this).create();

			alert.setTitle("Updatebag");
			alert.setMessage(msgToShow);
			alert.setCanceledOnTouchOutside(false);
			alert.setButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			alert.show();
		}

	}

	public void showAlertDialogForSSLError(String msgToShow){
		AlertDialog alert = new AlertDialog.Builder(this).create();

		alert.setMessage(msgToShow);
		alert.setCanceledOnTouchOutside(false);
		// Retry calls reloadPage, which reloads the current URL or loads the home URL when the
		// WebView has none.
		alert.setButton("Retry",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				reloadPage();
			}
		});
		alert.show();
	}


	public void doActions(JSONObject argumentsJson){
		int actionType;
		String url = null;
		try{
			// The action type arrives as a string; a non-numeric value throws
			// NumberFormatException, handled by the generic catch below.
			actionType = Integer.parseInt(argumentsJson.getString("actiontype"));

			// One ACTION_VIEW intent is made up front and passed to the parser helpers for
			// browser, email, SMS, call and other actions.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Log.d("doActions", "doActions"+actionType);
			switch (actionType) {

			case 50:
				Log.d("webviewactivity - doActions", "Action type none");
				break;
			case 51:
				Log.d("webviewactivity - doActions", "load in webview");
				try{
					if(argumentsJson.has("url")){
						url = argumentsJson.getString("url");
						Log.d("webviewactivity - doActions", "argumentsJson has url is :" + url);
					}
					if (argumentsJson.has("tabId")){

						String tabId = argumentsJson.getString("tabId");
						String defaultTabId = appObj.getConfigDetails().getString("defaultTabId");
						
						// A target tab equal to the config's defaultTabId loads the url here; any
						// other tab id is handed to the parser's openInWebView.
						if(tabId.equals(defaultTabId)){
							
							if(url != null){
								mWebView.loadUrl(url);
							}
								
						}else{
							schemeParser.openInWebView(argumentsJson,this,false,false);
						}				

					}else{					
						Log.d("webviewactivity - doActions", "load url in webview is before replace is :" + url);
						url = url.replaceAll("<bundlePath>","file:///android_asset");
						Log.d("webviewactivity - doActions", "load url in webview is:" + url);
						if(url.startsWith("file:///android_asset") && (url.contains("#") || url.contains("?"))){
							int idx = url.indexOf('?');
							if(idx == -1) 
								idx = url.indexOf('#');
							String tempUrl = url.substring(0,idx);
							if(idx + 1 < url.length()){
								assetFilePathUrlQueryParams = url.substring(idx + 1);
								assetFilePathUrl = tempUrl;
							}
							url = tempUrl;
						}							
						mWebView.loadUrl(url);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 52:
				schemeParser.openInAndroidBrowser(argumentsJson,intent ,this,false,false);
				break;
			case 53:
				appObj.switchTabFor(appObj.getScanTabId());
				break;
			case 54:
				schemeParser.openEmail(argumentsJson,intent,this,false,false);
				break;
			case 55:
				schemeParser.openSMS(argumentsJson,intent,this,false,false);
				break;
			case 56:
				schemeParser.makeCall(argumentsJson,intent,this,false,false);
				break;
			case 57:
				schemeParser.showAlert(argumentsJson,this,false,false);
				break;   
			case 58:
				schemeParser.otherActions(argumentsJson,intent,this,false,false);
				break;  
			case 59:				
				loadUrlInAnotherTab(argumentsJson);
				break;
			case 60:
				Log.d("doAction " ,"assetFilePathUrlQueryParams " + assetFilePathUrlQueryParams + "assetFilePathUrl");
				// The saved params are passed in single quotes and then cleared; with nothing
				// saved, string concatenation makes the page receive the text 'null'.
				if(argumentsJson.has("jscallback")){
					String jscallback = argumentsJson.getString("jscallback");
					Log.d("_ACTIONTYPE_SET_SAVED_DATA_ " ," jscallback " + jscallback);
					mWebView.loadUrl("javascript:" + jscallback + "('" + assetFilePathUrlQueryParams + "');");
					assetFilePathUrlQueryParams = null;
					assetFilePathUrl = null;
				}
				break;
			default:
				Log.e("webviewactivity - doActions", "The given actionType : " + actionType + " is invalid");
			}
		}
		catch (JSONException e) 
		{
			Log.e("webviewactivity - doActions", "Exception reading JSONObject : " + e.toString());
		}
		catch(Exception e){
			Log.e("webviewactivity - doActions", "Exception : " + e.toString());
		} 
	}


	public void setLogoImage(int id){
		ImageView imageView = (ImageView) this.findViewById(R.id.ToolBarImage);
		imageView.setImageResource(id);
	}

	/**
	 * Method to get the complete JSONObject from which a view's url is getting loaded.
	 * @return tabJson
	 */
	public JSONObject getTabJson() {
		return tabJson;
	}
	public String getHomeUrl() {
		return homeUrl;
	}

	public void loadUrl(String url){
		mWebView.loadUrl(url);
	}


	private class newWebChromeViewClient extends WebChromeClient {

		/**
		 * Becomes true once the history clearing below has taken effect for the first page, so
		 * later completions leave history alone.
		 */
		public boolean firstclear = false;
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Page console messages are copied to the log and then passed to the default handling.
			String message = consoleMessage.message();
			Log.d("newWebChromeViewClient", message);
			return super.onConsoleMessage(consoleMessage);
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) { 
			// Runs only when a load reaches 100 percent. With several history entries it clears
			// them at once; with one it clears and compares the only item's URL in copies taken
			// before and after, and marks the clearing done only when they differ, otherwise
			// trying again at the next completed load.
			if(newProgress == 100 && !firstclear){
				WebBackForwardList list = view.copyBackForwardList();
				if(list.getSize() == 1){
					view.clearHistory();
					WebBackForwardList list2 = view.copyBackForwardList();
					WebHistoryItem item1 = list.getItemAtIndex(0);
					WebHistoryItem item2 = list2.getItemAtIndex(0);
					if(!(item1.getUrl().equals(item2.getUrl())))
						firstclear = true;
				}else{
					view.clearHistory();
					firstclear = true;
				}
			}     
		}


		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			Log.d("WebViewActivity-onJsAlert" , "Received call");
			try{
				// The page URL's host is used as the dialog title; a URL that java.net.URL cannot
				// parse throws, and returning false then leaves the WebView's default dialog.
				URL netURL = new URL(url);
				String domain = netURL.getHost();
				if(!isFinishing()){
					AlertDialog alert = 
							new AlertDialog.Builder(WebViewActivity.this)
					.setTitle(domain)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setCancelable(false)
					.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
				// Returning true tells the WebView that this app shows the dialog and answers the
				// JsResult.
				return true;
			}catch(Exception ex){
				Log.e("WebViewActivity-webchromeclient-onJsAlert", "Exception : " + ex.toString());
				return false;
			}
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			Log.d("WebViewActivity-onJsConfirm" , "Received call");
			try{
				// Same pattern as onJsAlert, with OK confirming and Cancel cancelling the
				// JsResult.
				URL netURL = new URL(url);
				String domain = netURL.getHost();
				if(!isFinishing()){
					AlertDialog alert = 
							new AlertDialog.Builder(WebViewActivity.this)
					.setTitle(domain)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setNegativeButton(android.R.string.cancel, 
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					})
					.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
				return true;
			}catch(Exception e){
				Log.e("WebViewActivity-webchromeclient-onJsConfirm" , "Exception : " + e.toString());
				return false;
			}
		}


		/** 
		 * Displays a JavaScript prompt dialog.
		 */
		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
			Log.d("WebViewActivity-onJsPrompt" , "Received call");
			try{
				URL netURL = new URL(url);
				String domain = netURL.getHost();

				LayoutInflater factory = LayoutInflater.from(WebViewActivity.this);
				// The prompt view shows the page's message and starts the input field at the
				// default value.
				final View v = factory.inflate(R.layout.js_prompt_dialog, (ViewGroup) WebViewActivity.this.findViewById(R.id.js_prompt));
				((TextView)v.findViewById(R.id.js_prompt_text)).setText(message);
				((EditText)v.findViewById(R.id.js_prompt_input_field)).setText(defaultValue);

				if(!isFinishing()){
					AlertDialog alert = new AlertDialog.Builder(WebViewActivity.this)
					.setTitle(domain)
					.setView(v)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int whichButton) {
							// The field is read when OK is pressed, so edits made in the dialog
							// reach the page through confirm.
							String value = ((EditText)v.findViewById(R.id.js_prompt_input_field)).getText().toString();
							result.confirm(value);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							result.cancel();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						// The back key cancels the dialog, which also cancels the JsResult.
						public void onCancel(DialogInterface dialog) {
							result.cancel();
						}
					})
					.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
				return true;
			}catch(Exception e){
				Log.e("WebViewActivity-webchromeclient-onJsPrompt" , "Exception : " + e.toString());
				return false;
			}
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) 
		{
			Log.d("WebViewActivity-onGeolocationPermissions" , "Received call : " + origin); 
			// Every origin is allowed location access, with retain false, so the grant is not
			// remembered between prompts.
			callback.invoke(origin, true, false);
		}
	}

	public boolean isTabletDevice() {
		boolean xlarge = false;
		// Below API 11 this always returns false; above it, isLayoutSizeAtLeast is called through
		// reflection and any failure also leaves false.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){

			// test screen size, use reflection because isLayoutSizeAtLeast is only available since 11
			Configuration con = getResources().getConfiguration();

			try {
				Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				Boolean layoutSizeAtLeast = (Boolean) mIsLayoutSizeAtLeast.invoke(con, 0x00000004); // Configuration.SCREENLAYOUT_SIZE_XLARGE

				xlarge = layoutSizeAtLeast;
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		return xlarge;
	}

	public void getDeviceIP(JSONObject argumentsJson){
		Log.e("WebviewActivity - getDeviceIP" ,"getDeviceIP");
		try {
			
			String ipAddr = null;
		    // Walks every address of every interface; each non-loopback one overwrites ipAddr, so
		    // the last in enumeration order wins and may be IPv4 or IPv6.
		    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
		        NetworkInterface intf = en.nextElement();
		        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
		                InetAddress inetAddress = enumIpAddr.nextElement();

		                if (!inetAddress.isLoopbackAddress()) {
		                	
		                	
		                	ipAddr = inetAddress.getHostAddress().toString();
		                	Log.e("WebviewActivity - getDeviceIP" ,"getDeviceIP---is" + inetAddress.getHostAddress().toString());
		               	 	
		                }
		            }
		    	}
			
			// Replies only when a jscallback is given; deviceIp is null and responseCode false
			// when no non-loopback address exists.
			if(argumentsJson.has("jscallback")){
				JSONObject jsonToRet = new JSONObject();
				
				jsonToRet.put("deviceIp", ipAddr);
				if(ipAddr != null){
				
					Log.e("WebviewActivity - getDeviceIP" ,"ipAddr---is" + ipAddr);
					jsonToRet.put("responseCode",true);
				}else{
					
					Log.e("WebviewActivity - getDeviceIP" ,"ipAddr---is" + ipAddr);
					jsonToRet.put("responseCode",false);
				}
				loadDataInJSFunction(argumentsJson.getString("jscallback"), jsonToRet.toString());

			}
		   	} catch (Exception ex) {
		   		Log.e("IP Address", ex.toString());
		   		ex.printStackTrace();
		   	}
	}
	public void getDeviceName(JSONObject argumentsJson) {
		try{
			Log.d("WebviewActivity - getDeviceName", "argumentsJson is:" + argumentsJson);

			String model = Build.MODEL;
			// Build.MODEL is sent as deviceName only when a jscallback is given.
			if(argumentsJson.has("jscallback") && model!=null){
				JSONObject jsonToRet = new JSONObject();
				jsonToRet.put("responseCode", true);
				jsonToRet.put("deviceName", model);
				loadDataInJSFunction(argumentsJson.getString("jscallback"), jsonToRet.toString());

			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void deleteFile(JSONObject argumentsJson){
		try{
			boolean success = false;
			Log.d("WebviewActivity - deleteFile","deleteFile");

			if(argumentsJson.has("fileName")){
				// fileName is a comma-separated list resolved against the saved-files directory;
				// each file is deleted only if isWithinDir accepts it.
				String savedDir = appObj.getTabControllerActivity().getLoadLocalObj().getAppDirSavedFilesPath();
				String[] fileArray  = argumentsJson.getString("fileName").split(",");
				for(int i=0; i<fileArray.length;i++){		
					File file = new File(savedDir, fileArray[i]);
					// success is overwritten for each name, so the callback reports the result of
					// the last name only; without a fileName it reports false.
					success = ReadWriteToFileTask.isWithinDir(savedDir, file) && file.delete();
					if(success){
						Log.d("WebviewActivity - deleteFile","file deleted");
					}else{
						Log.d("WebviewActivity - deleteFile","file not deleted");
					}
				}

			}
			if(argumentsJson.has("jscallback")){
				JSONObject jsonToRet = new JSONObject();
				jsonToRet.put("responseCode",success);
				loadDataInJSFunction(argumentsJson.getString("jscallback"), jsonToRet.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public WebView getWebView() {
		return mWebView;
	}


	/**
	 * Simple call the run a code in javascript.
	 * @param jscode the JS code to run. 
	 */
	public void runJS(String jscode) {
		// Runs the given code in the current page through a javascript: URL.
		String url = "javascript:" + jscode;
		mWebView.loadUrl(url);
		Log.d("runJS", "url: " + url);
	}


	public  void loadDataInJSFunction(String jsFunctionName, String resultStr){
		Log.d("WebviewActivity - loadDataInJSFunction", "in loadDataInJSFunction");
		Log.d("WebviewActivity - loadDataInJSFunction", "in loadDataInJSFunction - jsFunctionName is:" + jsFunctionName);
		Log.d("WebviewActivity - loadDataInJSFunction", "in loadDataInJSFunction - resultStr is:" + resultStr);
		// resultStr is inserted as raw script, so JSON text becomes an object literal argument:
		// "cb" with {"responseCode":true} runs "javascript:cb({"responseCode":true})".
		String toLoad = "javascript:" + jsFunctionName + "(" + resultStr + ")";
		mWebView.loadUrl(toLoad);
	}

	public  void executeJSFunction(String jsFunctionName){
		String toLoad = "javascript:" + jsFunctionName + "()";
		mWebView.loadUrl(toLoad);
	}

	public  void openMiniWebView(JSONObject argumentsJson){
		try{
			if(argumentsJson.has("url")){
				// Only the URL is passed to MiniWebViewActivity; its result comes back under
				// request code 1.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.setClassName(this,MiniWebViewActivity.class.getName());
				Bundle bundle = new Bundle();
				bundle.putString("URL", argumentsJson.getString("url"));
				intent.putExtra("viewDetails", bundle);
				Log.d("WebviewActivity - openMiniWebView", "Redirecting to mini webview activity");
				startActivityForResult(intent, _INTENT_MINI_WEBVIEW_REQUESTCODE_);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try{
            Log.d("ScanIntroActivity - onActivityResult", "!!! in onActivityResult !!!!");

            // Request code 1 is shared by openMiniWebView and checkAndShowScanner. A result other
            // than cancelled reads the type 2 tab config, takes scanResultType or 0, and hands the
            // app's stored scanned result and image to handleScannedData.
            if(requestCode==_INTENT_MINI_WEBVIEW_REQUESTCODE_ && resultCode!=Activity.RESULT_CANCELED){
            	Log.d("WebViewActivity-onActivityResult", "Request code - " + requestCode + " . Result Code : " + resultCode);

                JSONObject scanJson = findTabDetails(2);

                JSONObject tabDataObject = scanJson.getJSONObject("data");
                
                int scanResultType = 0;
                if(tabDataObject.has("scanResultType")){
                    scanResultType = tabDataObject.getInt("scanResultType");
                }

                Log.d("ScanIntroActivity - onActivityResult", "!!!calling handlescanneddata of app obj !!!!");
                appObj.handleScannedData(appObj.getScannedRawResult(), appObj.getScannedImage(), scanResultType,tabDataObject , this);

                appObj.setOnActivityResult(true);

            }else if(requestCode == _INTENT_UPLOADIMAGES_REQUESTCODE_){

            	Log.d("WebViewActivity-onActivityResult", "Request code - " + requestCode + " . Result Code : " + resultCode);
            	// The flag is set for every media-picker result, even cancelled ones.
            	appObj.setOnActivityResult(true);
            	if (resultCode == Activity.RESULT_OK)
                {
            		if(data != null){
            			Uri _uri = data.getData();
            			if (_uri != null)
            			{
            				// The user has picked an image.
            				Cursor cursor = getContentResolver().query(_uri, new String[] { android.provider.MediaStore.Images.ImageColumns.DATA }, null, null, null);
            				String imageFilePath = null;
            				try {
            					if (cursor.moveToFirst()) {
            						imageFilePath = cursor.getString(0);
            					}
            				} finally {
            					cursor.close();
            				}
            				Log.d("WebViewActivity-onActivityResult", "user image picked : " + imageFilePath);

            				JSONObject jsonToRet = new JSONObject();
            				jsonToRet.put("responseCode", imageFilePath != null);
            				jsonToRet.put("fileName", imageFilePath);

            				// The callback name comes from the arguments saved by uploadImages.
            				loadDataInJSFunction(loadImagesJson.getString("jscallback"), jsonToRet.toString());

            			}
            		}
                }
            }else if(requestCode == _INTENT_SCAN_RL_REQUESTCODE_){
                if (resultCode == Activity.RESULT_OK){

                    Log.d("WebViewActivity-onActivityResult", "Request code - " + requestCode + " . Result Code : " + resultCode);
                    Log.d("WebViewActivity-onActivityResult", "!!!!!!!! REDLASER !!!!!!!!!");
                    // Only the first barcode is used, with the type 7 tab config; when offline,
                    // the delegate, if set, shows its network-unavailable page instead.
                    ArrayList<BarcodeResult> barcodes = data.getParcelableArrayListExtra("com.ebay.redlasersdk.results");
                    if(appObj.isNetworkAvailable()){
                        if(barcodes != null && barcodes.size()>0) {

                            Log.d("ScanIntroActivity-onActivityResult", "!!!!!!!!!" + barcodes.toString() + " :: " + barcodes.size());
                            Log.d("ScanIntroActivity - onActivityResult", "!!!calling handleScannedDataRedLaser of app obj !!!!");


                            BarcodeResult resultObj = barcodes.get(0);
                            String barcodeResult = resultObj.barcodeString;
                            Log.d("ScanIntroActivity - onActivityResult", barcodeResult + " :: " + resultObj.getBarcodeType());

                     		JSONObject scanJSON = appObj.getTabConfigFromType(7);
                            Log.d("ScanIntroActivity - onActivityResult", "scanJSON is : " + scanJSON);
                            
                     		JSONObject tabDataObject = scanJSON.getJSONObject("data");
                     		
                     		int scanResultType = 0;
                            if(tabDataObject.has("scanResultType")){
                                scanResultType = tabDataObject.getInt("scanResultType");
                            }
            				appObj.handleScannedDataRedLaser(resultObj,appObj.getScannedImage(), scanResultType, tabDataObject, this);

                        }else{
                            Log.d("ScanIntroActivity-onActivityResult", "REDLASER !!!!!!!!!!!!! NO BARCODES : ");
                        }
                    }else{
                    	if(webviewDelegateInterface != null){
                    		webviewDelegateInterface.showNetworkUnavailablePage(mWebView);
                    	}
                    }
                }
            }else if(requestCode == _INTENT_SHOW_MODEL_REQUESTCODE_){
            	Log.d("ScanIntroActivity-onActivityResult", "SHOW_MODEL loading home url : ");
            	Log.d("ScanIntroActivity-onActivityResult", "SHOW_MODEL isReloadParent is : " + isReloadParent);
                // Any return from the modal view, whatever its result code, replaces homeUrl with
                // the stored copy and loads it, dropping parameters this instance appended
                // earlier.
                homeUrl = appObj.getAppDataStore().getString("homeUrl");
                mWebView.loadUrl(homeUrl);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

	public void uploadImages(JSONObject argumentsJson){
		// The arguments are kept for onActivityResult; the chooser accepts any type, narrowed to
		// images and videos by EXTRA_MIME_TYPES.
		loadImagesJson = argumentsJson;
		Intent mediaChooser = new Intent(Intent.ACTION_GET_CONTENT);
		mediaChooser.setType("*/*");
		mediaChooser.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "image/*", "video/*" });
		startActivityForResult(mediaChooser, _INTENT_UPLOADIMAGES_REQUESTCODE_);
	}

	public void sendMail(JSONObject argumentsJson){
		String subject = null;
		String message  = null;
		ArrayList<String> imageArray = new ArrayList<String>();
		ArrayList<String> videoArray = new ArrayList<String>();
		ArrayList<Uri> uris = new ArrayList<Uri>();
		try{
			if(argumentsJson.has("subject")){
				subject = argumentsJson.getString("subject");
				Log.e("WebViewActivity - openEmail", "subject is:" + subject);
			}
			if(argumentsJson.has("body")){
				message = argumentsJson.getString("body");
				Log.e("WebViewActivity - openEmail", "body is:" + message);
			}
			int i;
			if(argumentsJson.has("attachments")){

				String attachments = argumentsJson.getString("attachments");
				Log.e("WebViewActivity - openEmail", "attachments is:" + attachments);
				// Attachments are a comma-separated list classified by the text after the last
				// '.'; png, jpg, tif, gif and jpeg count as images and anything else, including a
				// name without a '.', goes to the video list.
				String[] attachmentsArray = attachments.split(",");
				for(i=0; i<attachmentsArray.length;i++){
					String ext = attachmentsArray[i].substring((attachmentsArray[i].lastIndexOf(".")+1));
					if(ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("tif")
							|| ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("jpeg")){
						Log.e("WebViewActivity - openEmail", "image added - " + attachmentsArray[i]);
						imageArray.add(attachmentsArray[i]);
					}
					else {
						Log.e("WebViewActivity - openEmail", "video added - " + attachmentsArray[i]);
						videoArray.add(attachmentsArray[i]);
					}
				}
			}
			File imageFile;
			if(imageArray.size()>0){
				for(i=0; i<imageArray.size();i++){		
					Log.e("WebViewActivity - openEmail", "imageFile is:" + imageArray.get(i));
					imageFile = new File(imageArray.get(i));				
					// Only the file name is kept and placed under the content provider's
					// authority, so directory parts are dropped.
					Uri imageUri= Uri.parse("content://com.renvazo.catalog.CachedFileProvider/"+imageFile.getName());
					Log.v("WebViewActivity - openEmail", "imageUri is " + imageUri);
					uris.add(imageUri);
				}
			}

			File videoFile;
			if(videoArray.size()>0){
				for(i=0; i<videoArray.size();i++){		
					Log.e("WebViewActivity - openEmail", "videoFile is:" + videoArray.get(i));
					videoFile = new File(videoArray.get(i));
					// The existence check and stream only feed logging; the URI is added whether
					// or not the file exists.
					if(videoFile.exists()){
						Log.v("WebViewActivity - openEmail", "videoFile exists : ");
						FileInputStream fIn = new FileInputStream(videoFile);
						if(fIn != null){
							Log.v("WebViewActivity - openEmail", "videoFile inputStream: " + fIn );
						}
						fIn.close();

					}
					else {
						Log.v("WebViewActivity - openEmail", "videoFile doesnt exists : ");
					}
					Uri videoUri= Uri.parse("content://com.renvazo.catalog.CachedFileProvider/" + videoFile.getName());
					Log.v("WebViewActivity - openEmail", "videoUri is " + videoUri);
					uris.add(videoUri);				
				}
			}

			Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			// One MIME type is set for all attachments; subject and body stay null when not given.
			sendIntent.setType("image/jpeg");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT,message);
			sendIntent.putExtra(Intent.EXTRA_STREAM,uris);
			startActivity(Intent.createChooser(sendIntent,"Send mail"));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getProperties(JSONObject argumentsJson){
		try{
			String propertyName = null;
			if(argumentsJson.has("propertyName")){
				propertyName = argumentsJson.getString("propertyName");
			}
			if(propertyName!=null){
				// A string resource is tried first, then an integer. Strings come back under
				// "propertyValue" and integers under "responseValue", e.g. an integer resource of
				// 3 gives {"responseCode":true,"responseValue":3}. A missing jscallback throws
				// inside the try, so no reply is sent.
				int resourceId = this.getResources().getIdentifier(propertyName, "string", this.getPackageName());
				Log.e("WebViewActivity-getProperties", "resource id - string -  " + resourceId);
				JSONObject jsonToRet = new JSONObject();
				if(resourceId == 0){
					resourceId = this.getResources().getIdentifier(propertyName, "integer", this.getPackageName());
					Log.e("WebViewActivity-getProperties", "resource id - integer - " + resourceId);
					if(resourceId==0){
						jsonToRet.put("responseCode", false);
					}else{
						jsonToRet.put("responseCode", true);
						int resourceValue = this.getResources().getInteger(resourceId);
						jsonToRet.put("responseValue", resourceValue);
					}
					loadDataInJSFunction(argumentsJson.getString("jscallback"), jsonToRet.toString());
				}else{
					String resourceValue = this.getResources().getString(resourceId);
					jsonToRet.put("responseCode", true);
					jsonToRet.put("propertyValue", resourceValue);
					loadDataInJSFunction(argumentsJson.getString("jscallback"), jsonToRet.toString());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void gotHttpResponse(String jscallback,String result){
		Log.e("webviewactivity - gotHttpResponse", "response - " + jscallback + " :: " + result);
		// Named in functionCallback by the doHTTP action; the HTTP result is passed straight to
		// the page's callback.
		loadDataInJSFunction(jscallback, result);
	}

	public void checkAndShowScanner(JSONObject argumentsJson){
		try{
			Log.e( "Webviewactivity - checkAndShowScanner", "!!!!!!!!!!checkAndShowScanner");

			// Nothing happens when the config has no showTabBar key.
			if(appObj.getConfigDetails().has("showTabBar")){

				String showTabbar = appObj.getConfigDetails().getString("showTabBar");	
				// When the tab bar is hidden, ScanActivity is started directly with the type 2 tab
				// config; when it is shown, the scan tab is selected instead.
				if(!showTabbar.equals("1") && !showTabbar.equalsIgnoreCase("true")){
					Log.e("Webviewactivity - checkAndShowScanner", "!!!!!!!!show tab bar - FALSE" );
					JSONObject scanJson = findTabDetails(2);
					Log.e("Webviewactivity - checkAndShowScanner", "scanJson is :" + scanJson);

					if(scanJson!=null){
						Log.e("Webviewactivity - checkAndShowScanner", "scanJson is not null");
						String scanTabJsonString = scanJson.toString();
						String tabType = scanJson.getString("type");
						// The parsed number is discarded; a non-numeric type throws and is caught,
						// so no scanner starts.
						Integer.parseInt(tabType);
						JSONObject data = scanJson.getJSONObject("data");
						String homeUrl = null;
						if(data.has("url")){
							homeUrl = data.getString("url");
							Log.d("WebViewActivity -- checkAndShowScanner -- homeUrl", homeUrl);
						}

						Intent intentToStart  = new Intent();
						intentToStart.setClassName(this,ScanActivity.class.getName());
						Bundle bundleToStart = new Bundle();
						if(homeUrl!=null ){
							bundleToStart.putString("URL", homeUrl);
						}
						bundleToStart.putString("tabJson", scanTabJsonString);
						bundleToStart.putInt("themeType", 0);
						bundleToStart.putInt("scanActivityType", 1);
						bundleToStart.putInt("scanActivityCancelType", 2);
						// This tab's id is added to the page arguments, which go to the scanner as
						// batchScanArgs.
						argumentsJson.put("webviewTabId", tabId);						
						bundleToStart.putString("batchScanArgs", argumentsJson.toString());
						
						intentToStart.putExtra("viewDetails", bundleToStart);
						Log.e("Webviewactivity - checkAndShowScanner", "!!!!!!!!starting scanintro activity");
						// Request code 1 sends this result to the first branch of
						// onActivityResult, the same branch used for the mini WebView.
						startActivityForResult(intentToStart,1);
					}else{
						Log.e("Webviewactivity - checkAndShowScanner", "scanJson is  null");
					}

				}else{
					Log.e("Webviewactivity - checkAndShowScanner", "!!!!!!!!show tab bar - TRUE" );
					appObj.switchTabFor(appObj.getScanTabId());
				}
			}


		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void showBatchScanner(JSONObject argumentsJson){
		Log.e("webviewactivity - showBatchScanner" , "in showBatchScanner");
		JSONObject batchJson = findTabDetails(6);
		
		// A zipcode is stored in the app data store and persisted to appdatastore.json before, and
		// regardless of, whether a batch scanner tab exists.
		if(argumentsJson.has("zipcode")){
			try{
				String zipcode = argumentsJson.getString("zipcode");
				JSONObject appDataStore = appObj.getAppDataStore();
				appDataStore.put("zipcodeFromClient", zipcode);
				String path = this.getFilesDir().getPath() + "/" ;
				Utilities.writeToPersistentStore(appDataStore.toString(), path, "appdatastore.json");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		if(batchJson!=null){
			Log.e("webviewactivity - showBatchScanner" , "BatchScanner present - " + batchJson.toString());
			try{
				String tabJsonString = batchJson.toString();
				// The batch tab must have data.url; without it the catch logs and nothing starts.
				String homeUrl =batchJson.getJSONObject("data").getString("url");
				Intent intentToStart  = new Intent();
				intentToStart.setClassName(this,BatchScannerActivity.class.getName());
				Bundle bundleToStart = new Bundle();
				bundleToStart.putString("URL", homeUrl);
				bundleToStart.putString("tabJson", tabJsonString);
				bundleToStart.putInt("scanActivityType", 2);
				bundleToStart.putInt("scanActivityOrientationType", 1);
				argumentsJson.put("webviewTabId", tabId);

				bundleToStart.putString("batchScanArgs", argumentsJson.toString());
				intentToStart.putExtra("viewDetails", bundleToStart);
				// Request code 2 equals _INTENT_UPLOADIMAGES_REQUESTCODE_, so this result lands in
				// the media-picker branch of onActivityResult.
				startActivityForResult(intentToStart,2);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}else{
			Log.e("webviewactivity - showBatchScanner" , "no BatchScanner");
		}
	}


	public JSONObject findTabDetails(int tabTypeToFind){
		JSONObject tabFound = null;
		try{
			JSONArray tabs = appObj.findTabsBasedOnCurrentLocale();
			Log.e("webviewactivity - findTabDetails" , "findTabDetails tabs are :" + tabs);
			int tabTypeInt;
			// Tabs for the current locale are searched in order and the first whose "type" parses
			// to tabTypeToFind is returned; null when none matches, and an exception on any tab
			// also ends the search with null.
			if(tabs != null){
				for(int i = 0;i<tabs.length();i++){

					JSONObject tab = (JSONObject) tabs.get(i);
					Log.e("webviewactivity - findTabDetails" , "tabs are :" + tab);

					String tabType = tab.getString("type");
					tabTypeInt = Integer.parseInt(tabType);

					if(tabTypeInt == tabTypeToFind){
						Log.d("webviewactivity - findTabDetails" , "tabTypeInt equals to tabTypeToFind tab is :" + tab);
						tabFound = tab;
						Log.d("webviewactivity - findTabDetails", "if-block tabTypeInt :" + tabTypeInt + "tabTypeToFind :" + tabTypeToFind);
						return tabFound;

					}else{
						Log.d("webviewactivity - findTabDetails", "else - block tabTypeInt :" + tabTypeInt + "tabTypeToFind :" + tabTypeToFind);
						Log.d("webviewactivity - findTabDetails" , "tabTypeInt not equals to tabTypeToFind tab is :" + tab);
					}
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		return tabFound;
	}

	public String getCookieValue(String key){
		Log.e("Webviewactivity - getCookieValue", "getCookieValue - key " + key);
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies are those the CookieManager returns for homeUrl, with any parameters appended to
		// it.
		String cookies = cookieManager.getCookie(homeUrl);
		String LINE_SEPARATOR = ";";
		String cookieValue;
		Log.d("Webviewactivity-getScanDataUrl", "cookieHeader is:"+cookies);
		if(cookies == null){
			return null;
		}
		// The header is split on ';' and each part trimmed; the name before the first '=' must
		// equal the key exactly. "a=1; zip=123=x" with key "zip" returns "123=x".
		String[] cookieParts = Pattern.compile(LINE_SEPARATOR).split(cookies);
		Log.e("Webviewactivity-getScanDataUrl", "cookies header length: " + cookieParts.length);
		for(int i=0; i<cookieParts.length; i++){
			Log.e("Webviewactivity-getScanDataUrl", "cookies :" + cookieParts[i]);
			String cookiePart = cookieParts[i].trim();
			int eqIdx = cookiePart.indexOf('=');
			if(eqIdx != -1 && cookiePart.substring(0, eqIdx).trim().equals(key)){
				cookieValue = cookiePart.substring(eqIdx + 1);
				Log.e("Webviewactivity-getScanDataUrl", "cookies value for zipceode :" + cookieValue);
				return cookieValue;
			}

		}

		return null;
	}

	public void showHideTabbar(JSONObject argumentsJson){
		try{
			boolean hide = false;
			// The tab bar is hidden only for "1" or "true"; a missing key shows it, and any
			// exception is swallowed.
			if(argumentsJson.has("hide")){
				String shouldHide =argumentsJson.getString("hide");
				if(shouldHide.equals("1") || shouldHide.equalsIgnoreCase("true")){
					hide = true;
				}
			}
			appObj.getTabControllerActivity().showHideTabbar(hide);
		}catch (Exception e){
			
		}
	}

	public void showNetworkUnavailablePage(JSONObject jsonToRet){
		try{
			Log.e("Webviewactivity - showNetworkUnavailablePage", "showNetworkUnavailablePage");
			// Without a delegate this action does nothing.
			if(webviewDelegateInterface != null){
				webviewDelegateInterface.showNetworkUnavailablePage(mWebView);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public BitmapDrawable getSplashImageDrawable(){
		BitmapDrawable drawable = null;
		try{
			JSONObject imageMapper = appObj.getImageMapper();
			if(tabJson.has("splashIcons") && imageMapper != null ){
				JSONArray iconsArray =tabJson.getJSONArray("splashIcons");
				String imageNameLocal = null;
				// The first splash icon URL found in the image mapper wins; with no match, null is
				// passed to getDrawableImg.
				for(int j=0;j<iconsArray.length();j++){
					String imageUrl = iconsArray.getString(j);
					if(imageMapper.has(imageUrl)){
						imageNameLocal =imageMapper.getString(imageUrl);
						break;
					}
				}
				drawable = appObj.getDrawableImg(imageNameLocal);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return drawable;
	}
	public void hideSplashAfterDelay(final RelativeLayout rl){

		// Posted on the layout's own handler, so it runs on the UI thread 5 seconds after
		// onPageFinished.
		Runnable delayForWv = new Runnable() {
			@Override
			public void run() {
				Log.e("webviewacitivity - hideSplashAfterDelay",  "......... after delay");
				rl.setVisibility(View.GONE);
			}
		};
		rl.postDelayed(delayForWv, 5000); // delay in milli seconds;
	}

	public void hideInitialSplashImage(JSONObject obj){
		try{
			// The layout is null in modal mode; setting the latch keeps onPageStarted from showing
			// the splash again.
			if(progBar_bg_Layout!=null){
				Log.e("webviewacitivity - hideInitialSplashImage",  "......... hiding splash");
				progBar_bg_Layout.setVisibility(View.GONE);
				progBar_bg_shown = true;
			}

			if(obj!=null && obj.has("jscallback")){
				String jsFunctionName = obj.getString("jscallback");
				JSONObject toRet  = new JSONObject();
				toRet.put("responseCode",true);
				loadDataInJSFunction(jsFunctionName, toRet.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void findApplicationVersion(JSONObject obj){
		try{
			Log.e("Webviewactivity - findApplicationVersion",  "findApplicationVersion");
			// versionName and versionCode come from the package info for this app's own package.
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			String versionName = pInfo.versionName;
			int versionCode = pInfo.versionCode;
			if(obj !=null && obj.has("jscallback")){
				String jsFunctionName = obj.getString("jscallback");
				JSONObject toRet = new JSONObject();
				toRet.put("responseCode", true);
				toRet.put("versionName", versionName);
				toRet.put("versionCode", versionCode);
				Log.e("Webviewactivity - findApplicationVersion", "to return " +  toRet.toString());
				loadDataInJSFunction(jsFunctionName, toRet.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void startScanRedLaser(JSONObject obj){
		try{
			Log.e("Webviewactivity - startScanRedLaser",  "startScanRedLaser");
			// Starts the scanner activity; onActivityResult handles its result under
			// _INTENT_SCAN_RL_REQUESTCODE_.
			Intent scanIntent = new Intent(this, RLScannerActivity.class);
			startActivityForResult(scanIntent, _INTENT_SCAN_RL_REQUESTCODE_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void passToDelegateObject(Object jscallback, Object obj){
		Log.e("Webviewactivity - passToDelegateObject",  "passToDelegateObject - Object, Object");
		// Both overloads forward straight to the delegate, so they need one to be set.
		webviewDelegateInterface.passToDelegateObject(jscallback, obj);
	}
	
	public void passToDelegateObject(String jscallback, String obj){
		Log.e("Webviewactivity - passToDelegateObject",  "passToDelegateObject - String, String");
		webviewDelegateInterface.passToDelegateObject(jscallback, obj);
	}
	
	public void loadUrlInAnotherTab(JSONObject argumentsJson){
		Log.d("webviewactivity - loadUrlInAnotherTab", "in loadUrlInAnotherTab");
		String tabSting ;
		String url = null;
		try{
			if(argumentsJson.has("url")){
				Log.d("webviewactivity - loadUrlInAnotherTab", "argumentsJson has url is :" + url);
				url = argumentsJson.getString("url");
				if(url.contains("bundlePath")){
					url = url.substring(url.indexOf('/'),url.length());
					Log.d("webviewactivity - showModelView", "in showModelView - url is :" + url);
					url = "file:///android_asset"+ url;
				}
			}
			if (argumentsJson.has("tabId")){
				tabSting = argumentsJson.getString("tabId");
				JSONObject tabindexmapper = appObj.getTabIdIndexMapper();
				Log.d("webviewactivity - showModelView", "in showModelView - tabindexmapper is :" + tabindexmapper);
				// The tab id is mapped to its index. When that tab is showing, its activity's
				// setSubUrl loads the url now or after the current load; otherwise the url is put
				// on that tab's intent as NOTIFICATION_URL for its onResume, and the tab is
				// selected.
				int tabidx = tabindexmapper.getInt(tabSting);
				if(appObj.getTabHost().getCurrentTab() == tabidx){
					WebViewActivity wva = appObj.getWebviewObjectFromTabId(tabSting);
					wva.setSubUrl(url);
				}else{
					((Intent)appObj.getTabIndexIntentMapper().get(""+ tabidx)).putExtra("NOTIFICATION_URL", url);
					appObj.switchTabFor(tabidx);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void loadSUbUrl(){
		// Clearing after loading makes each queued URL load only once.
		if(subUrl!=null){
			mWebView.loadUrl(subUrl);
			subUrl = null;
		}
	}

	public void showModelView(JSONObject argumentsJson){
		Log.d("webviewactivity - showModelView", "in showModelView");
		try{
			if(argumentsJson.has("url")){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.setClassName(this,ShowModelViewActivity.class.getName());
				Bundle bundle = new Bundle();
				String url = argumentsJson.getString("url") ;
				Log.d("webviewactivity - showModelView", "in showModelView - url is :" + url);
				// Same rewrite as loadUrlInAnotherTab, but always applied: the part before the
				// first '/' is replaced by the asset root.
				url = url.substring(url.indexOf('/'),url.length());
				Log.d("webviewactivity - showModelView", "in showModelView - url is :" + url);
				url = "file:///android_asset"+ url;
				Log.d("webviewactivity - showModelView", "in showModelView - url after replace is :" + url);
				bundle.putString("URL", url);
				// The bundle carries isModalType true and no tabJson, the shape onCreate here
				// reads for modal mode; request code 4 triggers the home reload in
				// onActivityResult.
				bundle.putBoolean("isModalType", true);
				intent.putExtra("viewDetails", bundle);
				Log.d("WebviewActivity - openMiniWebView", "Redirecting to showModelView webview activity");
				startActivityForResult(intent, _INTENT_SHOW_MODEL_REQUESTCODE_);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	//Function to open new tab
	
	public void openNewTab(JSONObject argumentsJson){
		Log.d("WebViewActivity-openNewTab", "openNewTab - argumentsJson is :"+ argumentsJson);
		String tabSting ;
		String urlString=null;
		try{
			// Tab ids are matched against the config's full tab list, ignoring case, and the
			// matching index is passed with the url; a missing "url" throws and is caught.
			if(argumentsJson.has("tabId")){
				tabSting = argumentsJson.getString("tabId");
				urlString = argumentsJson.getString("url");
				Log.d("WebViewActivity-checkAndPerformActions", "openNewTab - tabSting is :" + tabSting +" and urlString is :"+urlString);
				JSONArray tabs = appObj.getConfigDetails().getJSONArray("tabs");

				if(tabs != null){
					for(int i = 0;i<tabs.length();i++){
						Log.d("WebViewActivity-openNewTab", "openNewTab - i is :" + i);

						Log.d("WebViewActivity-openNewTab", "openNewTab - tabSting is :" +( (JSONObject) tabs.get(i)).getString("id"));
						if(tabSting.equalsIgnoreCase(( (JSONObject) tabs.get(i)).getString("id"))){
							appObj.switchTabFor(i,urlString);
							break;
						}
					}
				}
			}						
		}catch(Exception e){
			e.printStackTrace();
		}	
	}

	@Override
	protected void onPause() {
		super.onPause();
	}	
	
	public void openMap(JSONObject argumentsJson){
		Log.d("WebViewActivity-openMap", "openMap - argumentsJson is :"+ argumentsJson);
		try{
			if(argumentsJson.has("daddr")){
				String daddr = argumentsJson.getString("daddr");
				if(daddr != null){
					StringBuilder sb =  new StringBuilder();
					sb.append("http://maps.google.com/maps?daddr=");
					sb.append(daddr);
					if(argumentsJson.has("saddr")){
						String saddr = argumentsJson.getString("saddr");
						sb.append("&saddr=");
						sb.append(saddr);
					}
					Log.d("WebViewActivity-openMap", "openMap - startActivity directionweburl is : " + sb.toString());
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(sb.toString()));
					intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
					startActivity(intent);
					sb.setLength(0);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public String getSubUrl() {
		return subUrl;
	}

	public void setSubUrl(String subUrl) {
		Log.d("WebViewActivity -- ", " SubUrl id " + tabId + " url "  + subUrl );

		// While a page is loading the URL is only stored, and onPageFinished loads it; a second
		// call during the same load replaces the first.
		if(!isPageLoading){
			mWebView.loadUrl(subUrl);
		}else{
			this.subUrl = subUrl;
		}

	}
	
	class JsObject {
		public void setNativeCallUrl(String url) {
			try{
				JSONObject argumentsJson = schemeParser.parseURLScheme(url);
				checkAndPerformActions(argumentsJson);
			}catch(Exception e){
				Log.e("", e.toString());
			}
		}
		
		@Override
		public String toString(){
			return WEBVIEW_JSINSTANCE;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState); 
		if (outState != null) {  
			// The WebView's back and forward state is written into the activity's bundle here and
			// read back in onRestoreInstanceState.
			mWebView.saveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);

		}
	}
}
