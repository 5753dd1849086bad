/*
 * Builds the SDK's modal dialogs in two ways: createAlertDialog configures a platform AlertDialog
 * from a string type key, taking its title, message and buttons from string resources, and
 * registers it with DialogHolder, while showCustomDialog inflates a given layout into a plain
 * Dialog and fills its title, message and two buttons through fixed view ids. The custom dialog is
 * also kept in the static currentDialog, which getCurrentDialog exposes so that
 * DismissClickListener can dismiss the dialog built last. setDialogButtons fills two-button alerts
 * and swaps the button slots below Honeycomb. Neither builder calls show(); callers display the
 * returned dialog themselves.
 */
package com.pelvinex.checkout.vco.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.internal.FingerprintManager;
import com.pelvinex.internal.Analytics2;

/**
 * Factory to generate dialogs used throughout the SDK.
 * <p/>
 */
 
public final class DialogFactory {

    /**
     * Last dialog built by showCustomDialog, or null after a call with layout id 0; a call with a
     * null context leaves it unchanged. Each call overwrites it, so a dismiss through
     * getCurrentDialog reaches whichever custom dialog was built most recently.
     */
    private static Dialog currentDialog;

    /**
     * Create an Alert Dialog of the given type.
     * @param context
     *         The Activity context for which the dialog should be attached.
     * @param dialogType
     *         The dialog type to display.
     * @param leftOption
     *         The listener for the confirming button.
     * @param rightOption
     *         The listener for the dismissing button.
     * @param payload
     *          For some types of dialogs additional info is needed to populate the dialog.
     *          For example, "LEARN_MORE" shows this string as its message.
     * @return A new configured custom alert dialog.
     */
    public static AlertDialog createAlertDialog(final VisaActivity context, final String dialogType,
                                                final DialogInterface.OnClickListener leftOption,
                                                final DialogInterface.OnClickListener rightOption,
                                                String payload) {
        // When the activity has no Resources the method returns null without registering anything
        // with DialogHolder, so callers must handle a null result.
        final Resources resources = context.getResources();

        String extra;
        // A null or empty payload becomes "", so the CONFIRM_DELETE_PI length check and the
        // LEARN_MORE message never receive null.
        if(TextUtils.isEmpty(payload)) {
            extra = "";
        } else {
            extra = payload;
        }

        AlertDialog dialog;
        if (resources == null) {
            dialog = null;
        } else {
            final String okayString = resources.getString(R.string.vco_common_btn_okay);
            final String cancelString = resources.getString(R.string.vco_common_btn_cancel);
            // True below API 11; the two-argument Builder constructor that takes a theme exists
            // only from Honeycomb, so legacy devices get the default theme, and the flag is passed
            // on to setDialogButtons.
            final boolean legacyModel = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
            if (legacyModel) {
                dialog = new AlertDialog.Builder(context).create();
            } else {
                dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
            }

            // Switching on a String throws NullPointerException when dialogType is null; unknown
            // keys fall through to the default branch, which matches SOMETHING_WRONG.
            switch (dialogType) {
                case "VERSION_INFO":
                    // This type gets no title and no message, only the OK button wired to
                    // leftOption.
                    dialog.setTitle(null);
                    // No message is shown for this type
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "SOMETHING_WRONG":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_common_error_somethingWentWrong));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "THREEDS_FAILURE":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_rnc_alert_threeDSFailPageMessage));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "NETWORK_NOT_AVAILABLE":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getString(R.string.vco_common_error_networkProblem));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "SESSION_EXPIRED":
                    dialog.setTitle(context.getString(R.string.vco_common_error_sessionExpiredTitle));
                    dialog.setMessage(context.getString(R.string.vco_common_error_sessionTimedOut));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "ERROR_DEVICE_LOCATION_ACCESS":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_addAddress_error_gps_launch));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "SERVER_ERROR":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getString(R.string.vco_common_error_unableToProcessRequest));
                    // Retry goes to the positive side with leftOption and Exit to the negative
                    // side with rightOption.
                    dialog = setDialogButtons(dialog, legacyModel, context.getString(R.string.vco_common_btn_retry),
                            context.getString(R.string.vco_common_alert_exit), leftOption, rightOption);
                    break;
                case "ERROR_CONFLICT":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getString(R.string.vco_common_error_usernameConflict));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "MAX_ATTEMPTS":
                    dialog.setTitle(context.getString(R.string.vco_common_alert_lockedTitle));
                    dialog.setMessage(context.getString(R.string.vco_common_alert_maxAttemptsTitleText));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "LOCKED_ACCOUNT":
                    dialog.setTitle(context.getString(R.string.vco_common_alert_maxAttemptsTitle));
                    dialog.setMessage(context.getString(R.string.vco_common_alert_lockedTitleText));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "ENABLE_TOUCH_ID":
                    // Status values other than 1 or 2 leave this dialog without title or message,
                    // yet the Continue and Cancel buttons below are still added.
                    if (FingerprintManager.getInstance().getStatus() == 1) {
                        dialog.setTitle(context.getString(R.string.vco_touchid_alertTitle_samsungPass));
                        dialog.setMessage(context.getString(R.string.vco_touchid_alert_samsungPassEnable));
                    } else if(FingerprintManager.getInstance().getStatus() == 2) {
                        dialog.setTitle(context.getString(R.string.vco_touchid_alertTitle_fingerprint));
                        dialog.setMessage(context.getString(R.string.vco_touchid_alertMessage_androidTouchidEnable));
                    }
                    // Continue is the positive button with leftOption; cancel is the negative one
                    // with rightOption.
                    dialog = setDialogButtons(dialog,legacyModel,context.getResources().getString(R.string.vco_addAddress_btn_continue),
                            cancelString,leftOption, rightOption);
                    break;
                case "CONFIRM_DELETE_ADDRESS":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getString(R.string.vco_common_alert_exitConfirmDeleteAddressTitleText));
                    dialog = setDialogButtons(dialog,legacyModel,context.getString(R.string.vco_common_alert_exitConfirmDeleteAddressTitle),
                            cancelString,leftOption, rightOption);
                    break;
                case "RETRY_DELETE_ADDRESS":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getString(R.string.vco_common_alert_retryTitleText));
                    dialog = setDialogButtons(dialog,legacyModel,context.getString(R.string.vco_common_alert_retry),
                            cancelString,leftOption, rightOption);
                    break;
                case "ERROR_PAYMENT_CANNOT_ADD":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_alertMessage_oneOrMoreError));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "EXIT_ENROLLMENT":
                    dialog.setTitle(context.getString(R.string.vco_common_alert_exitEnrollmentTitle));
                    dialog.setMessage(context.getString(R.string.vco_common_alert_exitEnrollmentTitleText));
                    dialog = setDialogButtons(dialog, legacyModel, okayString, cancelString, leftOption, rightOption);
                    break;
                case "EXIT_PAYMENT":
                    dialog.setTitle(context.getString(R.string.vco_common_alert_exitTitle));
                    dialog.setMessage(context.getString(R.string.vco_common_alert_exitTitleText));
                    dialog = setDialogButtons(dialog, legacyModel, okayString, cancelString, leftOption, rightOption);
                    break;
                case "ADD_A_CARD":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_pi_label_mustAddACard));
                    dialog = setDialogButtons(dialog, legacyModel, okayString, cancelString, leftOption, rightOption);
                    break;
                case "EXIT_ADD_ADDRESS":
                    dialog.setTitle(context.getString(R.string.vco_common_alert_saveChangesTitle));
                    // Only a title is shown; Yes runs leftOption and No runs rightOption.
                    dialog = setDialogButtons(dialog, legacyModel, resources.getString(R.string.vco_common_btn_yes),
                            resources.getString(R.string.vco_common_btn_no), leftOption, rightOption);
                    break;
                case "CONFIRM_DELETE_PI":
                    dialog.setTitle(null);
                    // A non-empty payload replaces the default confirmation text, so callers can
                    // name the card being deleted.
                    dialog.setMessage(extra.length() <= 0 ? resources.getString(R.string.vco_pi_alert_confirmDeleteNocard) : extra);
                    dialog = setDialogButtons(dialog, legacyModel, resources.getString(R.string.vco_common_btn_delete),
                            cancelString, leftOption, rightOption);
                    break;
                case "DEBIT_ONLY":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_debit_only_message));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "CREDIT_ONLY":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_credit_only_message));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "EXIT_PAYMENT_DISCARD_CHANGES":
                    dialog.setTitle(context.getString(R.string.vco_common_alert_saveChangesTitle));
                    dialog = setDialogButtons(dialog, legacyModel, resources.getString(R.string.vco_common_btn_yes),
                            resources.getString(R.string.vco_common_btn_no), leftOption, rightOption);
                    break;
                case "RETRY_DELETE_PI":
                    dialog.setTitle(null);
                    dialog.setMessage(resources.getString(R.string.vco_pi_alert_retryDelete));
                    dialog = setDialogButtons(dialog, legacyModel, resources.getString(R.string.vco_common_btn_retry),
                            cancelString, leftOption, rightOption);
                    break;
                case "LEARN_MORE":
                    dialog.setTitle(null);
                    dialog.setMessage(extra);
                    // Uses the negative slot with rightOption; leftOption is ignored for this
                    // type.
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, okayString, rightOption);
                    break;
                case "ERROR_CONTACTS_LAUNCH":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_addAddress_error_contacts_launch));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                case "PAYMENT_PROBLEM":
                    dialog.setTitle(null);
                    dialog.setMessage(context.getString(R.string.vco_common_error_paymentProblem));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
                    break;
                // Any unrecognised type key ends here with the generic error text and a single OK
                // button.
                default:
                    dialog.setTitle(null);
                    dialog.setMessage(context.getResources().getString(R.string.vco_common_error_somethingWentWrong));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, okayString, leftOption);
            }

            // Back presses and outside taps cannot close the dialog, so it closes only through its
            // buttons' listeners.
            dialog.setCancelable(false);

            // DialogHolder keeps only a weak reference and returns the same instance, so
            // registering does not keep the dialog alive.
            dialog = DialogHolder.holdDialog(dialog);
        }
        return dialog;
    }


    /**
     * Fills both button slots of a two-button alert and returns the same dialog instance. On
     * legacy devices the texts and listeners are swapped between slots, but each text stays paired
     * with its own listener; for EXIT_PAYMENT on a legacy device, BUTTON_POSITIVE shows the cancel
     * text and runs rightOption, while BUTTON_NEGATIVE shows the okay text and runs leftOption.
     */
    private static AlertDialog setDialogButtons(AlertDialog dialog, final boolean legacyModel, final String positiveButtonText, final String negativeButtonText,
                                                final DialogInterface.OnClickListener positiveListener,
                                                final DialogInterface.OnClickListener negativeListener) {

        if (legacyModel) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, negativeButtonText, negativeListener);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, positiveButtonText, positiveListener);
        }
        else {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveButtonText, positiveListener);
        }

        return dialog;
    }

    /**
     * Builds a dialog to display certain messages. The texts are taken from string resources.
     *
     * @param titleResourceId String res ID for the dialog title.
     * @param messageResourceId String res ID for the message to show.
     * @param layoutResourceId A specified dialog layout
     * @param leftButtonListener Optional listener function to set the left button
     * @param leftButtonResourceId Optional string resource ID to set the left button text
     * @param rightButtonListener Optional listener function to set the right button
     * @param rightButtonResourceId Optional string resource ID to set the right button text
     * @param trackingLabel Label used for tracking screens
     * @return Dialog object to display a message
     */
    public static Dialog showCustomDialog(Context context, int layoutResourceId, int titleResourceId, int messageResourceId,
                                          View.OnClickListener leftButtonListener, int leftButtonResourceId,
                                          View.OnClickListener rightButtonListener, int rightButtonResourceId, String trackingLabel) {
        // The analytics page is set before the null-context check, so it changes even when no
        // dialog is built.
        Analytics2.getInstance().setPage(trackingLabel);
        Dialog dialog = null;
        if (context == null) {
            dialog = null;
        } else {
            // A layout id of 0 builds nothing: currentDialog is cleared and null is returned.
            if (layoutResourceId != 0) {
                currentDialog = new Dialog(context);
                // FEATURE_NO_TITLE must be requested before setContentView; Android throws an
                // AndroidRuntimeException if a window feature is requested after content is added.
                currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                currentDialog.setCanceledOnTouchOutside(false);

                // Inflating with a null root means the layout's own root layout parameters are not
                // applied.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                currentDialog.setContentView(inflater.inflate(layoutResourceId, null));

                // A nonzero title or message id requires the layout to contain vco_error_title or
                // vco_error_message; otherwise findViewById returns null and setText throws a
                // NullPointerException.
                if (titleResourceId != 0) {
                    TextView titleView = (TextView) currentDialog.findViewById(R.id.vco_error_title);
                    titleView.setText(context.getString(titleResourceId));
                }

                if (messageResourceId != 0) {
                    TextView errorMessageView = (TextView) currentDialog.findViewById(R.id.vco_error_message);
                    errorMessageView.setText(context.getString(messageResourceId));
                }

                // Every layout passed here must contain vco_right_btn, because the right button is
                // always wired.
                Button rightButton = (Button) currentDialog.findViewById(R.id.vco_right_btn);
                if (rightButtonListener != null) {
                    rightButton.setOnClickListener(rightButtonListener);
                } else {
                    // Without a caller listener the right button tracks "Ok" when a label is given
                    // and then dismisses currentDialog, which is the dialog just built unless
                    // another custom dialog is created before the click.
                    rightButton.setOnClickListener(DismissClickListener.create(trackingLabel));
                }

                if (rightButtonResourceId != 0) {
                    rightButton.setText(context.getString(rightButtonResourceId));
                }

                Button leftButton = (Button) currentDialog.findViewById(R.id.vco_left_btn);
                // With no listener the left button is hidden, yet a nonzero text id below still
                // sets its label.
                if (leftButtonListener == null)
                    leftButton.setVisibility(View.GONE);
                else {
                    leftButton.setOnClickListener(leftButtonListener);
                }

                if (leftButtonResourceId != 0) {
                    leftButton.setText(context.getString(leftButtonResourceId));
                }

                // Only this branch returns a dialog; the null-context and zero-layout paths both
                // return null.
                dialog = currentDialog;
            } else {
                currentDialog = null;
            }
        }
        return dialog;
    }

    /**
     * Returns null before any custom dialog is built or after a call with layout id 0, so callers
     * such as DismissClickListener depend on one having been built.
     */
    public static Dialog getCurrentDialog() {
        return currentDialog;
    }

}
