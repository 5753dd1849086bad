package app.staples.mobile.cfa;

import android.app.Dialog;
import android.view.View;

final class MainActivity$21 implements View.OnClickListener {
	MainActivity$21(MainActivity acb, Dialog paramDialog, ChangeListener paramChangeListener) {
		activity = acb;
		dialog = paramDialog;
		listener = paramChangeListener;
	}
	
    final MainActivity activity;
    final Dialog dialog;
    final ChangeListener listener;
    
    @Override
    public void onClick(View view) {
        // Dismisses first, then reports false to the listener; MainActivity$22 does the same with
        // true.
        dialog.dismiss();
        listener.onChanged(false);	
    }
}
