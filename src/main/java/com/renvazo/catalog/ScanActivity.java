package com.renvazo.catalog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renvazo.helper.Log;

/**
 * The scanner screen. Each camera frame handed to handleFrame is decoded with zxing; a found
 * barcode is kept on the application and the screen closes with RESULT_OK. A code typed into the
 * manual field and submitted does the same. Cancel closes it with RESULT_CANCELED.
 */
public class ScanActivity extends Activity implements View.OnClickListener {

	protected HybridApplication appObj;
	protected Bundle viewDetails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appObj = (HybridApplication) getApplicationContext();
		viewDetails = getIntent().getBundleExtra("viewDetails");
		setContentView(R.layout.scan_intro);
		findViewById(R.id.scanpopup_cancel).setOnClickListener(this);
		findViewById(R.id.scanbtnid).setOnClickListener(this);
	}

	public void onClick(View view) {
		if (view.getId() == R.id.scanbtnid) {
			String code = ((EditText) findViewById(R.id.edittext_searchid)).getText().toString().trim();
			if (code.length() > 0)
				handleCode(code, null, null);
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Returns false when the frame holds no barcode.
	 */
	public boolean handleFrame(Bitmap frame) {
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		LuminanceSource source = new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels);
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			handleCode(result.getText(), result, frame);
			return true;
		} catch (Exception e) {
			Log.d("ScanActivity - handleFrame", "no barcode in frame");
			return false;
		}
	}

	protected void handleCode(String code, Result result, Bitmap frame) {
		Log.d("ScanActivity - handleCode", "scanned " + code);
		appObj.setScannedRawResult(result);
		appObj.setScannedRawResultString(code);
		appObj.setScannedImage(frame);
		setResult(RESULT_OK);
		finish();
	}
}
