/*
 * Downloads a list of image URLs as bitmaps off the UI thread and hands the list back to the
 * activity that started the task. doInBackground fetches each URL in order with HttpURLConnection
 * and decodes the response. onPostExecute then picks the callback by the runtime type of the
 * object passed to the constructor.
 */
package com.renvazo.catalog.staples;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renvazo.helper.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Utilities1 {
	public static class SearchImageTask extends
			AsyncTask<ArrayList<String>, Void, ArrayList<Bitmap>> {		
		HttpURLConnection connection = null;		
		Object callingObj;		
		ArrayList<Bitmap> listOfImages = new ArrayList<Bitmap>();

		public SearchImageTask(Object imgCallBack) {
			this.callingObj = imgCallBack;
		}

		@Override
		protected ArrayList<Bitmap> doInBackground(ArrayList<String>... params) {
			try {
				// Clears results from any earlier run so that the list holds only this batch.
				if(listOfImages.size()>0){
					Log.d("SearchImageTask-doInBackground" , "SearchImageTask -  doInBackground this.listOfImages are :" +this.listOfImages);
					this.listOfImages.clear();
				}else {
					Log.d("SearchImageTask-doInBackground" , "SearchImageTask -  doInBackground this.listOfImages are :" +this.listOfImages);
				}
				if(params.length == 0 )
					return listOfImages;
				
				// Only the first argument list is used; any further lists are ignored.
				ArrayList<String> imgUrls = params[0];				
				for(String imgUrl : imgUrls){
				
					URL url = new URL(imgUrl);
					Log.d("ImageTask-doInBackground", "image url is :" + url);
					connection = (HttpURLConnection) url.openConnection();

					if (connection != null) {
						try {
							connection.setDoInput(true);		
							connection.connect();
						} catch (Exception ex) {
							Log.d("ImageTask-doInBackground",
									"exception in connection");
							ex.printStackTrace();
					}

					}
					InputStream input = null;
					try {
						input = connection.getInputStream();
						// decodeStream returns null for data it cannot decode, so the list may
						// hold null entries while still keeping one slot per URL.
						listOfImages.add(BitmapFactory.decodeStream(input));
					} finally {
						if (input != null) {
							try {
								input.close();
							} catch (Exception closeEx) {
								closeEx.printStackTrace();
							}
						}
						connection.disconnect();
					}
				}
				
			} catch (Exception ex) {
				// Any failure, such as a malformed URL or a failed read, abandons the whole batch
				// and returns null, so callers receive null instead of a partial list.
				Log.d("ImageTask-doInBackground",
						"exception in HttpURLConnection typecasting");
				ex.printStackTrace();
				return null;
			}

			return listOfImages;
		}

		@Override
		protected void onPostExecute(ArrayList<Bitmap> image) {

			Log.d("ImageTask - onPostExecute", "ImageTask image is : " + image);
			// A caller of any other type gets no callback.
			if(callingObj instanceof CarouselActivity){
				 ((CarouselActivity) callingObj)
					.callBackForRecentlyViedItems(image);
			}else if(callingObj instanceof ProductCompareActivity){
				((ProductCompareActivity) callingObj)
				.backFromAsyncTaskForSearch(image);
			}else if(callingObj instanceof SearchProductListActivity){
				((SearchProductListActivity) callingObj)
				.backFromAsyncTaskForSearch(image);
			}
			}
	}
}
