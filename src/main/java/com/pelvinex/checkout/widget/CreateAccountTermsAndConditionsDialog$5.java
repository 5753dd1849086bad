/*
 * Positive-button handler for CreateAccountTermsAndConditionsDialog: records "True" in the
 * analytics dimension matching the dialog's requestCode, tracks the "Agree" click and broadcasts
 * the acceptance on the EventBus.
 */
package com.pelvinex.checkout.widget;

import android.content.DialogInterface;

import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.EventBus;
import com.pelvinex.internal.EventMessage;

final class CreateAccountTermsAndConditionsDialog$5 implements DialogInterface.OnClickListener
{
    private CreateAccountTermsAndConditionsDialog dialog;

    CreateAccountTermsAndConditionsDialog$5(CreateAccountTermsAndConditionsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int id)
    {
        if (CreateAccountTermsAndConditionsDialog.TERMS_RESPONSE_CODE == dialog.requestCode)
        {
            // Track Terms and condition - Agree
            Analytics2.getInstance();
            Analytics2.setDimension(49, "True");
        }
        else if (CreateAccountTermsAndConditionsDialog.INTL_SANCTIONS_RESPONSE_CODE == dialog.requestCode)
        {
            // Track International Sanctions - Agree
            Analytics2.getInstance();
            Analytics2.setDimension(51, "True");
        }
        Analytics2.getInstance().trackButtonClick("Agree");

        // The message carries the dialog's requestCode, so observers can tell which dialog was
        // accepted; unlike the negative handler, this one does not call dismiss itself.
        EventBus.getInstance().notifyObservers(new EventMessage(36, dialog.requestCode));
    }
}
