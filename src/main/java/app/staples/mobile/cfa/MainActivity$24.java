/*
 * Public click handler for a view in a custom dialog. It dismisses the given dialog first and then
 * calls onChanged(false) on the given listener.
 */
package app.staples.mobile.cfa;

import android.app.Dialog;
import android.view.View;

public final class MainActivity$24 implements View.OnClickListener {
	public MainActivity$24(MainActivity activity, Dialog dialog,
			ChangeListener listener) {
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
