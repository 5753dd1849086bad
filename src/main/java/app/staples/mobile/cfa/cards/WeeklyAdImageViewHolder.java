/*
 * Holds the single image view of one weekly ad page, which WeeklyAdAdapter tags with its position
 * and loads.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.staples.R;

public final class WeeklyAdImageViewHolder extends RecyclerView.ViewHolder{
    ImageView image;
    public WeeklyAdImageViewHolder(View view) {
        super(view);
        image = (ImageView) view.findViewById(R.id.single_image_item);
    }
}
