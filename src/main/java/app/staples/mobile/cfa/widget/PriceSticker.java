/*
 * Builds the text of a TextView from prices with a SpannableStringBuilder. The final price is
 * formatted with the app's currency format and followed by the mark and " / unit". When the list
 * price is higher, it is appended struck through at three-quarter size. The four-argument form is
 * the unhighlighted call.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

/**
 * Shows a price: the final price with its mark (such as "*" for a price before rebate) and unit,
 * and the list price struck through when it is higher. A highlighted price (preferred savings)
 * is drawn in red.
 */
public class PriceSticker extends TextView {

    public PriceSticker(Context context) {
        this(context, null);
    }

    public PriceSticker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceSticker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPricing(float finalPrice, float listPrice, String unit, String mark) {
        setPricing(finalPrice, listPrice, unit, mark, false);
    }

    public void setPricing(float finalPrice, float listPrice, String unit, String mark, boolean highlight) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(AppUtils.getCurrencyFormat().format(finalPrice));
        if (!TextUtils.isEmpty(mark)) {
            text.append(mark);
        }
        // The red span is set before the unit is appended, so it colours only the price and its
        // mark; being exclusive-exclusive, it does not stretch over text appended later.
        if (highlight) {
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.staples_red)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(unit)) {
            text.append(" / ").append(unit);
        }
        // A list price equal to or below the final price is left out entirely.
        if (listPrice > finalPrice) {
            // Two spaces separate the list price from the final price and unit.
            text.append("  ");
            int start = text.length();
            text.append(AppUtils.getCurrencyFormat().format(listPrice));
            text.setSpan(new StrikethroughSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.75f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
