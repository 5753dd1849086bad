/*
 * DialogFragment that shows a titled, HTML-formatted message with Agree and Disagree buttons.
 * newInstance stores the request code and the title and message string resource ids both in fields
 * and in the arguments bundle. onCreate reads them back, so a fragment that the framework
 * recreates gets the same values. onCreateDialog renders the message with clickable links and
 * wires the buttons to CreateAccountTermsAndConditionsDialog$5 and $1, which read requestCode to
 * choose what they report.
 */
package com.pelvinex.checkout.widget;

import com.pelvinex.checkout.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.internal.CheckoutFlowData;

public class CreateAccountTermsAndConditionsDialog extends DialogFragment
{
    /**
     * Request codes that the button handlers compare requestCode against to pick an analytics
     * dimension.
     */
    public static final int TERMS_RESPONSE_CODE = 100;
    public static final int INTL_SANCTIONS_RESPONSE_CODE = 101;
    private static final String TAG = CreateAccountTermsAndConditionsDialog.class.getSimpleName();

    private int titleId;
    private int messageId;
    /**
     * Package-private so the button handler classes can read it.
     */
    int requestCode;

    public static CreateAccountTermsAndConditionsDialog newInstance(int requestCode, int titleId, int messageId)
    {
        CreateAccountTermsAndConditionsDialog dialog = new CreateAccountTermsAndConditionsDialog();
        dialog.titleId = titleId;
        dialog.messageId = messageId;
        dialog.requestCode = requestCode;
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("titleId", titleId);
        args.putInt("messageId", messageId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, as when the fragment was not created through newInstance, the fields
        // keep their current values, which are 0 for a fresh instance.
        if (args != null)
        {
            requestCode = args.getInt("requestCode");
            titleId = args.getInt("titleId");
            messageId = args.getInt("messageId");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.vco_create_account_terms_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.terms_and_conditions_msg);
        // messageId must name a string resource that holds HTML; the links in it become URLSpans.
        Spanned text = Html.fromHtml(getResources().getString(messageId));
        SpannableStringBuilder stripUnderlines = new SpannableStringBuilder(text);
        // Each link span is passed to AddressFormatter.makeLinkClickable together with this
        // fragment and the localizer.
        for (URLSpan span : stripUnderlines.getSpans(0, text.length(), URLSpan.class))
        {
            CheckoutFlowData.getInstance();
            AddressFormatter.makeLinkClickable(stripUnderlines, span, this, CheckoutFlowData.getLocalizer());
        }

        textView.setText(stripUnderlines);
        textView.setLinksClickable(true);
        // LinkMovementMethod routes taps on the text to the link spans; without it the links would
        // not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(titleId);
        builder.setView(view);
        builder.setPositiveButton(R.string.vco_createAccount_label_agree, new CreateAccountTermsAndConditionsDialog$5(this));
        builder.setNegativeButton(R.string.vco_createAccount_btn_disagree, new CreateAccountTermsAndConditionsDialog$1(this));
        return builder.create();
    }

}
