/*
 * Shows weekly ad pages as a row of images. Each holder's image view gets the shared click
 * listener once, when it is created, and is tagged with its adapter position on every bind, so the
 * listener can look up the tapped page. A page with an image URL loads it through Picasso, resized
 * to a fixed square, with a placeholder; a page without one shows the placeholder directly.
 */
package app.staples.mobile.cfa.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.channel.model.weeklyad.Page;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyAdAdapter extends RecyclerView.Adapter {
    private Context context;
    private int imageWidth, imageHeight;
    /**
     * Starts empty; callers fill or replace it and then notify the adapter, since getItemCount
     * reads its size.
     */
    List<Page> pages;
    View.OnClickListener clickListener;
    private Drawable placeholderDrawable;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        WeeklyAdImageViewHolder holder = (WeeklyAdImageViewHolder) viewHolder;
        String imgUrl = pages.get(pos).getImg();
        // The tag is reset on every bind because a recycled holder can move to a different
        // position.
        holder.image.setTag(pos);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context).load(imgUrl)
                    .resize(imageWidth, imageHeight)
                    .placeholder(placeholderDrawable)
                    .into(holder.image, null);
        } else {
            holder.image.setImageDrawable(placeholderDrawable);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.weekly_ad_card_item, parent, false);
        WeeklyAdImageViewHolder holder = new WeeklyAdImageViewHolder(v);
        holder.image.setOnClickListener(clickListener);
        return holder;
    }

    public WeeklyAdAdapter(Context context) {
        this.context = context;
        Resources res = context.getResources();
        placeholderDrawable = res.getDrawable(R.drawable.no_photo);

        pages = new ArrayList<Page>();
        // Both sides use the same dimension, which gives a square target size.
        imageWidth = res.getDimensionPixelSize(R.dimen.weekly_ad_image_height_110);
        imageHeight = res.getDimensionPixelSize(R.dimen.weekly_ad_image_height_110);
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

}
