/*
 * Extends the library's rich-notification inbox only to log each creation before the parent's
 * onCreate runs.
 */
package com.renvazo.catalog.staples;

import android.os.Bundle;

import com.renvazo.helper.Log;
import com.xtify.rn.RichNotifInboxActivity;

public class XtifyRichNotificationInboxExtendingActivity extends RichNotifInboxActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("XtifyRichNotificationInboxExtendingActivity-onCreate", "............... ONCREATE ...............");
		super.onCreate(savedInstanceState);  } 
}
