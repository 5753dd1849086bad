/*
 * EditText that shows a clear icon in its right compound-drawable slot only while its text is
 * marked pre-populated, and erases the text when that icon is tapped. init registers the view as
 * its own touch and focus listener with the superclass. Listeners that callers pass in are stored
 * in fields and called from onTouch and onFocusChange, so they cannot replace the clear handling.
 * Setting the flag and clearing the text both refresh the icon through setClearIconVisible, and a
 * clear also notifies the ClearableEditText$Listener.
 */
package com.pelvinex.checkout.widget;

import com.pelvinex.checkout.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvinex.checkout.vco.utils.AddressFormatter;

public class ClearableEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener
{
    private static final String TAG = ClearableEditText.class.getSimpleName();

    private Context mContext;
    /**
     * Clear icon: the right drawable from XML if one was given, otherwise the default from
     * getDefaultClearIconId; init sets its bounds once.
     */
    private Drawable mDrawable;
    /**
     * True while the text counts as pre-populated; the icon shows, and taps on it clear the text,
     * only while this is true.
     */
    private boolean mIsPrePopulated = false;

    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;
    private ClearableEditText$Listener listener;

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Builds the field in code: it styles the field and formats the hint, then calls init, which
     * finds no right drawable and so uses the default icon.
     */
    public ClearableEditText(Context context, String hint)
    {
        super(context);
        mContext = context;
        this.setTextSize(14f);
        this.setHint(AddressFormatter.formatHint(hint));
        this.setTextColor(Color.BLACK);
        this.setHintTextColor(mContext.getResources().getColor(R.color.com_pelvinex_checkout_et_hint_color));
        this.setBackgroundResource(R.drawable.com_pelvinex_checkout_edittext_drawable);
        this.setLongClickable(false);
        init();
    }

    public void setListener(ClearableEditText$Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Sets the text, then the flag (which shows or hides the icon), then moves the cursor to the
     * end; for "abc" the selection lands at 3.
     */
    public void setPrePopulatedText(boolean isPrePopulated, String text)
    {
        this.setText(text);
        setPrePopulatedFlag(isPrePopulated);
        this.setSelection(this.getText().toString().length());
    }

    public boolean isPrePopulated()
    {
        return mIsPrePopulated;
    }

    public void setPrePopulatedFlag(boolean isPrePopulated)
    {
        this.mIsPrePopulated = isPrePopulated;
        setClearIconVisible();
    }

    /**
     * Stores the caller's listener instead of registering it, because init registered this view
     * with super; onTouch forwards touches outside the icon to it.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener)
    {
        touchListener = onTouchListener;
    }

    /**
     * Kept for onFocusChange to forward to; registering it with super would displace this view as
     * the focus listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener)
    {
        focusChangeListener = onFocusChangeListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean isHandled = true;

        boolean tappedX = false;
        // The right slot is filled only while the field is pre-populated, so in any other state no
        // touch counts as a tap on the icon.
        if (this.getCompoundDrawables()[2] != null)
        {
            // The hit area is the strip to the right of width minus right padding minus icon
            // width: width 400, padding 20 and icon 48 give x > 332.
            tappedX = event.getX() > (this.getWidth() - this.getPaddingRight() - mDrawable.getIntrinsicWidth());
        }

        // Every event in the icon area is consumed because isHandled stays true, but the text is
        // cleared only on ACTION_UP.
        if (tappedX && mIsPrePopulated)
        {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // The flag is reset before the icon refresh so that setClearIconVisible removes
                // the icon.
                mIsPrePopulated = false;
                this.setText("");
                setClearIconVisible();
                this.requestFocus();
                if (listener != null)
                {
                    listener.didClearText();
                }
            }
        }
        else
        {
            if (touchListener != null)
            {
                isHandled = touchListener.onTouch(v, event);
            }
            else
            {
                // Returning false lets the EditText's own touch handling, such as cursor placement
                // and the keyboard, run.
                isHandled = false;
            }
        }

        return isHandled;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (focusChangeListener != null)
        {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Runs from every constructor after super, because it reads the compound drawables the
     * superclass built from XML.
     */
    private void init()
    {
        mDrawable = getCompoundDrawables()[2];
        if (mDrawable == null)
        {
            mDrawable = this.getResources().getDrawable(getDefaultClearIconId());
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have empty bounds and not show.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        setClearIconVisible();
        // Registered on super because the overrides above only store listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    private int getDefaultClearIconId()
    {
        // getIdentifier returns 0 when no drawable of that name exists in the app package; the
        // platform icon is used instead.
        int defaultClearIconId = mContext.getResources().getIdentifier("com_pelvinex_checkout_clear_icon_selector", "drawable", mContext.getPackageName());
        if (defaultClearIconId == 0)
        {
            defaultClearIconId = android.R.drawable.presence_offline;
        }
        return defaultClearIconId;
    }

    private void setClearIconVisible()
    {
        Drawable right = null;

        if (isPrePopulated())
        {
            right = mDrawable;
        }
        else
        {
            right = null;
        }

        // Keeps the left, top and bottom drawables and replaces only the right one.
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], right, this.getCompoundDrawables()[3]);
    }

    /**
     * True for null or a zero-length sequence.
     */
    public static boolean isEmpty(CharSequence str)
    {
        if (str == null || str.length() == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
