package com.pelvinex.checkout.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that ellipsizes only the span marked with an EllipsizeRange constant and keeps the rest
 * of the text whole. getText returns the untrimmed text.
 */
public class TrimmedTextView extends TextView {

    public enum EllipsizeRange {
        ELLIPSIS_AT_START(), ELLIPSIS_AT_END();
    };

    public TrimmedTextView(Context context) {
        this(context, null, 0);
    }

    private SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Full text while a trimmed copy is displayed; null when nothing is trimmed.
     */
    CharSequence originalText;

    public TrimmedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimmedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Any change clears it, including the setText in onMeasure. That is why
                // originalText is assigned after that call.
                TrimmedTextView.this.originalText = null;
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public CharSequence getText() {
        return originalText == null ? super.getText() : originalText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Requires that TextView's text contain spans with particular marks to indicate where ellipse
        // should be applied.

        // Get layout
        Layout layout = getLayout();
        // If text does not contain spans, ignore ellipsis.
        CharSequence text = layout.getText();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;

            // Which and where to apply ellipsis
            int spanStart = spanned.getSpanStart(EllipsizeRange.ELLIPSIS_AT_START);
            int spanEnd;
            TextUtils.TruncateAt ellipsize;
            // If both markers are present, the start marker wins.
            if (spanStart >= 0) {
                // Ellipsize the start
                ellipsize = TextUtils.TruncateAt.START;
                spanEnd = spanned.getSpanEnd(EllipsizeRange.ELLIPSIS_AT_START);
            } else {
                spanStart = spanned.getSpanStart(EllipsizeRange.ELLIPSIS_AT_END);
                if (spanStart >= 0) {
                    // Ellipsize the end
                    ellipsize = TextUtils.TruncateAt.END;
                    spanEnd = spanned.getSpanEnd(EllipsizeRange.ELLIPSIS_AT_END);
                } else {
                    // No ellipsis to apply
                    return;
                }
            }

            // Width of the non-ellipsizing text, ie everything except the span
            builder.clear();
            builder.append(text, 0, spanStart).append(text, spanEnd, text.length());
            float width = Layout.getDesiredWidth(builder, layout.getPaint());

            CharSequence spanText = text.subSequence(spanStart, spanEnd);
            // Available width given that fixed text of whole is width
            // Apply ellipsize to the text
            CharSequence ellipsized = TextUtils.ellipsize(spanText, layout.getPaint(),
                    layout.getWidth() - width, ellipsize);
            // Replacing only when the span actually shrank stops the re-layout from repeating once
            // it fits.
            if (ellipsized.length() < spanText.length()) {
                // Ellipsize length changed -- need to do the replacement and request re-layout of this
                // text view.
                builder.clear();
                builder.append(text, 0, spanStart).append(ellipsized).append(text, spanEnd, text.length());
                setText(builder);
                originalText = text;
                requestLayout();
                invalidate();
            }
        }
    }

}
