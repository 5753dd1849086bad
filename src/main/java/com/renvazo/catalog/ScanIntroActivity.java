package com.renvazo.catalog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvazo.helper.Log;
import com.renvazo.redlaser.RLScannerActivity;

import org.json.JSONObject;

/**
 * A scan tab: its button opens the scanner that the tab's "scanActivityType" names (1 single, 2
 * batch; the RedLaser one for "scanActivitySdkType" 10002). The scanned code is handled the way
 * the tab's "scanResultType" says; an alert about the scan closes with its OK.
 */
public class ScanIntroActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener {

	private HybridApplication appObj;
	private Bundle viewDetails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appObj = (HybridApplication) getApplicationContext();
		viewDetails = getIntent().getBundleExtra("viewDetails");
		setContentView(R.layout.scan_intro);
		findViewById(R.id.scanpopup_toolbar).setVisibility(View.GONE);
		findViewById(R.id.scanbtnid).setOnClickListener(this);
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		if (viewDetails.getInt("scanActivitySdkType") == 10002)
			intent.setClass(this, RLScannerActivity.class);
		else if (viewDetails.getInt("scanActivityType") == 2)
			intent.setClass(this, BatchScannerActivity.class);
		else
			intent.setClass(this, ScanActivity.class);
		intent.putExtra("viewDetails", viewDetails);
		startActivityForResult(intent, 1);
	}

	/** OK of the application's scan alert. */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		try {
			JSONObject tabData = new JSONObject(viewDetails.getString("tabJson")).getJSONObject("data");
			int scanResultType = tabData.optInt("scanResultType", 0);
			if (appObj.getScannedRawResult() != null)
				appObj.handleScannedData(appObj.getScannedRawResult(), appObj.getScannedImage(), scanResultType, tabData, this);
			else
				appObj.handleScannedData(appObj.getScannedRawResultString(), scanResultType, tabData, this);
		} catch (Exception e) {
			Log.e("ScanIntroActivity - onActivityResult", "Exception - " + e.toString());
		}
	}
}
