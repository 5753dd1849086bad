/*
 * Caches the views of one deal row, looked up by id once per holder so that binding does not
 * search the view tree again. Both the wide and the tall deal layouts use this holder. An id
 * missing from the inflated layout leaves its field null. DealsAdapter sets every field on each
 * bind, and also owns the countdown timer's life.
 */
package app.staples.mobile.cfa.dailydeals;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStars;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   /**
    * The timer belongs to the holder, not the deal. The adapter cancels it before each rebind and
    * when the row is recycled, and replaces it when the deal has an end date.
    */
   CountDownTimer countDownTimer;
   ImageView image;
   TextView title;
   TextView promoMessage;
   RatingStars rating;
   PriceSticker price;
   LinearLayout timeRemainingLayout;
   TextView timeRemaining;
   LinearLayout itemSoldLayout;
   TextView itemSold;
   /**
    * General indicators used in both layouts; in the wide layout they carry the pickup tag.
    */
   IndicatorBlock indicators;
   /**
    * Used only in the tall layout, for the pickup tag.
    */
   IndicatorBlock pickUpIndicator;
   /**
    * Member price tags, filled only in the wide layout.
    */
   IndicatorBlock bepIndicators;
   /**
    * Shows either the add-to-cart or the overflow icon, and is hidden in favour of bundleWhirlie
    * while the deal's addingToCart flag is set.
    */
   ImageView bundleAction;
   View bundleWhirlie;

   ItemViewHolder(View itemView) {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.image);
      title = (TextView) itemView.findViewById(R.id.title);
      promoMessage = (TextView) itemView.findViewById(R.id.deal_promo_message);
      rating = (RatingStars) itemView.findViewById(R.id.rating);
      price = (PriceSticker) itemView.findViewById(R.id.pricing);
      timeRemainingLayout = (LinearLayout) itemView.findViewById(R.id.time_remaining_layout);
      timeRemaining = (TextView) itemView.findViewById(R.id.time_remaining);
      itemSoldLayout = (LinearLayout) itemView.findViewById(R.id.item_sold_layout);
      itemSold = (TextView) itemView.findViewById(R.id.item_sold);
      indicators = (IndicatorBlock) itemView.findViewById(R.id.indicators);
      pickUpIndicator = (IndicatorBlock) itemView.findViewById(R.id.pick_up_indicator);
      bepIndicators = (IndicatorBlock) itemView.findViewById(R.id.bep_indicators);
      bundleAction = (ImageView) itemView.findViewById(R.id.bundle_action);
      // Kept as a plain View because the adapter only toggles its visibility.
      bundleWhirlie = itemView.findViewById(R.id.bundle_whirlie);
   }
}
