package app.staples.mobile.cfa.checkout;

import android.app.Dialog;
import android.view.View;

final class CheckoutFlow$8 implements View.OnClickListener
{
    final Dialog val$dialog;
    
    CheckoutFlow$8(final Dialog val$dialog) {
        super();
        this.val$dialog = val$dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        this.val$dialog.dismiss();
    }
}
