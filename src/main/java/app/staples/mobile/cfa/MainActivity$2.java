package app.staples.mobile.cfa;

import android.content.DialogInterface;

public final class MainActivity$2 implements DialogInterface.OnClickListener {
	public MainActivity$2(MainActivity acb) {
		activity = acb;
	}
	
    final MainActivity activity;
    
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    	// The confirm button delegates entirely to the activity's handleDialogConfirm.
    	activity.handleDialogConfirm();
    }
}
