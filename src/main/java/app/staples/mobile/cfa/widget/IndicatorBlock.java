/*
 * Draws a horizontal row of indicators, each either a text label in a rounded outline or a bitmap
 * icon, taken from the IndicatorBlockParams entries in items. Each add method appends an entry,
 * shows the view and requests layout. reset empties the list and hides the view. onMeasure and
 * onDraw walk the same list from left to right and separate entries by spacing. A tap on the view
 * opens an alert with the title and message of an entry whose badgeCount is positive.
 */
package app.staples.mobile.cfa.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.staples.R;
import app.staples.Styleables;
import app.staples.mobile.cfa.util.AppUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * A UI element which displays various status messages (such as oversized items or an order
 * minimum) as a row of outlined blocks, optionally with an info icon.
 */
public class IndicatorBlock extends View implements View.OnClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = IndicatorBlock.class.getSimpleName();

	private RectF drawRect;
	private Paint textPaint;
	private Paint borderPaint;
	private float cornerRadius;
	private int spacing;

	/**
	 * Drawing order equals insertion order, because entries are only appended or cleared.
	 */
	private ArrayList<IndicatorBlockParams> items;

	public IndicatorBlock(Context context) {
		this(context, null);
	}

	public IndicatorBlock(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorBlock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		items = new ArrayList<IndicatorBlockParams>();
		drawRect = new RectF();
		cornerRadius = 0f;
		spacing = 0;

		// Fallbacks when the attributes are absent: 9 px text in opaque black.
		int textSize = 9;
		int textStyle = 0;
		int textColor = 0xff000000;

		final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.IndicatorBlock);
		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			final int index = a.getIndex(i);
			switch (index) {
			case 0:
				textSize = a.getDimensionPixelSize(index, textSize);
				break;
			case 1:
				textStyle = a.getInt(index, textStyle);
				break;
			case 2:
				textColor = a.getInt(index, textColor);
				break;
			case 3:
				cornerRadius = a.getDimension(index, cornerRadius);
				break;
			case 4:
				spacing = a.getDimensionPixelSize(index, spacing);
				break;
			default:
				break;
			}
		}
		a.recycle();

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		// onDraw sets style and color again for each entry, so only anti-aliasing carries over
		// from here.
		borderPaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
	}

	public final boolean hasAlerts() {
		boolean hasAlertsValue = false;
		for (IndicatorBlockParams item : items) {
			// One entry with a positive count is enough, and an empty list gives false.
			if (item.badgeCount > 0) {
				hasAlertsValue = true;
				break;
			}
		}
		return hasAlertsValue;
	}

	// Removes all indicators and hides the block
	public final void reset() {
		items.clear();
		this.setVisibility(View.GONE);
		setOnClickListener(null);
	}

	public final void addOversizedIndicator(int textId, int colorId, int badgeCount) {
		final IndicatorBlockParams oversized = new IndicatorBlockParams(this);
		final Resources res = getResources();
		oversized.text = res.getString(textId);
		oversized.color = res.getInteger(colorId);
		oversized.badgeCount = badgeCount;
		oversized.message = getResources().getString(R.string.explain_oversized);
		items.add(oversized);
		setVisibility(View.VISIBLE);
		requestLayout();
	}

	public final void addMinimumIndicator(final float dollars, int textId, int colorId, int badgeCount) {
		final IndicatorBlockParams minimum = new IndicatorBlockParams(this);
		minimum.price = dollars;
		final Resources res = getResources();
		// The dollar amount is formatted as a whole number and put into the string's MessageFormat
		// placeholder.
		minimum.text = MessageFormat.format(res.getString(textId), AppUtils.getWholeNumberFormat().format(dollars));
		minimum.color = res.getInteger(colorId);
		minimum.badgeCount = badgeCount;
		minimum.message = getResources().getString(R.string.explain_minimum);
		items.add(minimum);
		setVisibility(View.VISIBLE);
		requestLayout();
	}

	public final void addInfoIcon() {
		final Resources res = getResources();
		final IndicatorBlockParams info = new IndicatorBlockParams(this);
		info.bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_info_outline_blue_18dp);
		items.add(info);
		this.setVisibility(View.VISIBLE);
		requestLayout();
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
		int w = 0;
		for (IndicatorBlockParams item : items) {
			// spacing goes only between entries, never before the first one.
			if (w > 0) w += spacing;
			if (item.bitmap != null) {
				// Icons count as about 80% of their width, rounded. A 36 px icon adds (144 + 4) /
				// 5 = 29.
				w += (item.bitmap.getWidth() * 4 + 4) / 5; // Subtracts around 20%
			} else {
				// Text widths are rounded up and then padded by the left and right padding,
				// matching the block width in onDraw.
				final double dw = Math.ceil(textPaint.measureText(item.text));
				w += dw + getPaddingLeft() + getPaddingRight();
			}
		}

		// The height fits one line: text size plus vertical padding, e.g. 9 + 4 + 4 = 17 with 4 px
		// padding.
		int h = (int) textPaint.getTextSize() + getPaddingTop() + getPaddingBottom();
		w = resolveSize(w, wMeasureSpec);
		h = resolveSize(h, hMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items.size() == 0) return;

		drawRect.top = 0;
		drawRect.bottom = getHeight();
		drawRect.left = 0;
		for (IndicatorBlockParams item : items) {
			if (item.bitmap != null) {
				final int width = item.bitmap.getWidth();
				final int height = item.bitmap.getHeight();
				// Centers the icon vertically inside the padded area.
				final float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2.0f;
				// Shifts the icon left by an eighth of its width, so a 36 px icon starts 4.5 px
				// before the current position.
				final float left = drawRect.left - 0.125f * width; // Account for transparent part
				canvas.drawBitmap(item.bitmap, left, top, null);
				// Advances by three quarters of the icon width plus spacing, which is 27 + spacing
				// for a 36 px icon.
				drawRect.left += width * 0.75 + spacing;
			} else {
				drawRect.right = drawRect.left + textPaint.measureText(item.text) + getPaddingLeft() + getPaddingRight();

				// Non-red items get a filled background behind the border
				final Resources res = getResources();
				// Each color is compared with the red color resource. Other colors first get a
				// filled background, while red keeps only its outline.
				if (item.color != res.getColor(R.color.staples_red)) {
					borderPaint.setStyle(Paint.Style.FILL);
					borderPaint.setColor(res.getColor(R.color.indicator_block_background_gliter_blue));
				} else {
					borderPaint.setStyle(Paint.Style.STROKE);
				}
				textPaint.setColor(item.color);
				textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.regular.ttf"));
				canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint);

				// The outline is drawn second in the entry's own color, on top of any fill.
				borderPaint.setStyle(Paint.Style.STROKE);
				borderPaint.setColor(item.color);
				canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint);

				// The baseline sits 0.9 of an ascent below the top padding, which raises the text
				// slightly.
				final float y = getPaddingTop() + -textPaint.ascent() * 0.9f;
				canvas.drawText(item.text, drawRect.left + getPaddingLeft(), y, textPaint);
				// The next entry starts after this block's right edge plus spacing.
				drawRect.left = drawRect.right + spacing;
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view == this) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			for (IndicatorBlockParams item : items) {
				// Each matching entry overwrites the title and message, so the last one with a
				// positive badgeCount wins. With none, the dialog shows only the OK button.
				if (item.badgeCount > 0) {
					builder.setTitle(item.text);
					builder.setMessage(item.message);
				}
			}

			// An empty listener is enough, because AlertDialog dismisses itself when a button is
			// pressed.
			builder.setPositiveButton(R.string.okay_btn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			});

			builder.create().show();
		}
	}

}
