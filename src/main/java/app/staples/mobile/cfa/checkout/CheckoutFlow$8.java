/*
 * Click handler that only dismisses the dialog it was given, without notifying any callback.
 */
package app.staples.mobile.cfa.checkout;

import android.app.Dialog;
import android.view.View;

final class CheckoutFlow$8 implements View.OnClickListener
{
    final Dialog dialog;
    
    CheckoutFlow$8(final Dialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
