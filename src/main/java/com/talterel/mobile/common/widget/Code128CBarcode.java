package com.talterel.mobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.talterel.mobile.common.R$styleable;

/**
 * Draws its text as a Code 128 barcode, code set C: the digits in pairs, a leading zero added to
 * an odd count. The bars fill the view's height; a module is as wide as the width allows, up to
 * maxScale pixels, and the barcode sits by the view's gravity.
 */
public class Code128CBarcode extends View {
    /** Bar and space widths of each symbol value, 0 to 106 (106 is the stop). */
    static final String[] PATTERNS = {
            "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
            "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
            "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
            "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
            "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
            "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
            "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
            "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
            "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
            "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
            "114131", "311141", "411131", "211412", "211214", "211232", "2331112"};
    static final int START_A = 103;
    static final int START_C = 105;
    static final int STOP = 106;
    private static final int QUIET = 10;

    private final Paint paint = new Paint();
    private String text;
    private String widths = "";
    private int gravity = Gravity.CENTER;
    private float maxScale = Float.MAX_VALUE;

    public Code128CBarcode(Context context) {
        this(context, null);
    }

    public Code128CBarcode(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.Code128CBarcode);
            gravity = a.getInt(R$styleable.Code128CBarcode_android_gravity, gravity);
            maxScale = a.getFloat(R$styleable.Code128CBarcode_maxScale, maxScale);
            a.recycle();
        }
    }

    public void setText(String text) {
        this.text = text;
        widths = text == null ? "" : widths(encode(text));
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * The symbol values: start, data, check and stop.
     */
    public int[] encode(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() % 2 != 0) digits = "0" + digits;
        int[] data = new int[digits.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = Integer.parseInt(digits.substring(2 * i, 2 * i + 2));
        }
        return symbols(START_C, data);
    }

    /**
     * Adds the start, the check value (the start plus each value times its position, modulo 103)
     * and the stop around the data.
     */
    static int[] symbols(int start, int[] data) {
        int[] symbols = new int[data.length + 3];
        symbols[0] = start;
        int sum = start;
        for (int i = 0; i < data.length; i++) {
            symbols[i + 1] = data[i];
            sum += (i + 1) * data[i];
        }
        symbols[data.length + 1] = sum % 103;
        symbols[data.length + 2] = STOP;
        return symbols;
    }

    /**
     * The widths of bars and spaces in turn, starting with a bar, in modules.
     */
    public static String widths(int[] symbols) {
        StringBuilder sb = new StringBuilder();
        for (int symbol : symbols) sb.append(PATTERNS[symbol]);
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (widths.isEmpty()) return;
        int modules = 2 * QUIET;
        for (int i = 0; i < widths.length(); i++) modules += widths.charAt(i) - '0';
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float scale = Math.min((float) available / modules, maxScale);
        float left = getPaddingLeft();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) left += (available - scale * modules) / 2;
        else if (horizontal == Gravity.RIGHT) left += available - scale * modules;
        float x = left + QUIET * scale;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < widths.length(); i++) {
            float w = (widths.charAt(i) - '0') * scale;
            if (i % 2 == 0) canvas.drawRect(x, top, x + w, bottom, paint);
            x += w;
        }
    }
}
