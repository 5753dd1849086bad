/*
 * Builds a list dialog of actions for one saved card or one billing address. onCreateDialog fills
 * the list from whichever item a constructor stored. The click handler matches the chosen label
 * against string resources, stores the item in the shared CheckoutFlowData and sends an event code
 * to Navigator. Deletions first go through a confirmation alert shown by VisaActivity, and its
 * confirm listener does the store-and-navigate step. Closing the dialog clears the flow data's
 * action-taken flag.
 */
package com.pelvinex.checkout.widget;

import com.pelvinex.internal.CheckoutFlowData;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.DialogHolder;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.IntentResponseWrapper;
import com.pelvinex.internal.Navigator;

import java.util.ArrayList;

/**
 * Places dialog for performing actions specific to a single payment->instrument or address.
 * 
 */
public class ReviewAndContinueTrayActionsDialog extends DialogFragment {
    static final String TAG = ReviewAndContinueTrayActionsDialog.class.getSimpleName();

    private CheckoutFlowData mFlowData;
    private IntentResponseWrapper mIntentData;
    BillingAddress2 mSelectedAddress = null;
    SavedCard mSelectedPaymentInstrument = null;
    /**
     * True for card actions; only the address constructor sets it false, which selects the address
     * branch in onCreateDialog.
     */
    private boolean mIsPaymentActions = true;
    /**
     * Null after the framework recreates the fragment; onCreateDialog then falls back to the
     * hosting activity.
     */
    Context mContext;

    public enum ReviewAndContinueTrayOptions {
        PAYMENT_TRAY_EDIT_THIS_CARD,
        PAYMENT_TRAY_DELETE_THIS_CARD,
        ADDRESS_TRAY_DELETE_THIS_ADDRESS,
        DIALOG_CANCEL;

    }

    /**
     * Used by the framework when it recreates the fragment. No card or address is selected.
     */
    public ReviewAndContinueTrayActionsDialog() {
        // With nothing stored and payment mode left on, onCreateDialog adds only the Cancel entry.
        mFlowData = CheckoutFlowData.getInstance();
        mIntentData = mFlowData.getIntentData();
    }

    public ReviewAndContinueTrayActionsDialog(SavedCard paymentInstrument, Context context) {
        mFlowData = CheckoutFlowData.getInstance();
        mIntentData = mFlowData.getIntentData();

        this.mSelectedPaymentInstrument = paymentInstrument;
        this.mContext = context;
        this.mSelectedAddress = null;
    }

    /**
     * Address mode uses the given flow data for the intent data, but the click handlers still read
     * CheckoutFlowData.getInstance().
     */
    public ReviewAndContinueTrayActionsDialog(CheckoutFlowData flowdata, BillingAddress2 billingAddress2,
            Context context) {
        this.mFlowData = flowdata;
        mIntentData = this.mFlowData.getIntentData();
        this.mIsPaymentActions = false;

        this.mSelectedAddress = billingAddress2;
        this.mSelectedPaymentInstrument = null;

        this.mContext = context;
        new StringBuilder("Launched with address: ").append(mSelectedAddress);

    }

    @Override
    public Dialog onCreateDialog(Bundle instance) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (mContext == null) {
            mContext = getActivity();
        }

        // Labels collect here in display order, and the click listener reads this same list by
        // index, so position i maps to the label shown at i.
        final ArrayList<String> items = new ArrayList<String>();

