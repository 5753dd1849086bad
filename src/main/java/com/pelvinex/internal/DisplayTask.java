/*
 * Runs on the main thread after DownloadTask posts it through the loader's main handler, and
 * delivers a finished download. A decoded bitmap goes into the request's ImageView and to the
 * listener, and a null bitmap means the download failed.
 */
package com.pelvinex.internal;

import android.graphics.Bitmap;

final class DisplayTask implements Runnable {

    private ImageLoader owner;
    private Bitmap bitmap;
    private BitmapCallback listener;
    private ImageRequest request;


    DisplayTask(ImageLoader owner, Bitmap bitmap, ImageRequest request, BitmapCallback listener) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (bitmap != null) {
            if (request.getTarget() != null) {
                request.getTarget().setImageBitmap(bitmap);
            }
            if (listener != null) {
                listener.onBitmapLoaded(bitmap);
            }
        }
        else {
            // An error resource id of 0 means none was set, so the view is left as it is.
            if (request.getErrorResId() != 0 && request.getTarget() != null) {
                request.getTarget().setImageResource(request.getErrorResId());
            }
            if (listener != null) {
                ApiResponse<Bitmap> errorResponse = new ApiResponse<Bitmap>();
                errorResponse.status = ApiResponse.ErrorType.ERROR;
            }
        }
    }
}
