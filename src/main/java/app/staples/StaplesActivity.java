/*
 * Main activity built on ConfigUpdatorActivity. On create it sets up Crittercism crash reporting.
 * On each resume it copies the notification action type and data from its launching intent into
 * fields of the shared application object. Those extras arrive when the user taps the status-bar
 * notification posted by XtifyNotifier.
 */
package app.staples;

import android.os.Bundle;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.renvazo.catalog.ConfigUpdatorActivity;
import com.renvazo.catalog.staples.HybridApplicationCore;

/**
 * ClassName: StaplesActivity
 */
public class StaplesActivity extends ConfigUpdatorActivity {
	public static final String CRITTERCISM_APP_ID = "YOUR_CRITTERCISM_APP_ID";

	HybridApplicationCore app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("", "StaplesActivity.onCreate");
		// The cast happens before super.onCreate, so app is already set while the parent runs; an
		// application of any other class throws ClassCastException here.
		app = (HybridApplicationCore) this.getApplicationContext();
		super.onCreate(savedInstanceState);

		Crittercism.initialize(getApplicationContext(), CRITTERCISM_APP_ID);
	}

	@Override
	public void onResume() {
		// getStringExtra returns null for a missing key, so a launch without notification extras
		// overwrites any earlier values with null.
		app.notificationActionType = this.getIntent().getStringExtra("com.xtify.sdk.NOTIF_ACTION_TYPE");
		app.notificationActionData = this.getIntent().getStringExtra("com.xtify.sdk.NOTIF_ACTION_DATA");
		Log.e("", "onCreate notificationActionType:" + app.notificationActionType + " app.notificationActionData" + app.notificationActionData);
		Log.d("", "StaplesActivity onResuse");
		super.onResume();
	}

}