        // first check is when a payment tray is launched 
        if (mIsPaymentActions) {
            // In payment mode without a card, no card actions are added and only Cancel appears.
            if (mSelectedPaymentInstrument != null) {
                items.add(mContext.getResources().getString(R.string.vco_rnc_alert_paymentTrayEditCard));
                items.add(mContext.getResources().getString(
                        R.string.vco_rnc_alert_paymentTrayDeleteCard));
            };
        }
        // An address tray is launched
        else if (mSelectedAddress != null) {
            items.add(mContext.getResources().getString(R.string.vco_addAddress_label_editCard));
            items.add(mContext.getResources().getString(R.string.vco_addAddress_label_deleteCard));
        }
        // Cancel is appended in every mode, so the list is never empty; choosing it matches none
        // of the action labels and reaches the dismiss branch.
        items.add(mContext.getResources().getString(R.string.vco_common_btn_cancel));
        builder.setItems(items.toArray(new CharSequence[items.size()]),
                new DialogInterface.OnClickListener() {
                    @SuppressWarnings("synthetic-access")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String selectedText = items.get(i);
                        // Actions are recognised by comparing the clicked text, ignoring case,
                        // with resource strings rather than by position. Editing needs a card with
                        // a non-null id. This check stands apart from the chain below, so after it
                        // the click also reaches the final else and dismisses, unless the label
                        // equals a later one.
                        if (selectedText.equalsIgnoreCase(mContext.getResources().getString(
                                R.string.vco_rnc_alert_paymentTrayEditCard))) {
                            if(mSelectedPaymentInstrument != null && mSelectedPaymentInstrument.getId() != null) {
                                CheckoutFlowData.getInstance().setCurrentlySelectedPi(mSelectedPaymentInstrument);
                                Navigator.getInstance().handleEvent(11);
                            }
                        }
                        if (selectedText.equalsIgnoreCase(mContext.getResources().getString(R.string.vco_rnc_alert_paymentTrayDeleteCard))) {
                            confirmDeletePi();
                        } else if (selectedText.equalsIgnoreCase(mContext.getResources().getString(
                                R.string.vco_addAddress_label_deleteCard))) {
                            confirmDelete();
                        } else if (selectedText.equalsIgnoreCase(mContext.getResources().getString(
                                R.string.vco_addAddress_label_editCard))) {
                            if(mSelectedAddress != null && mSelectedAddress.getId() != null) {
                                CheckoutFlowData.getInstance().setCurrentlySelectedShippingAddress(mSelectedAddress);
                                Navigator.getInstance().handleEvent(16);
                            }
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
                });
        
        AlertDialog dialog = builder.create();
        // Removes the title area so only the action list shows; touching outside closes the
        // dialog, which runs onDismiss.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return DialogHolder.holdDialog(dialog);
    }

    /**
     * Asks for confirmation before deleting the address. The negative listener does nothing; only
     * the positive one stores the address as the selected shipping address and sends event 33 to
     * Navigator.
     */
    final void confirmDelete() {
        DialogInterface.OnClickListener defaultOnClickListener = new DialogInterface.OnClickListener() {
            @SuppressWarnings("synthetic-access")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // nothing to do;
            }
        };


        DialogInterface.OnClickListener ddl = new DialogInterface.OnClickListener() {
            @SuppressWarnings("synthetic-access")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                CheckoutFlowData.getInstance().setCurrentlySelectedShippingAddress(mSelectedAddress);
                Navigator.getInstance().handleEvent(33);
            }
        };
        VisaActivity.getInstance().showAlertDialog("CONFIRM_DELETE_ADDRESS", ddl, defaultOnClickListener);
    }

    /**
     * Same confirmation flow for the card, with the message formatted from its last four digits.
     * The card must be non-null because getLastFourDigits is called while the alert is built.
     */
    final void confirmDeletePi() {
        DialogInterface.OnClickListener ddl = new DialogInterface.OnClickListener() {
            @SuppressWarnings("synthetic-access")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                CheckoutFlowData.getInstance().setCurrentlySelectedPi(mSelectedPaymentInstrument);
                Navigator.getInstance().handleEvent(31);
            }
        };

        VisaActivity.getInstance().showAlertDialog("CONFIRM_DELETE_PI", ddl, null,
                mContext.getResources().getString(R.string.vco_pi_alert_confirmDelete,
                        mSelectedPaymentInstrument.getLastFourDigits()));
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after the framework's own dismissal handling and clears the flow data's
        // action-taken flag on every dismissal, including Cancel and touches outside.
        super.onDismiss(dialog);
        CheckoutFlowData.getInstance().setAlreadyRnCActionTaken(false);
    }

}
