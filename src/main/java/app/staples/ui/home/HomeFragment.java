/*
 * Hosts one WebView for the shop web pages and connects it to a JavaScript bridge, AR Scene Viewer
 * launching and the WebView file chooser. onViewCreated reads the fragment arguments and picks one
 * start page: an item page built from itemID, a deep link posted to the UI thread, or the default
 * host with an optional extension path. Addresses reach the WebView through UrlLoadCallback
 * objects handed to Identity.a, not through a direct loadUrl call here. Page scripts call back
 * through this fragment, registered as "Android". showViewInMySpaceButton reveals a button whose
 * onclick calls viewInMySpace, and onActivityResult answers the pending file chooser callback.
 */
package app.staples.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.p0_2;

import chrome.HomeChromeClient;

import collections.ListUtils;

import com.adobe.marketing.mobile.Identity;
import com.google.ar.core.ArCoreApk;

import contexts.ContextUtils;

import core.SynchronizedLazy;

import coroutinecontext.ExecutionContext;

import coroutines.DispatcherRegistry;
import coroutines.MainDispatcher;
import coroutines.SimpleJob;

import databinding.HomeFragmentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jobs.JobKeyHolder;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.d_2;

import ranges.IndexRange;

import sequences.IterableUtils;
import sequences.SequenceIterable;

import strings.DelimitedRanges;
import strings.DelimiterMatcher;
import strings.StringSplitUtils;

import support.UiRunnable;
import support.ViewModelLookup;

import tasks.WebViewTask;

import webui.HomeViewModel;
import webui.HomeWebViewClient;
import webui.UrlLoadCallback;
import webui.WebDownloadListener;
import webui.WebKeyListener;

public final class HomeFragment extends Fragment {
    /**
     * Coroutine scope on the main dispatcher, built once in the constructor.
     */
    public final ContextScope scope;
    /**
     * Compared against the request code in onActivityResult; set to 1 in the constructor, so only
     * results for that code can deliver a chosen file.
     */
    public final int fileChooserRequestCode;
    /**
     * Pending WebView file chooser callback; onActivityResult invokes it once and then sets it
     * back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * getBinding reads through this, so the binding is built on first access rather than when the
     * fragment is constructed.
     */
    public final SynchronizedLazy bindingLazy;
    public ProgressDialog progressDialog;
    /**
     * Empty, so loadUrlWithIdentity takes its built-in host branch.
     */
    public final String baseUrl = "";
    public ArCoreApk arCoreApk;
    /**
     * Passed as the Toast duration; 0 is Toast.LENGTH_SHORT.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Text that viewInMySpace splits on "product_"; the element at index 1 of the split names the
     * 3D model.
     */
    public String productPath = "";
    public final String defaultPdfName = "shop.pdf";

    public HomeFragment() {
        d_2 scheduler = DispatcherRegistry.scheduler;
        MainDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        ExecutionContext coroutineContext = mainDispatcher;
        // The scope gets its own job unless the context already carries one
        if (mainDispatcher.get(JobKeyHolder.key) == null) {
            coroutineContext = ContextUtils.plus(coroutineContext, new SimpleJob(null));
        }
        this.scope = new ContextScope(coroutineContext);
        this.fileChooserRequestCode = 1;
        p0_2 _function0 = new p0_2(this, 5);
        this.bindingLazy = new SynchronizedLazy(_function0);
    }

    public final HomeFragmentBinding getBinding() {
        return (HomeFragmentBinding) this.bindingLazy.getValue();
    }


