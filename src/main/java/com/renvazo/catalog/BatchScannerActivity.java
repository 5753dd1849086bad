package com.renvazo.catalog;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.renvazo.helper.Log;

import org.json.JSONObject;

/**
 * The scanner opened for a batch of products. A scanned code goes back to whoever opened it: the
 * web tab named by "webviewTabId" of "batchScanArgs" gets it through the args' "jscallback"; any
 * other opener reads it from the application when this screen returns RESULT_OK.
 */
public class BatchScannerActivity extends ScanActivity {

	@Override
	protected void handleCode(String code, Result result, Bitmap frame) {
		try {
			JSONObject batchScanArgs = new JSONObject(viewDetails.getString("batchScanArgs", "{}"));
			if (batchScanArgs.has("webviewTabId") && batchScanArgs.has("jscallback")) {
				WebViewActivity wva = appObj.getWebviewObjectFromTabId(batchScanArgs.getString("webviewTabId"));
				JSONObject scanned = new JSONObject();
				scanned.put("responseCode", 0);
				scanned.put("barcode", code);
				wva.loadDataInJSFunction(batchScanArgs.getString("jscallback"), scanned.toString());
			}
		} catch (Exception e) {
			Log.e("BatchScannerActivity - handleCode", "Exception - " + e.toString());
		}
		super.handleCode(code, result, frame);
	}

	/** Shows a product image fetched for the scan. */
	public void backFromAsyncTask(Bitmap image) {
		((ImageView) findViewById(R.id.image_bg)).setImageBitmap(image);
	}
}
