package com.pelvinex.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

final class DownloadTask implements Runnable {

    private ImageLoader owner;
    private ImageRequest request;
    private BitmapLoadCallback listener;

    DownloadTask(ImageLoader owner, ImageRequest request, BitmapLoadCallback listener) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HttpsURLConnection urlConnection = null;

        URL url = null;
        try {
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            // url stays null; opening the connection below then fails and the task ends
        }
        ApiResponse apiResponse = new ApiResponse();
        try {
            // A null url throws NullPointerException here. A non-HTTPS URL fails the cast. Both
            // are caught below, where the error image is posted.
            urlConnection = (HttpsURLConnection) url.openConnection();
            // Each phase gets 5000 ms, so a stalled server ends the task after about 5 s for
            // connect plus 5 s for read.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            if (request.getExtras() != null && request.getExtras().size() > 0) {
                for (String header : request.getExtras().keySet()) {
                    // Each extra is sent as a request header, using its value's toString().
                    urlConnection.setRequestProperty(header, request.getExtras().get(header).toString());
                    request.getExtras().get(header);
                }
            }
            apiResponse.statusCode = urlConnection.getResponseCode();

            // Only 2xx codes (200 through 299) are decoded. Any other status posts a null bitmap,
            // so DisplayTask shows the error image.
            if(apiResponse.statusCode >= HttpsURLConnection.HTTP_OK && apiResponse.statusCode < HttpsURLConnection.HTTP_MULT_CHOICE) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                // Returns null if the data cannot be decoded, in which case DisplayTask shows the
                // error image.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Posted to the main thread, because views may only be changed there.
                owner.mainHandler.post(new DisplayTask(owner, bitmap, request, listener));
            } else {
                owner.mainHandler.post(new DisplayTask(owner, null, request, listener));
            }
        } catch (IOException e) {
            // Failures post a null bitmap, so DisplayTask shows the error image.
            owner.mainHandler.post(new DisplayTask(owner, null, request, listener));
            return;
        } catch (Exception e) {
            owner.mainHandler.post(new DisplayTask(owner, null, request, listener));
            return;
        } finally {
            // Runs after the early returns too, so the connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