    /**
     * Shows the in-page AR button and sets its onclick only when ARCore reports the device as
     * supported, then posts a WebViewTask with minZoomLevel to the main looper after one second.
     * The ArCoreApk instance is fetched when the field is null and then kept. Without an attached
     * activity nothing happens, because checkAvailability needs one.
     */
    public final void showViewInMySpaceButton(WebView view, int minZoomLevel) {

        if (this.arCoreApk == null) {
            this.arCoreApk = ArCoreApk.getInstance();
        }
        if (getActivity() != null) {
            ArCoreApk.Availability availability = null;
            if (this.arCoreApk != null) {
                Activity activity = requireActivity();
                ArCoreApk myArCoreApk = this.arCoreApk;
                availability = myArCoreApk.checkAvailability(activity);
            }

            // A null availability, as when no ArCoreApk instance exists, counts as unsupported, so
            // the button stays hidden.
            boolean res = availability != null && availability.isSupported();
            if (res) {
                // The script makes the button visible and points its onclick at viewInMySpace
                // through the "Android" interface registered in onViewCreated.
                view.evaluateJavascript("document.getElementById(\"viewInMySpaceButton\").style.display = \"block\";" +
                        "document.getElementById(\"viewInMySpaceButton\").setAttribute('onclick', 'Android.viewInMySpace()');", null);

                new Handler(Looper.getMainLooper()).postDelayed(new WebViewTask(this, view, minZoomLevel), 1000L);
            }
        }
    }

    /**
     * Chooses the address and passes a UrlLoadCallback for it to Identity.a. With baseUrl empty,
     * l2Path is appended to the built-in host, so l2Path "/42/directory_42" gives the host
     * followed by "/42/directory_42". A null l2Path gives the bare host.
     */
    public final void loadUrlWithIdentity(final WebView webView, String l2Path) {
        UrlLoadCallback runnableIdentity = null;
        if (baseUrl == null || baseUrl.length() == 0) {
            if (l2Path != null) {
                UrlLoadCallback runnableIdentity1 = new UrlLoadCallback(0, "https://www.shop.example" + l2Path, this, webView);

                runnableIdentity = runnableIdentity1;
            } else {

                UrlLoadCallback runnableIdentity1 = new UrlLoadCallback(0, "https://www.shop.example", this, webView);

                runnableIdentity = runnableIdentity1;
            }
        } else {
            UrlLoadCallback runnableIdentity1 = new UrlLoadCallback(0, baseUrl, this, webView);

            runnableIdentity = runnableIdentity1;
        }
        Identity.a(runnableIdentity);
    }


