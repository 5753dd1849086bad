/*
 * Click handler for a view in a custom dialog. It dismisses the captured dialog and then reports
 * false to the ChangeListener, so the listener runs after dismissal is requested.
 */
package app.staples.mobile.cfa;

import android.app.Dialog;
import android.view.View;

final class MainActivity$21 implements View.OnClickListener {
	MainActivity$21(MainActivity activity, Dialog dialog, ChangeListener listener) {
		this.activity = activity;
		this.dialog = dialog;
		this.listener = listener;
	}
	
    final MainActivity activity;
    final Dialog dialog;
    final ChangeListener listener;
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onChanged(false);	
    }
}
