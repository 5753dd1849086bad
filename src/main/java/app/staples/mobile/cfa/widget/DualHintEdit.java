/*
 * EditText that keeps its hint visible after text is entered by drawing it in a smaller font above
 * the text. init works out the hint's size, padding, color and position from the text size and the
 * optional DualHintEdit attributes. onMeasure adds the hint size and padding to the measured
 * height, and onDraw paints the hint only while the field has content. Once a DualHintListener is
 * set, it is told after every text change.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.staples.R;
import app.staples.Styleables;

/**
 * EditText which is able to support a visible hint even when the EditText field is populated.
 */
public class DualHintEdit extends EditText implements TextWatcher {
	private static final String TAG = DualHintEdit.class.getSimpleName();

	private String hintText;
	private DualHintListener textListener;

	private int hintTextSize;
	private int hintPadding;
	private TextPaint hintPaint;
	private int hintX;
	private int hintY;

	public DualHintEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public DualHintEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DualHintEdit(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Starts from the standard hint, which the first custom attribute replaces when it is set.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (getHint() != null) {
			hintText = getHint().toString();
		}

		// Set default values for hint text size and padding
		hintTextSize = (int) (this.getTextSize() * 0.75f);
		// For a 20 px text size, the hint size is 15 and the padding is (15 + 2) / 4 = 4 with
		// integer division.
		hintPadding = (hintTextSize + 2) / 4; // Rounds to nearest integer value
		// Load the font we want and default color
		final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.light.ttf");
		int hintTextColor = context.getResources().getColor(R.color.staples_dark_gray);

		// Fetch custom XML attributes if available
		final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.DualHintEdit);
		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			final int index = a.getIndex(i);
			switch (index) {
			case 0:
				hintText = a.getString(index);
				break;
			case 1:
				hintTextSize = a.getDimensionPixelSize(index, hintTextSize);
				break;
			case 2:
				hintPadding = a.getDimensionPixelSize(index, hintPadding);
				break;
			case 3:
				hintTextColor = a.getInt(index, hintTextColor);
				break;
			default:
				break;
			}
		}
		a.recycle();
		// Handle empty string by setting it to null == no hint
		if (hintText != null && hintText.isEmpty()) {
			hintText = null;
		}

		hintPaint = new TextPaint();
		hintPaint.setAntiAlias(true);
		hintPaint.setTypeface(typeface);
		hintPaint.setTextSize(hintTextSize);
		hintPaint.setColor(hintTextColor);

		// Place hint at top left by default
		hintX = getPaddingLeft();
		// ascent() is negative, so subtracting it puts the baseline one ascent below the top
		// padding and keeps the top of the hint inside the view.
		hintY = getPaddingTop() - (int) hintPaint.ascent();
	}

	public void setOnUpdatedTextListener(final DualHintListener l) {
		textListener = l;
		// The watcher is registered only here, so afterTextChanged reports nothing before a
		// listener is set.
		addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Do nothing
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (textListener != null) {
			textListener.onHintEdited(DualHintEdit.this);
		}
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
		super.onMeasure(wMeasureSpec, hMeasureSpec);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// The extra height is hint size plus padding, e.g. 15 + 4 = 19 px, and resolveSize keeps
		// the result within the parent's constraints.
		setMeasuredDimension(w, resolveSize(h + hintTextSize + hintPadding, hMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final CharSequence text = getText();
		// With empty text the hint is not drawn here, and the field's ordinary hint shows instead.
		if (text != null && text.length() > 0 && hintText != null) {
			canvas.drawText(hintText, 0, hintText.length(), hintX, hintY, hintPaint);
		}
	}

}
