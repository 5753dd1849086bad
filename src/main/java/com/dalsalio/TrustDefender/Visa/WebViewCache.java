/*
 * Keeps one process-wide WebView, created lazily on the main thread and tied to the first context
 * that created it. obtainWebView returns null off the main thread, for a different context, when
 * WebView support is missing, or when creation throws. destroyWebView clears the reference under
 * the lock and posts the actual teardown to the main looper.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class WebViewCache {
    /**
     * Volatile so that the unlocked null check in obtainWebView sees a WebView published by
     * another thread.
     */
    private static volatile WebView webView = null;
    private static final Lock webViewLock = new ReentrantLock();
    private static Context appContext = null;
    private static final String TAG = ErrorReporter.getTag(WebViewCache.class);

    private WebViewCache() {
    }

    // The shared WebView is only handed out for the context it was created with, and only on the main thread.
    public static WebView obtainWebView(Context context) {
        WebView view = null;
        if (WebViewReflection.isWebViewSupported()) {
            // The context is compared by identity, so any other Context object is refused with a
            // warning and null.
            if (appContext != null && appContext != context) {
                ErrorReporter.warn();
            } else if (Looper.getMainLooper() == Looper.myLooper()) {
                // The check outside the lock skips locking once the view exists; the check inside
                // stops two threads from both creating one.
                if (webView == null) {
                    try {
                        webViewLock.lock();
                        if (webView == null) {
                            webView = new WebView(context);
                            appContext = context;
                        }
                    } catch (Throwable e) {
                        if (e instanceof Exception) {
                            ErrorReporter.log("WebView not available: {}", e.getMessage());
                        } else {
                            ErrorReporter.log("WebView not available: {}", e.getMessage());
                        }
                    } finally {
                        webViewLock.unlock();
                    }
                } else {
                    ErrorReporter.trace();
                }
                // If creation threw, webView is still null and null is returned.
                view = webView;
            }
        }
        return view;
    }

    public static boolean isWebViewCreated() {
        try {
            webViewLock.lock();
            return webView != null;
        } finally {
            webViewLock.unlock();
        }
    }

    public static void destroyWebView() {
        if (WebViewReflection.isWebViewSupported()) {
            try {
                webViewLock.lock();
                if (webView != null) {
                    final WebView view = webView;
                    // The reference is copied into a final local because the field is nulled
                    // straight after, and the teardown runs on the main thread. appContext is not
                    // cleared here, so a later obtainWebView still accepts only the original
                    // context.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            view.removeAllViews();
                            view.destroy();
                        }
                    });
                }
                webView = null;
            } finally {
                webViewLock.unlock();
            }
        }
    }
}
