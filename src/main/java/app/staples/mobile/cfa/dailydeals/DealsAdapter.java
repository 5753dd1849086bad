/*
 * Feeds a RecyclerView of daily deals, with an extra banner row at position 0 whenever a banner
 * image URL is set, so each deal row's adapter position is one higher than its index in items.
 * addProducts fills items from service Products. onBindViewHolder fills each row with its image,
 * price or promo, countdown, sold count and indicators, and calls loadNextPage once when a row
 * past the threshold is bound. Rows carry their DealItem in view tags, so one click listener
 * serves every row.
 */
package app.staples.mobile.cfa.dailydeals;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Details;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;

import java.util.ArrayList;
import java.util.List;

public class DealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private static final String TAG = DealsAdapter.class.getSimpleName();
   /**
    * Deal rows only; the banner is never stored here, which is why positions are shifted when it
    * is shown.
    */
   ArrayList<DealItem> items;
   private LayoutInflater inflater;
   Context context;
   private Picasso imageLoader;
   private int imageWidth;
   private int imageHeight;
   private Drawable placeholder;
   /**
    * One-shot: onBindViewHolder clears it after it fires, so setListener must be called again for
    * each later page.
    */
   private DealsListener shownListener;
   private int threshold;
   /**
    * Compared against viewType in onCreateViewHolder; view type 0 is the banner, which
    * getItemViewType returns only at position 0.
    */
   private int bannerPosition = 0;
   private boolean wideLayout;
   private int layout;
   private String bannerImageUrl;
   /**
    * Attached to views only in onCreateViewHolder, so it must be set before rows are first
    * created; holders made earlier keep whatever value it had then.
    */
   View.OnClickListener clickListener;

   /**
    * A null or empty banner URL means no banner row, and every position maps straight to items.
    */
   public DealsAdapter(Context context, String BtsBannerImageUrl) {
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.items = new ArrayList<>();
      this.imageLoader = Picasso.with(context);
      Resources r = context.getResources();
      this.context = context;
      // Width and height come from the same dimension, so deal images are drawn into a square box.
      this.imageWidth = r.getDimensionPixelSize(R.dimen.image_square_size);
      this.imageHeight = r.getDimensionPixelSize(R.dimen.image_square_size);
      this.placeholder = r.getDrawable(R.drawable.no_photo);
      this.wideLayout = true;
      layout = R.layout.daily_deal_item_wide;
      bannerImageUrl = BtsBannerImageUrl;
   }

   /**
    * Set a listener that will be invoked once an item past the threshold position is bound.
    *
    * @param listener  listener interface for loading more results
    * @param threshold position past which the listener is notified
    */
   public final void setListener(DealsListener listener, int threshold) {
      shownListener = listener;
      this.threshold = threshold;
   }

   /**
    * Set whether wideLayout mode should be enabled.
    *
    * @param enable whether to enable the wideLayout mode layout
    */
   public final void setWideLayout(boolean enable) {
      // Only rows inflated after this call use the new layout. Holders that already exist keep
      // their views, because the view type does not encode the layout.
      wideLayout = enable;
      if (wideLayout) {
         layout = R.layout.daily_deal_item_wide;
      } else {
         layout = R.layout.daily_deal_item_tall;
      }
   }

   public final int indexOfItem(DealItem item) {
      // Returns the index in items, not the adapter position. For example, with the banner shown,
      // index 2 is drawn at position 3.
      return items.indexOf(item);
   }

   @Override
   public int getItemCount() {
      int itemCount = 0;
      if (null != items) {
         // For example, 5 deals with a banner URL give 6 rows; without one, they give 5.
         itemCount = (!TextUtils.isEmpty(bannerImageUrl)) ? items.size() + 1 : items.size();
      }
      return itemCount;
   }

   @Override
   public int getItemViewType(int position) {
      return (position == 0 && !TextUtils.isEmpty(bannerImageUrl)) ? 0 : 1;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Matches the banner view type of 0 returned by getItemViewType; every other type inflates
      // the current deal layout.
      if (viewType == bannerPosition) {
         View view = inflater.inflate(R.layout.daily_deal_banner_layout, parent, false);
         BannerViewHolder holder = new BannerViewHolder(view);

         holder.oneHourPickup.setOnClickListener(clickListener);
         holder.college.setOnClickListener(clickListener);
         holder.staplesBrand.setOnClickListener(clickListener);
         holder.weeklyAd.setOnClickListener(clickListener);

         return holder;
      } else {
         View view = inflater.inflate(layout, parent, false);
         ItemViewHolder holder = new ItemViewHolder(view);

         // The row and its action button share the listener, which tells them apart by view and
         // finds the deal through the tag set during binding.
         holder.itemView.setOnClickListener(clickListener);
         holder.bundleAction.setOnClickListener(clickListener);

         return holder;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      if (viewHolder instanceof BannerViewHolder) {
         BannerViewHolder holder = (BannerViewHolder) viewHolder;

         holder.btsBannerLayout.setVisibility(View.VISIBLE);

         // Loaded with no callback or placeholder, so a failed load leaves the image view as it
         // was.
         imageLoader.load(bannerImageUrl).into(holder.bannerImage, null);

      } else if (viewHolder instanceof ItemViewHolder) {
         DealItem item;

         if (!TextUtils.isEmpty(bannerImageUrl)) {
            // With a banner, position 3 reads items[2]. Position 0 never reaches here, because it
            // is a BannerViewHolder.
            item = items.get(position - 1);
         } else {
            item = items.get(position);
         }
         final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

         // The tags must be refreshed on every bind, since a recycled holder would otherwise
         // report the deal it showed before.
         itemHolder.itemView.setTag(item);
         itemHolder.bundleAction.setTag(item);

         String imageUrl = item.details.getProductImage();

         // A null URL shows the placeholder directly. Otherwise Picasso shows the placeholder
         // while it loads, then scales the image to fit inside the square without cropping.
         if (imageUrl == null) {
            itemHolder.image.setImageDrawable(placeholder);
         } else {
            imageLoader.load(imageUrl)
                  .placeholder(placeholder)
                  .resize(imageWidth, imageHeight)
                  .centerInside()
                  .into(itemHolder.image, null);
         }
         itemHolder.title.setText(item.name);
         itemHolder.rating.setRating(item.details.getRating(),
               item.details.getNumberOfReviews());

         // A promo message replaces the price sticker entirely; both views are set either way, so
         // a recycled row does not keep the other state.
         if (item.details.getDealPromoMessage() != null) {
            itemHolder.price.setVisibility(View.GONE);
            itemHolder.promoMessage.setVisibility(View.VISIBLE);
            itemHolder.promoMessage.setText(item.details.getDealPromoMessage());

         } else {
            itemHolder.price.setVisibility(View.VISIBLE);
            itemHolder.promoMessage.setVisibility(View.GONE);
            itemHolder.price.setPricing(item.details.getFinalPrice(),
                  item.details.getListPrice(), item.details.getUnitOfMeasure(), null);
         }


         // The flag is set and cleared by AddToCartCallback, and each notifyDataSetChanged redraws
         // this swap between the button and the spinner.
         if (item.addingToCart) {
            itemHolder.bundleAction.setVisibility(View.GONE);
            itemHolder.bundleWhirlie.setVisibility(View.VISIBLE);
         } else {
            itemHolder.bundleAction.setVisibility(View.VISIBLE);
            itemHolder.bundleWhirlie.setVisibility(View.GONE);
         }

         // Deals with a SKU set type get the overflow icon instead of add-to-cart; the click
         // listener sees the same view in both cases.
         if (null != item.details.getSkuSetType()) {
            itemHolder.bundleAction.setImageResource(R.drawable.ic_more_vert_black);
         } else {
            itemHolder.bundleAction.setImageResource(R.drawable.add_to_cart);
         }

         // The position counts the banner row. For example, with threshold 15, binding position 16
         // triggers one loadNextPage, then the listener and threshold are cleared.
         if (shownListener != null && position > threshold) {
            shownListener.loadNextPage();
            shownListener = null;
            threshold = 0;
         }

         // cancel the timer left over from the item previously bound to this holder
         if (null != itemHolder.countDownTimer) {
            itemHolder.countDownTimer.cancel();
         }

         // Display time remaining if the end date is more than one second
         // and less than one year away
         if (!TextUtils.isEmpty(item.endDate)
               && AppUtils.millisUntil(item.endDate) > 1000
               && AppUtils.millisUntil(item.endDate) < 60L * 60 * 1000 * 24 * 365) {
            itemHolder.timeRemainingLayout.setVisibility(View.VISIBLE);
            // Counts down from the time left, ticking each 1000 ms. The anonymous timer holds this
            // holder, which is why it is cancelled before a rebind and when the row is recycled.
            itemHolder.countDownTimer = new CountDownTimer(AppUtils.millisUntil(item.endDate), 1000) {
               @Override
               public final void onTick(long millisUntilFinished) {
                  itemHolder.timeRemainingLayout.setVisibility(View.VISIBLE);
                  itemHolder.timeRemaining.setText(AppUtils.formatTimeRemaining(millisUntilFinished, context));
               }

               @Override
               public final void onFinish() {
                  itemHolder.timeRemainingLayout.setVisibility(View.GONE);
               }
            };
            itemHolder.countDownTimer.start();

         } else {
            itemHolder.timeRemainingLayout.setVisibility(View.GONE);
         }

         // soldCount is already 0 when the product's display flag was not 1, so the sold layout is
         // hidden for those deals too.
         if (item.soldCount > 0) {
            itemHolder.itemSoldLayout.setVisibility(View.VISIBLE);
            itemHolder.itemSold.setText(String.valueOf(item.soldCount));
         } else {
            itemHolder.itemSoldLayout.setVisibility(View.GONE);
         }

         if (wideLayout) {
            try {
               // Holders are reused, so the blocks are cleared before adding; otherwise indicators
               // from earlier deals would pile up.
               itemHolder.indicators.reset();
               itemHolder.bepIndicators.reset();

               // Without a cached member or tier, this branch is skipped and bepIndicators keeps
               // the visibility from the holder's previous bind.
               if (SessionManager.getCachedMember() != null
                     && !TextUtils.isEmpty(SessionManager.getCachedMember().getCustomerTier())) {

                  if (item.details.isShowMemberTag()) {
                     // The premium tier wins over isPr6Or7Tier; a member in neither tier gets no
                     // price tag even when the deal asks for one.
                     if (SessionManager.isPremiumTier()) {
                        itemHolder.bepIndicators.addOversizedIndicator(R.string.business_exclusive_price, R.color.staples_red, 0);
                        itemHolder.bepIndicators.setVisibility(View.VISIBLE);
                     } else if (SessionManager.isPr6Or7Tier()) {
                        itemHolder.bepIndicators.addOversizedIndicator(R.string.member_price, R.color.staples_red, 0);
                        itemHolder.bepIndicators.setVisibility(View.VISIBLE);
                     } else {
                        itemHolder.bepIndicators.setVisibility(View.GONE);
                     }
                  } else {
                     itemHolder.bepIndicators.setVisibility(View.GONE);
                  }
               }

               if (item.details.isPickUpToday()) {
                  itemHolder.indicators.addOversizedIndicator(
                        R.string.pickup_up_today_indicator, R.color.staples_blue, 0);
               }

            } catch (Exception e) {
               com.crittercism.app.Crittercism.logHandledException(e);
            }
         }
         // Tall rows show the pickup tag in their own pickUpIndicator block and skip member
         // pricing.
         if (!wideLayout) {
            try {
               itemHolder.indicators.reset();
               itemHolder.pickUpIndicator.reset();
               if (item.details.isPickUpToday()) {
                  itemHolder.pickUpIndicator.addOversizedIndicator(
                        R.string.pickup_up_today_indicator, R.color.staples_blue, 0);
               }
            } catch (Exception e) {
               com.crittercism.app.Crittercism.logHandledException(e);
            }
         }
      }
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
      // A recycled row's countdown stops here; binding the row again starts a new one.
      if (viewHolder instanceof ItemViewHolder && null != ((ItemViewHolder) viewHolder).countDownTimer) {
         ((ItemViewHolder) viewHolder).countDownTimer.cancel();
      }
   }

   /**
    * Returns how many products had details, including those left out by the pickup filter. For
    * example, 4 products with details, 1 of them pickup, with isPickupOnly set: 1 is added and 4
    * is returned. The adapter is not notified here.
    */
   public final int addProducts(List<Products> products, String deal, boolean isPickupOnly) {
      int count = 0;
      if (products != null) {
         for (Products dp : products) {
            // Product names may contain HTML, so tags are stripped before the name is used as the
            // row title.
            String title = AppUtils.stripHtml(dp.getName());
            // The sold count is shown only when the product's display flag is exactly 1; any other
            // flag value stores 0.
            int soldCount = (dp.getDisplayUnitSoldFlag() == 1) ? dp.getSoldCount() : 0;
            String endDate = dp.getEndDate();
            Details details = dp.getDetails();
            // Products without details are neither added nor counted.
            if (details != null) {
               DealItem di = new DealItem(title, soldCount, endDate, details, deal);
               if (isPickupOnly) {
                  // add only pickup products
                  if (dp.getDetails().isPickUpToday()) {
                     items.add(di);
                  }
               } else {
                  // add all products
                  items.add(di);
               }
               count++;
            }
         }
      }
      return count;
   }
}
