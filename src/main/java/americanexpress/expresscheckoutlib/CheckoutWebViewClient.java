/*
 * Decides, for each URL the checkout WebView starts or is asked to load, whether AECNewActivity
 * keeps browsing, hands a link to another app or finishes with a result. State is shared through
 * the activity's package-private fields: this client shows and dismisses progressDialog, hides
 * webView, and writes returnValue, querySanitizer and resultDelivered. onPageStarted catches an
 * action parameter of error or redirect. shouldOverrideUrlLoading matches URL substrings in a
 * fixed order, and onReceivedError turns a load failure into an Error result.
 */
package americanexpress.expresscheckoutlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CheckoutWebViewClient extends WebViewClient {
    /**
     * The only state this client keeps; every read and write goes through the activity's fields.
     */
    final AECNewActivity activity;

    CheckoutWebViewClient(AECNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shows the dialog only if the activity is not finishing and the dialog is not already up;
        // onPageFinished and the activity's onPause dismiss it.
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        Uri RetuurnUrl = Uri.parse(url);
        // The test runs on the whole URL, so a path containing action also passes. getValue then
        // gives null when there is no action parameter, and nothing further happens.
        if (RetuurnUrl.toString().contains("action")) {
            activity.querySanitizer = new UrlQuerySanitizer(url);
            activity.returnValue = activity.querySanitizer.getValue("action");
            // Case is ignored: ?action=Redirect finishes with ReturnType error, ReturnVal
            // Redirect, TransStatus 1. Any other action value is just stored in returnValue and
            // browsing goes on.
            if (activity.returnValue != null && (activity.returnValue.equalsIgnoreCase("error") || activity.returnValue.equalsIgnoreCase("redirect"))) {
                activity.webView.setVisibility(View.INVISIBLE);
                // Once true, a later error or redirect page no longer calls finishWithResult.
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("error", activity.returnValue, 1);
                }
            }
        }
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView v, String url) {
        // true tells the WebView not to load the URL because this method handled it. Only the
        // final else returns false and lets the WebView load it.
        boolean value = true;
        Uri RetuurnUrl = Uri.parse(url);
        // A URL containing this path is loaded through the activity's WebView by an explicit
        // loadUrl, and true is returned.
        if (RetuurnUrl.toString().contains("/myca/fuidfyp/us/action/fuidfyp")
                || Uri.parse(url).toString().contains("/myca/fuidfyp/us/action/fuidfyp")
                || Uri.parse(url).toString().contains("/myca/fuidfyp/us/action/fuidfyp")
                || Uri.parse(url).toString().contains("/myca/fuidfyp/us/action/fuidfyp")) {
            activity.webView.loadUrl(Uri.parse(url).toString());
        } else if (RetuurnUrl.toString().contains("/us/content/legal-disclosures/online-privacy-statement.html")
                || Uri.parse(url).toString().contains("/us/content/express-checkout/terms.html")
                || Uri.parse(url).toString().contains("/us/content/legal-disclosures/website-rules-and-regulations.html")
                || Uri.parse(url).toString().contains("/credit-card")) {
            // Privacy, terms and rules pages, and any URL containing /credit-card, are opened by
            // another app through ACTION_VIEW while the checkout page stays as it is.
            Intent npnViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(npnViewIntent);

        } else if (Uri.parse(url).toString().contains("/us/content/legal-disclosures/online-privacy-statement.html")
                || Uri.parse(url).toString().contains("/us/content/express-checkout/terms.html") || Uri.parse(url).toString().contains("/us/content/legal-disclosures/website-rules-and-regulations.html")
                || Uri.parse(url).toString().contains("/credit-card")) {
            Intent npnViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(npnViewIntent);

        } else if (Uri.parse(url).toString().contains("/us/content/legal-disclosures/online-privacy-statement.html") || Uri.parse(url).toString().contains("/us/content/express-checkout/terms.html")
                || Uri.parse(url).toString().contains("/us/content/legal-disclosures/website-rules-and-regulations.html") || Uri.parse(url).toString().contains("/credit-card")) {
            Intent npnViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(npnViewIntent);
        } else if (Uri.parse(url).toString().contains("/us/content/legal-disclosures/online-privacy-statement.html") || Uri.parse(url).toString().contains("/us/content/express-checkout/terms.html")
                || Uri.parse(url).toString().contains("/us/content/legal-disclosures/website-rules-and-regulations.html") || Uri.parse(url).toString().contains("/credit-card")) {
            Intent npnViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(npnViewIntent);


        } else {
            // From here the first matching substring wins, so order matters: a URL with both
            // authCode and token yields authCode. For ?authCode=abc, returnValue becomes abc and
            // finishWithResult(authCode, abc, 2) runs.
            if (Uri.parse(url).toString().contains("authCode")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("authCode");
                activity.webView.setVisibility(View.INVISIBLE);
                // Branches that return a parameter value like this one use TransStatus 2. They
                // neither check nor set resultDelivered, unlike the exit branches below.
                activity.finishWithResult("authCode", activity.returnValue, 2);
            } else if (Uri.parse(url).toString().contains("enc_data")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("enc_data");
                activity.webView.setVisibility(View.INVISIBLE);
                activity.finishWithResult("enc_data", activity.returnValue, 2);
            } else if (Uri.parse(url).toString().contains("/expresscheckout/mycaexit")) {
                // This branch, like the exit, exceptionID, logoncancel and /connect/mycaexit ones
                // after it, returns a fixed message with TransStatus 1 under the resultDelivered
                // guard. The value it stores in returnValue is not what the caller receives.
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("mycaexit");
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", "Checkout Cancelled", 1);
                }
            } else if (Uri.parse(url).toString().contains("exit")) {
                // Matches exit anywhere in the URL, including inside longer words or parameter
                // names.
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("exit");
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", "Checkout Cancelled", 1);
                }
            } else if (Uri.parse(url).toString().contains("exceptionID")) {
                // The caller gets only the fixed text Exception Handled, not the exceptionID
                // value.
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("exceptionID");
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", "Exception Handled", 1);
                }
            } else if (Uri.parse(url).toString().contains("/connect/logoncancel")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("/connect/logoncancel");
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", "Checkout Cancelled", 1);
                }
            } else if (Uri.parse(url).toString().contains("/connectcheckout/continue")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                // Here and for the paycheckout URL below, the whole URL rather than a parameter is
                // returned as ReturnVal.
                activity.returnValue = url;
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", activity.returnValue, 1);
                }
            } else if (Uri.parse(url).toString().contains("paycheckout://checkout.example")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = url;
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", activity.returnValue, 1);
                }
            } else if (Uri.parse(url).toString().contains("/connect/mycaexit")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("/connect/mycaexit");
                activity.webView.setVisibility(View.INVISIBLE);
                if (!activity.resultDelivered) {
                    activity.resultDelivered = true;
                    activity.finishWithResult("Exit", "Checkout Cancelled", 1);
                }


            } else if (Uri.parse(url).toString().contains("token")) {
                // Reached only when none of the earlier substrings matched; ?token=xyz gives
                // finishWithResult(token, xyz, 2).
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("token");
                activity.webView.setVisibility(View.INVISIBLE);
                activity.finishWithResult("token", activity.returnValue, 2);
            } else if (Uri.parse(url).toString().contains("nonce")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                activity.returnValue = sanitizer.getValue("nonce");
                activity.webView.setVisibility(View.INVISIBLE);
                activity.finishWithResult("nonce", activity.returnValue, 2);
            } else {
                // Any other URL is loaded by the WebView as normal.
                value = false;
            }
        }

        return value;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Any reported load error ends the flow with ReturnType Error and the WebView's
        // description, without consulting resultDelivered.
        activity.webView.setVisibility(View.INVISIBLE);
        activity.finishWithResult("Error", description, 1);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pairs with the show in onPageStarted, so the dialog is up only while a page loads.
        activity.dismissProgress();
    }
}
