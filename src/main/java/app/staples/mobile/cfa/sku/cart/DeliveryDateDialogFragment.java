/*
 * Shows a date picker for the delivery day, titled with the current scheduled date, and writes the
 * picked day back. Both directions go through the static CartItemViewHolder.scheduledDate text
 * view, so a cart item row must exist before the dialog opens. The picked day is also stored in
 * CartManager.scheduledDate.
 */
package app.staples.mobile.cfa.sku.cart;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.staples.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DeliveryDateDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Opens on today's date from the device calendar; this fragment receives onDateSet.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        // The minimum is one second before now, so earlier days cannot be picked while today can.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        View view = dialog.getLayoutInflater().inflate(R.layout.date_picker_panel_layout, null);
        TextView scheduledSubText = (TextView) view.findViewById(R.id.scheduled_delivery_subtext);
        DateFormat df = new SimpleDateFormat("EEE, MMMM dd");
        try {
            // Expects default-locale text in the "EEE, MMMM dd" pattern, such as "Tue, March 05". There
            // is no year, but only month and day are shown. On a parse failure the subtext keeps
            // its layout text.
            Date deliveryDate = df.parse(CartItemViewHolder.scheduledDate.getText().toString());
            // The subtext repeats the parsed date as month and day only.
            DateFormat finalDf = new SimpleDateFormat("MMMM, dd");
            String deliveryDateToDisplay = finalDf.format(deliveryDate);
            SpannableString subtext = new SpannableString(String.format(getActivity().getResources().getString(R.string
                            .schedule_delivery_subtext),
                    deliveryDateToDisplay));
            // The bold span starts at fixed offset 35 of the formatted string and covers the
            // date's length, so the string resource's text before the date must keep that length.
            subtext.setSpan(new StyleSpan(Typeface.BOLD), 35, 35 + finalDf.format(deliveryDate).length(), 0);
            scheduledSubText.setText(subtext);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.setCustomTitle(view);
        return dialog;


    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Clearing to 0 first zeroes the milliseconds, which set(...) leaves untouched, so the
        // stored Date is exactly local midnight.
        cal.setTimeInMillis(0);
        cal.set(year, month, day, 0, 0, 0);
        Date data = cal.getTime();
        DateFormat inputFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
        // Formatted in the US locale so the Date(String) parser can read the English month name
        // back; the round trip gives the same midnight.
        String inputText = inputFormat.format(data);
        DateFormat df = new SimpleDateFormat("EEE, MMMM dd");
        Date date = new Date(inputText);
        // The row text uses the pattern the dialog parses when it next opens.
        CartItemViewHolder.scheduledDate.setText(df.format(date));
        CartManager.scheduledDate = data;
    }
}
