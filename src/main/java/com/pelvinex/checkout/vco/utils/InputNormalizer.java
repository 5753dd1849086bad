package com.pelvinex.checkout.vco.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field (a card number, a tax id) as digits only, at most maxLength of them, shown
 * in groups of four, and tells its listener when the digits change. An expiration date is shown as
 * MM/YY, maxLength characters with its slash.
 */
public class InputNormalizer implements TextWatcher {

    /** Told when the digits of the field change. */
    public interface Listener {
        void onChanged();
    }

    private final EditText field;
    private final String type;
    private final int maxLength;
    private Listener listener;
    private String value = "";
    private boolean formatting;

    public InputNormalizer(EditText field, String type, int maxLength) {
        this.field = field;
        this.type = type;
        this.maxLength = maxLength;
    }

    /** The digits of the value. */
    public static String normalize(String value) {
        return normalize(value, false);
    }

    /** The digits of the value; with keepSpaces its spaces stay too. */
    public static String normalize(String value, boolean keepSpaces) {
        if (value == null) {
            return null;
        }
        return value.replaceAll(keepSpaces ? "[^0-9 ]" : "[^0-9]", "");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String newValue) {
        field.setText(newValue);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String digits = normalize(editable.toString());
        if (digits.length() > maxLength) {
            digits = digits.substring(0, maxLength);
        }
        String shown = "CREDIT_CARD".equals(type) ? group(digits) : digits;
        if ("EXPIRATION_DATE".equals(type)) {
            digits = digits.substring(0, Math.min(digits.length(), maxLength - 1));
            shown = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        }
        if (!shown.equals(editable.toString())) {
            formatting = true;
            editable.replace(0, editable.length(), shown);
            formatting = false;
        }
        boolean changed = !digits.equals(value);
        value = digits;
        if (changed && listener != null) {
            listener.onChanged();
        }
    }

    private static String group(String digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
