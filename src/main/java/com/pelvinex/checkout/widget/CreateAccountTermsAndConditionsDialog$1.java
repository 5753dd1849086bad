/*
 * Negative-button handler for CreateAccountTermsAndConditionsDialog: records "False" in the
 * analytics dimension chosen by the dialog's requestCode, tracks the "DisAgree" click and
 * dismisses the dialog.
 */
package com.pelvinex.checkout.widget;

import android.content.DialogInterface;

import com.pelvinex.internal.Analytics2;

final class CreateAccountTermsAndConditionsDialog$1 implements DialogInterface.OnClickListener
{
    private CreateAccountTermsAndConditionsDialog dialog;

    CreateAccountTermsAndConditionsDialog$1(CreateAccountTermsAndConditionsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int id)
    {
        // Request codes other than the two constants set no dimension, but the click is still
        // tracked and the dialog dismissed.
        if (CreateAccountTermsAndConditionsDialog.TERMS_RESPONSE_CODE == dialog.requestCode)
        {
            Analytics2.getInstance();
            Analytics2.setDimension(49, "False");
        }
        else if (CreateAccountTermsAndConditionsDialog.INTL_SANCTIONS_RESPONSE_CODE == dialog.requestCode)
        {
            Analytics2.getInstance();
            Analytics2.setDimension(51, "False");
        }
        Analytics2.getInstance().trackButtonClick("DisAgree");
        dialogInterface.dismiss();
    }
}
