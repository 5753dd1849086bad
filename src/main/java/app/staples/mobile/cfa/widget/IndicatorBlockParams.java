/*
 * Plain holder for an IndicatorBlock's bitmap, message, price, badge count, text and color, bound
 * to a fixed owner.
 */
package app.staples.mobile.cfa.widget;

import android.graphics.Bitmap;

final class IndicatorBlockParams
{
    final IndicatorBlock owner;

    Bitmap bitmap;
    String message;
    float price;
    int badgeCount;
    String text;
    int color;

    IndicatorBlockParams(IndicatorBlock owner) {
        this.owner = owner;
    }
}
