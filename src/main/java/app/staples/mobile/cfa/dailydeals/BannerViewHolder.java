/*
 * Holds the views of the optional banner row shown at position 0 of the deals list. They are
 * looked up once, when the holder is created. DealsAdapter loads its banner image into bannerImage
 * and attaches its shared click listener to the four text links.
 */
package app.staples.mobile.cfa.dailydeals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
   LinearLayout btsBannerLayout;
   ImageView bannerImage;
   TextView college;
   TextView oneHourPickup;
   TextView weeklyAd;
   TextView staplesBrand;

   public BannerViewHolder(View itemView) {
      super(itemView);
      // The layout is expected to contain all six ids, because the adapter uses every field
      // without a null check.
      btsBannerLayout = (LinearLayout) itemView.findViewById(R.id.bts_banner_layout);
      bannerImage = (ImageView) itemView.findViewById(R.id.banner_imageview);
      college = (TextView) itemView.findViewById(R.id.college);
      oneHourPickup = (TextView) itemView.findViewById(R.id.one_hour_pickup);
      weeklyAd = (TextView) itemView.findViewById(R.id.weekly_ad);
      staplesBrand = (TextView) itemView.findViewById(R.id.staples_brand);
   }
}
