/*
 * Holds the tile's layout and logo image, looked up once when the holder is built, so binding only
 * sets a tag and an image resource.
 */
package app.staples.mobile.cfa.printer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.staples.R;

/**
 * ViewHolder caches references to list item views.
 */

public final class BrandViewHolder extends RecyclerView.ViewHolder {

    ImageView brandImage;
    LinearLayout brandLayout;

    public BrandViewHolder(final View view) {
        super(view);
        brandLayout = (LinearLayout) view.findViewById(R.id.printer_brand_layout);
        brandImage = (ImageView) view.findViewById(R.id.printer_brand);
    }

}
