/*
 * Shows a checkout page in a WebView and hands its outcome back to the activity that started it.
 * onCreate reads client and request details from the launching intent, picks the endpoint, checks
 * connectivity and POSTs a form-encoded body. CheckoutWebViewClient then watches navigation and
 * calls finishWithResult, which returns ReturnType, ReturnVal and TransStatus with result code
 * 202. The client reads and writes this activity's package-private fields directly.
 */
package americanexpress.expresscheckoutlib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.apache.http.util.EncodingUtils;

public class AECNewActivity extends Activity {
    ProgressDialog progressDialog;
    protected WebView webView;
    private String clientName;
    private String clientId;
    private String requestId;
    private String continueUrl;
    private String requestParams;
    /**
     * Set by CheckoutWebViewClient before error and exit results so that only the first such
     * result is delivered; finishWithResult itself ignores it.
     */
    boolean resultDelivered = false;
    String returnValue;

    boolean debugMode;
    UrlQuerySanitizer querySanitizer;
    private String deviceInfo;


    private String TAG = AECNewActivity.class.getSimpleName();
    private String clientEnv;
    private final int resultCode = 202;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.chkpagelayot);
        progressDialog = new ProgressDialog(AECNewActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // Label and value pairs, such as DEVICE followed by Build.DEVICE, are joined into one
        // string that is sent in the request body as deviceModel.
        deviceInfo = "DEVICE" + android.os.Build.DEVICE + "BRAND" + android.os.Build.BRAND + "HOST" + android.os.Build.HOST + "TIME" + android.os.Build.TIME;


        // Without extras, continueUrl and requestParams are still null when the page is posted
        // below.
        final Bundle extras = getIntent().getExtras();
        debugMode = false;

        if (extras != null) {
            clientName = getIntent().getExtras().getString("clientName");
            clientId = getIntent().getExtras().getString("clientId");
            requestId = getIntent().getExtras().getString("requestId");
            clientEnv = getIntent().getExtras().getString("clientEnv");

            // clientEnv must be present, since equals is called on it. Any value besides these
            // three names selects the production endpoint, as ENV_PROD does.
            if(clientEnv.equals("ENV_QA")){
                continueUrl = "https://qa.checkout.example/sbexpresscheckout/continue";
            }else if(clientEnv.equals("ENV_PROD")){
                continueUrl = "https://www.checkout.example/expresscheckout/continue";
            }else if(clientEnv.equals("ENV_Sandbox")){
                continueUrl = "https://qa.checkout.example/expresscheckout/continue";

            }else{
                continueUrl = "https://www.checkout.example/expresscheckout/continue";

            }

            // clientName must be non-null too; only BrainTreeMerchant, matched exactly, adds a
            // client_key parameter.
            if (clientName.equals("BrainTreeMerchant")) {
                requestParams = "channel=mobile-native&sourceType=uiwebview&clientId=" +clientId+ "&client_key=CLIENT_KEY_PLACEHOLDER&requestId=" + requestId+"&deviceModel ="+deviceInfo;
            } else {
                requestParams = "channel=mobile-native&sourceType=uiwebview&clientId=" + clientId + "&requestId=" + requestId+"&deviceModel ="+deviceInfo;
            }


        }
        // Looked up before the connectivity check because finishWithResult hides webView and needs
        // it set.
        webView = (WebView)
                findViewById(ResourceIds.chkoutpage);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (!isConnected) {
            // Ends with TransStatus 1; the return skips WebView setup and the page load.
            finishWithResult("Error","Network not available",1);
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // debugMode is always false here, and this static setting covers every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(debugMode);
        webView.setEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new CheckoutWebViewClient(AECNewActivity.this));
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through WebView history and consumes the key. With no history it
                // finishes without setting a result and lets the event pass.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            finish();
                            break;
                    }
                }
                return false;
            }
        });

        webView.postUrl(continueUrl, EncodingUtils.getBytes(requestParams, "BASE64"));
    }
    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
    }
    /**
     * Checks null and isShowing first, so onPause and onPageFinished can call it whether or not
     * the dialog is up.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    final void finishWithResult(String returnType, final String returnVal, final
                                int transStatus) {
        // Hidden first, so if the class lookup fails the activity stays open with no page and no
        // result.
        webView.setVisibility(View.GONE);
        try {

            // The activity must be started for a result: getCallingActivity is null otherwise, and
            // getClassName would throw.
            Class<?> clazz = Class.forName(getCallingActivity().getClassName());
            Intent intent = new Intent(this, clazz);
            intent.putExtra("ReturnType", returnType);
            intent.putExtra("ReturnVal", returnVal);
            // The callers pass 1 for errors, exits and cancellations, and 2 when a value such as
            // authCode, enc_data, token or nonce is returned.
            intent.putExtra("TransStatus", transStatus);
            setResult(resultCode, intent);
            finish();

        } catch (ClassNotFoundException e) {
            // the calling activity's class could not be loaded; no result is set
        }
    }


}
