package com.renvazo.redlaser;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ebay.redlasersdk.BarcodeResult;
import com.google.zxing.Result;
import com.renvazo.catalog.ScanActivity;

import java.util.ArrayList;

/**
 * The scanner in the RedLaser way: the scanned code comes back as a list of BarcodeResult under
 * "com.ebay.redlasersdk.results".
 */
public class RLScannerActivity extends ScanActivity {

	@Override
	protected void handleCode(String code, Result result, Bitmap frame) {
		ArrayList<BarcodeResult> barcodes = new ArrayList<BarcodeResult>();
		barcodes.add(new BarcodeResult(code, result != null ? result.getBarcodeFormat().toString() : ""));
		appObj.setScannedRawResultString(code);
		appObj.setScannedImage(frame);
		Intent data = new Intent();
		data.putParcelableArrayListExtra("com.ebay.redlasersdk.results", barcodes);
		setResult(RESULT_OK, data);
		finish();
	}
}
