/*
 * Shows the paged images built by ChalkTalkHelper as this activity's content and reports each
 * lifecycle step to the shared application object. Pressing the close button marks the pages as
 * seen, shows the tab controller and ends the activity. The helper only builds its view inside
 * getChalkTalkView, so that call has to come before the close listener is attached.
 */
package com.renvazo.catalog.staples;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class ChalkTalkActivity extends Activity implements View.OnClickListener {
	
	public static final int ACTIVITY_ID_CHALKTALK = 2011;
	public static final int APP_STATE_CTA_PAUSE = 1002;
	public static final int APP_STATE_CTA_STOP = 1003;
	public static final int APP_STATE_CTA_DESTROY = 1004;
	public static final int APP_STATE_CTA_RUNNING = 1001;
	
	HybridApplicationCore appObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appObject = (HybridApplicationCore) getApplication();
		ChalkTalkHelper cthelper = new ChalkTalkHelper(appObject,this,this);
		setContentView(cthelper.getChalkTalkView());
        // This has an effect only after getChalkTalkView has stored a view. If the config could
        // not be read, the view is null and no listener is attached.
        cthelper.setCloseBtnListener(this);
	}
	
	@Override
	protected void onStart() {
		appObject.startXtify();
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		appObject.setApplnState(10002, ACTIVITY_ID_CHALKTALK);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		appObject.setApplnState(10001, ACTIVITY_ID_CHALKTALK);
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		appObject.setApplnState(10003, ACTIVITY_ID_CHALKTALK);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		appObject.setApplnState(10004, ACTIVITY_ID_CHALKTALK);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chalk_talk, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		 switch (id){
		 case R.id.closeBtn:
		 {
			 // Marks the pages as seen and brings up the tabs before finishing, so the tabs are
			 // ready when this screen closes.
			 appObject.setChalkTalkShowned();
		 	 appObject.showTabController();
		     finish();
		     break;
		 	}
		 }//end of switch
		
	}
}
