package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.Styleables;

/**
 * Number field for a quantity between its minimum and maximum (attributes 0 and 1 of
 * {@link Styleables#QuantityEditor}). When editing ends (done, or focus lost) the typed number is
 * kept within the bounds and, when it changed, reported to the listener as the position.
 */
public class QuantityEditor extends EditText implements TextView.OnEditorActionListener, View.OnFocusChangeListener {
    private int minQuantity = 0;
    private int maxQuantity = 999;
    private int quantity;
    private ItemClickListener listener;

    public QuantityEditor(Context context) {
        this(context, null);
    }

    public QuantityEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QuantityEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.QuantityEditor);
        minQuantity = a.getInt(0, minQuantity);
        maxQuantity = a.getInt(1, maxQuantity);
        a.recycle();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setSingleLine(true);
        setOnEditorActionListener(this);
        setOnFocusChangeListener(this);
        setQuantity(Math.max(minQuantity, 1));
    }

    public void setOnQtyChangeListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        setText(Integer.toString(quantity));
    }

    /** Reads the typed number into the quantity, within the bounds; an empty field keeps the old one. */
    public void updateQuantity() {
        int typed;
        try {
            typed = Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            typed = quantity;
        }
        typed = Math.max(minQuantity, Math.min(maxQuantity, typed));
        boolean changed = typed != quantity;
        setQuantity(typed);
        if (changed && listener != null) {
            listener.onItemClick(this, typed);
        }
    }

    /** Ends editing: the keyboard goes and the field can be focused again on touch. */
    public void finishEditing() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            post(new QuantityUpdateTask(this));
            finishEditing();
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            updateQuantity();
        }
    }

    /** Back while editing drops the typed text and keeps the stored quantity. */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            post(new QuantityResetTask(this));
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
