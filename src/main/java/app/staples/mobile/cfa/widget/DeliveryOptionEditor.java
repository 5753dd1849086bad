/*
 * Shows a month count as "N Month" text and lets the user change it. A tap normally opens a dialog
 * with one option per count from minQuantity to maxQuantity. Picking an option sets the text and
 * reports the count through the IndexSelectionListener. When the count exceeds maxQuantity or
 * dialogBlocked is set, a tap instead focuses the view for the soft keyboard. Releasing Back then
 * posts a DeliveryQuantityUpdater. The editor is the click listener for itself and for every
 * dialog option, and tells them apart by the clicked view.
 */
package app.staples.mobile.cfa.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.staples.R;
import app.staples.Styleables;

public class DeliveryOptionEditor extends TextView implements View.OnClickListener {
    private static final String TAG = DeliveryOptionEditor.class.getSimpleName();

    /**
     * Inclusive range of counts offered in the dialog. The defaults are 1 and 6, and the first two
     * QuantityEditor attributes can override them.
     */
    private int minQuantity;
    private int maxQuantity;
    private int dialogWidth;
    private IndexSelectionListener optionChangeListener;
    private Context context;
    /**
     * Holds the open option dialog so that an option tap can dismiss it. It is null while no
     * dialog is shown.
     */
    private Dialog dialog;

    // When set, a tap shows the soft keyboard instead of the option dialog
    boolean dialogBlocked = false;

    public DeliveryOptionEditor(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeliveryOptionEditor(final Context context) {
        this(context, null);
    }

    public DeliveryOptionEditor(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        minQuantity = 1;
        maxQuantity = 6;
        dialogWidth = 400;

        // Fetch the attributes and their values from the XML
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.QuantityEditor);
        // Only attributes set in the XML come back here, so each default above survives unless its
        // index appears.
        final int N = a.getIndexCount();
        int index;
        for (int i = 0; i < N; ++i) {
            index = a.getIndex(i);
            switch (index) {
                case 0:
                    minQuantity = a.getInt(index, minQuantity);
                    break;
                case 1:
                    maxQuantity = a.getInt(index, maxQuantity);
                    break;
                case 2:
                    dialogWidth = a.getDimensionPixelSize(index, dialogWidth);
                    break;
                default:
                    break;
            }
        }
        a.recycle();

        // Set default hint string
        setHint(Integer.toString(minQuantity) + " Month");

        setOnClickListener(this);
    }

    public void setOptionChangeListener(final IndexSelectionListener optionChangeListener) {
        this.optionChangeListener = optionChangeListener;
    }

    public int getQuantity() {
        int quantity = minQuantity;
        try {
            // Only the first character is parsed, so "4 Month" gives 4. With empty text, charAt
            // throws and minQuantity is kept.
            quantity = Integer.parseInt(String.valueOf(getText().toString().charAt(0)));
        } catch (final Exception e) {
            com.crittercism.app.Crittercism.logHandledException(e);
        }
        // Even a read rewrites the text in the "N Month" form, so a failed parse leaves
        // minQuantity showing.
        setText(Integer.toString(quantity) + " Month");
        return quantity;
    }

    public void setQuantity(int quantity) {
        setText(Integer.toString(quantity) + " Month");
        dialogBlocked = false;
    }

    @Override
    public void onClick(final View v) {
        // User tapped the view to bring up a quantity dialog
        if (v == this) {
            if (getQuantity() > maxQuantity || dialogBlocked) {
                // Force a softkeyboard display
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
                return;
            }

            dialog = new Dialog(context);

            final Window window = dialog.getWindow();
            // requestFeature has to come before setContentView, because Android rejects window
            // features once content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.quantity_dialog);
            final ViewGroup strip = (ViewGroup) dialog.findViewById(R.id.strip);

            final LayoutInflater inflater = dialog.getLayoutInflater();

            // Generate a list of dialog options and add them to the strip
            for (int i = minQuantity; i <= maxQuantity; i++) {
                final TextView option = (TextView) inflater.inflate(R.layout.delivery_option_item, strip, false);
                option.setId(i);
                // A count of zero is labelled with the remove string instead of a month count.
                final String quantityString = (i == 0) ? context.getResources().getString(R.string.remove) : Integer
                        .toString(i)
                        + "  Month";
                option.setText(quantityString);
                option.setOnClickListener(this);
                strip.addView(option);
            }

            dialog.show();
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            // User tapped an option in the dialog
        } else {
            final int id = v.getId();
            // Only ids from 0 to maxQuantity count as option taps. Other views, including ones
            // with no id (-1), are ignored.
            if (id >= 0 && id <= maxQuantity) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

                setText(Integer.toString(id) + " Month");
                // Picking an option clears the block, so the next tap opens the dialog again.
                dialogBlocked = false;

                if (optionChangeListener != null) {
                    optionChangeListener.onIndexSelected(id);
                }
            }
        }
    }

    /** A month count typed on the keyboard is reported as a tapped option is. */
    void finishEditing() {
        if (optionChangeListener != null) {
            optionChangeListener.onIndexSelected(getQuantity());
        }
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Back was released while the keyboard is up. The updater is posted rather than run,
            // so it executes after this key event is done.
            final DeliveryQuantityUpdater updater = new DeliveryQuantityUpdater(this, (byte) 0);
            post(updater);
        }
        // Returning false lets the input method still handle Back and close the keyboard.
        return false;
    }
}
