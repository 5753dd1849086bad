/*
 * Draws a filled oval badge with centered text at the top-right corner of an ImageView, over the
 * normal image. The constructor sets a bold typeface, colors and a size first, and then lets the
 * layout's styled attributes override text, colors and size. The setters change the paint or text
 * and redraw.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.staples.R;
import app.staples.Styleables;

/**
 * <p>An ImageView that displays a small badge in the upper right corner,
 * with text.
 */
public class BadgeImageView extends ImageView {

    private Paint textPaint;
    private Paint badgePaint;
    private String text;

    public BadgeImageView(Context context) {
        this(context, null, 0);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        text = "";

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        Typeface boldTf = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.bold.ttf");
        textPaint.setTypeface(boldTf);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16);
        textPaint.setColor(res.getColor(R.color.staples_red));

        badgePaint = new Paint();
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setColor(res.getColor(R.color.staples_white));

        // Indices into Styleables.BadgeImageView as used here: 0 is the text size, 1 the text
        // color, 2 the text and 3 the badge color; each keeps the default set above when the
        // attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.BadgeImageView);

        String text = a.getString(2);
        if (text != null) {
            this.text = text;
        }

        textPaint.setColor(
            a.getColor(1, textPaint.getColor()));
        badgePaint.setColor(
            a.getColor(3, badgePaint.getColor()));

        int textSize = a.getDimensionPixelOffset(0, 0);
        // A size of 0 means the attribute was not given, so the size of 16 set above stays.
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No badge is drawn when the text is null or empty. The height is 1.2 times the font
        // spacing, and the width is 1.4 times the text width but never less than the height. For
        // example, spacing 20 and text width 10 give height 24 and width 24, a circle at x 76 to
        // 100 on a view 100 wide.
        if (!TextUtils.isEmpty(text)) {      // generic badge
            float radius = textPaint.getFontSpacing() * 1.2f;
            float height = radius;
            float width = Math.max(textPaint.measureText(text) * 1.4f, height);
            float xpos = getWidth() - width / 2f;

            canvas.drawOval(new RectF(getWidth() - width, 0, getWidth(), height), badgePaint);
            // ascent is negative, so subtracting half of it moves the baseline down from the
            // badge's middle to center the glyphs vertically, minus a 2-pixel nudge.
            canvas.drawText(text, xpos, (height / 2f) - textPaint.ascent() / 2f - 2f, textPaint);
        }
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(int sp) {
        // The value goes straight to Paint.setTextSize, which takes pixels, as the constructor
        // does.
        textPaint.setTextSize(sp);
        requestLayout();
        invalidate();
    }
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();

    }
}