    /**
     * Completes the WebView file chooser. Only a RESULT_OK (-1) result for fileChooserRequestCode
     * whose intent has a data string yields a one-element Uri array. Cancels, other request codes
     * and empty intents pass null. Whenever a callback is pending it is invoked and then cleared,
     * and WebView expects an answer from every chooser callback.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] results;
        if (resultCode == -1 && requestCode == this.fileChooserRequestCode) {
            if (this.filePathCallback == null) {
                return;
            }
            if (intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else {
                    results = null;
                }
            } else {
                results = null;
            }
        } else {
            results = null;
        }
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        if (valueCallback == null) {
            return;
        }
        valueCallback.onReceiveValue(results);
        this.filePathCallback = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        HomeViewModel homeViewModel = (HomeViewModel) new ViewModelLookup((ViewModelStoreOwner) this).get(HomeViewModel.class);
        // The root comes from the lazily built binding, which onViewCreated reuses to reach the
        // WebView.
        View root = getBinding().root;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String urlExtension = arguments != null ? arguments.getString("extension") : null;
        // A failure here is only logged; showViewInMySpaceButton retries the lookup while the
        // field is null.
        try {
            arCoreApk = ArCoreApk.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebView webView = this.getBinding().webView;
        webView.setWebViewClient(new HomeWebViewClient(this, webView));
        webView.setOnKeyListener(new WebKeyListener());
        webView.setWebChromeClient(new HomeChromeClient(getActivity()));
        // JavaScript and DOM storage serve the web pages and evaluateJavascript. File and content
        // access are on, but scripts in file URLs may not read other file URLs.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setTextZoom(100);
        String string2 = webView.getSettings().getUserAgentString();
        // Appends a fixed app marker to the platform's default user agent string.
        webView.getSettings().setUserAgentString(string2 + " (shop_android_app)");
        string2 = webView.getSettings().getUserAgentString();
        // Exposes this fragment's @JavascriptInterface methods, such as viewInMySpace, to page
        // scripts as window.Android.
        webView.addJavascriptInterface(this, "Android");
        String prodID = null;
        if (arguments != null) {
            prodID = arguments.getString("itemID");
        }
        // Start pages are tried in order: itemID first, then universalLink, then the default host
        // with the optional extension path. An itemID of "42" builds the path "/42/directory_42",
        // and a missing arguments bundle falls through to the default host.
        if (prodID != null) {
            loadUrlWithIdentity(this.getBinding().webView, "/" + prodID + "/directory_" + prodID);
        } else {
            String deepLink = null;
            if (arguments != null) {
                deepLink = arguments.getString("universalLink");
            }
            if (deepLink != null) {
                Activity activity = getActivity();
                if (activity != null) {
                    UiRunnable _function0 = new UiRunnable(7, this, deepLink);
                    activity.runOnUiThread(_function0);
                }
            } else {
                loadUrlWithIdentity(this.getBinding().webView, urlExtension);
            }
        }
        // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE and layer type 2 is LAYER_TYPE_HARDWARE; both
        // are applied after the start page has been requested.
        this.getBinding().webView.getSettings().setMixedContentMode(2);
        this.getBinding().webView.setLayerType(2, null);
        // Replaces the chrome client set earlier with one built from this fragment.
        this.getBinding().webView.setWebChromeClient(new HomeChromeClient(this));
        this.getBinding().webView.setDownloadListener(new WebDownloadListener(this));
    }


    /**
     * Splits productPath on "product_" and uses the element at index 1 as the model name. For
     * example, "/items/product_abc" splits into ["/items/", "abc"], giving "abc". With no marker,
     * the list has a single element and nothing opens.
     */
    @JavascriptInterface
    public final void viewInMySpace() {
        Intent intent;
        String productId = productPath.toString();
        String[] delimiters = {"product_"};
        String delimiter = delimiters[0];
        List result;
        // Splits the product path around the "product_" marker
        if (delimiter.length() != 0) {
            StringSplitUtils.requireNonNegativeLimit(0);
            int index = StringSplitUtils.indexOf(0, productId, delimiter, false);
            // Each marker found ends the current part and moves currIdx past the marker. The text
            // after the last marker becomes the final part, so "a product_b product_c" gives three
            // parts.
            if (index != -1) {
                ArrayList parts = new ArrayList(10);
                int currIdx = 0;
                do {
                    parts.add(productId.subSequence(currIdx, index).toString());
                    currIdx = delimiter.length() + index;
                    index = StringSplitUtils.indexOf(currIdx, productId, delimiter, false);
                } while (index != -1);
                parts.add(productId.subSequence(currIdx, productId.length()).toString());
                result = parts;
            } else {
                result = ListUtils.listOf(productId.toString());
            }
        } else {
            StringSplitUtils.requireNonNegativeLimit(0);
            List delimiterList = Arrays.asList(delimiters);
            SequenceIterable delimiterRanges = new SequenceIterable(new DelimitedRanges(productId, 0, 0, new DelimiterMatcher(delimiterList, false, 0)));
            ArrayList parts = new ArrayList(IterableUtils.sizeOrDefault(delimiterRanges));
            Iterator iterator = delimiterRanges.iterator();
            while (iterator.hasNext()) {
                IndexRange range = (IndexRange) iterator.next();
                parts.add(productId.subSequence(range.first, range.last + 1).toString());
            }
            result = parts;
        }

        String url = null;
        if (result.size() > 1) {
            url = (String) result.get(1);
        }

        if (url != null) {

            try {

                // Opens Scene Viewer through the ARCore package in AR-only mode, loading a .glb
                // whose folder and file name are both the model name.
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://arvr.google.com/scene-viewer/1.1?file=https://assets.shop-static.example/sbd/cre/vx3d/Models/" + url + "/" + url + ".glb&mode=ar_only"));
                intent.setPackage("com.google.ar.core");
                startActivity(intent);
            } catch (Exception e) {
                e.getLocalizedMessage();
                Toast.makeText(getContext(), "AR wont work on emulators" + e.getLocalizedMessage(), DEFAULT_CODE).show();
            }
        }
    }
}
