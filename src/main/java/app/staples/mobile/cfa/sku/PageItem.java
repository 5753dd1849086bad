/*
 * Holds one detail tab's title and the view SkuPagerAdapter inflates for it; view stays null until
 * the page is instantiated.
 */
package app.staples.mobile.cfa.sku;

import android.view.View;

final class PageItem {
    String title;
    View view;

    private PageItem() {
        super();
    }

    PageItem(byte unused) {
        this();
    }
}
