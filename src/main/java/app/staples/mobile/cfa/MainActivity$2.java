/*
 * Dialog button handler that delegates the click to the activity's handleDialogConfirm. The dialog
 * and the button index are ignored.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

public final class MainActivity$2 implements DialogInterface.OnClickListener {
	public MainActivity$2(MainActivity activity) {
		this.activity = activity;
	}
	
    final MainActivity activity;
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	activity.handleDialogConfirm();
    }
}
