package com.pelvinex.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images over HTTPS for internal classes.
 */
public final class ImageLoader {

    /**
     * Tag for logging
     */
    static String TAG = ImageLoader.class.getSimpleName();
    /**
     * Singleton instance of the class
     */
    private static ImageLoader instance;
    /**
     * Thread pool for the image downloads
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * handler of the UI thread
     * needed for callback the image when the runnable completes
     *
     * @see android.os.Handler
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private, so the only instance is the one returned by getInstance.
     */
    private ImageLoader() {
    }

    /**
     * @return singleton Instance
     */
    protected static ImageLoader getInstance() {
        // Created on the first call and then kept for the life of the process.
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Downloads the image of the given request on a background thread.
     */
    public final void loadImage(ImageRequest imageRequest, BitmapLoadCallback listener) {
        // A cached pool starts a new thread whenever no idle thread is free, so concurrent
        // downloads have no upper limit.
        executor.submit(new DownloadTask(this, imageRequest, listener));
    }
}
