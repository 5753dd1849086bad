/*
 * Backs the weekly ad list. Position 0 is a header that holds a ViewPager of promotion page
 * images, and each later position is one listing of the selected page. The adapter also listens to
 * that pager. Selecting a page requests that page's listings from ShopLocalApi and replaces the
 * rows through clear and setCategories. It also rescales the neighbouring images, moves the seek
 * bar and saves the page in WeeklyAdByCategoryFragment.selectedPosition. Header setup is guarded
 * by the static needsSetup flag, which the image pager adapter sets again before it opens the full
 * view. The promotionPages, shopLocalApi, itemClickListener, isSneakPeek and storeId fields are
 * not assigned in this class.
 */
package app.staples.mobile.cfa.weeklyad;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.shoplocal.api.ShopLocalApi;
import com.talterel.mobile.common.shoplocal.models.PromotionPageCategoryResults;
import com.talterel.mobile.common.shoplocal.models.PromotionPageCategoryList;
import com.talterel.mobile.common.shoplocal.models.PromotionPagesResults;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeeklyAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every adapter instance shares it. While it is false, header binds reuse the
     * existing pager adapter instead of building a new one.
     */
    public static boolean needsSetup = true;
    private static String TAG = WeeklyAdAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * The listing rows after the header, so row index = adapter position - 1.
     */
    private ArrayList<WeeklyAdItem> ads;
    private WeeklyAdImagePagerAdapter pagerAdapter;
    private String eachUnit;
    private int margin;
    /**
     * Tracks the pager page: it is set to the selected page index, or to 0 when no position is
     * saved.
     */
    private SeekBar progressBar;

    /**
     * One entry per pager image, in the same order, so pager page n maps to promotionPages.get(n).
     */
    List<PromotionPagesResults> promotionPages;
    ShopLocalApi shopLocalApi;
    View.OnClickListener itemClickListener;
    boolean isSneakPeek;
    String storeId;

    public WeeklyAdAdapter(Context context, SeekBar progressBar) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ads = new ArrayList<>();
        this.eachUnit = context.getResources().getString(R.string.each);
        this.margin = (int) context.getResources().getDimension(R.dimen.weeklyad_viewpager_margin_5);
        this.progressBar = progressBar;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty list still reports 1 and shows only the header.
        return ads.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 is a listing, matching the branches in
        // onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(
                    R.layout.weekly_ad_list_first_item, parent, false);
            return new WeeklyAdHeaderHolder(view);
        }

        View view =
                inflater.inflate(R.layout.weekly_ad_list_item, parent, false);
        WeeklyAdItemHolder holder = new WeeklyAdItemHolder(view);
        // The row and its button share one listener; the tags set during binding tell it which
        // item was clicked.
        view.setOnClickListener(itemClickListener);
        holder.actionButton.setOnClickListener(itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WeeklyAdHeaderHolder) {
            // Builds one pager image per promotion page, in order, which keeps pager indexes
            // aligned with promotionPages for onPageSelected.
            if(needsSetup ) {
                pagerAdapter = new WeeklyAdImagePagerAdapter(
                        context);
                ((WeeklyAdHeaderHolder)holder).pager.setAdapter(pagerAdapter);
                ((WeeklyAdHeaderHolder)holder).pager.addOnPageChangeListener(this);

                // With no pages the pager stays empty, yet needsSetup is still cleared below.
                if(promotionPages != null && promotionPages.size() > 0) {
                    for(PromotionPagesResults results : promotionPages) {
                        WeeklyAdImage image = new WeeklyAdImage();
                        image.url = results.getImageLocation();
                        pagerAdapter.items.add(image);
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
                needsSetup = false;
            }
            // A value of -1 means no page is saved. Otherwise the pager returns to the saved page
            // and dealClicked is cleared, so later page changes are saved again.
            if(WeeklyAdByCategoryFragment.selectedPosition != -1) {
                ((WeeklyAdHeaderHolder)holder).pager.setCurrentItem(WeeklyAdByCategoryFragment.selectedPosition);
                WeeklyAdByCategoryFragment.dealClicked = false;
            } else {
                progressBar.setProgress(0);
            }
        } else if(holder instanceof WeeklyAdItemHolder) {
            // Minus one skips the header position.
            final WeeklyAdItem item = ads.get(position - 1);
            final WeeklyAdItemHolder itemHolder = (WeeklyAdItemHolder) holder;
            holder.itemView.setTag(item);
            itemHolder.actionButton.setTag(item);

            itemHolder.titleView.setText(item.title);

            // priceText is set only when the price string failed to parse. For example, "2 for 5"
            // is shown as text, while "9.99" is formatted as currency and followed by the unit.
            if (item.priceText != null) {
                itemHolder.priceView.setText(item.priceText);
            } else {
                itemHolder.priceView.setText(
                        AppUtils.getCurrencyFormat().format(item.finalPrice));
                itemHolder.priceUnitView.setText(item.unit);
            }

            // finalPrice keeps its default of 0 when the price was missing or unparsable, so those
            // rows hide the unit, and hide the price too unless it is kept as text.
            if(item.finalPrice == 0) {
                itemHolder.priceView.setVisibility(item.priceText != null ? View.VISIBLE : View.GONE);
                itemHolder.priceUnitView.setVisibility(View.GONE);
            } else {
                itemHolder.priceView.setVisibility(View.VISIBLE);
                itemHolder.priceUnitView.setVisibility(View.VISIBLE);
            }

            // Holders are recycled, so the indicator is reset before the sneak peek label may be
            // added again.
            itemHolder.upcomingIndicator.reset();
            if(isSneakPeek) {
                itemHolder.upcomingIndicator
                        .addOversizedIndicator(R.string.indicator_upcoming,
                                R.color.staples_red, 0);
            }

            // At most one of the availability text, the add button and the spinner is visible:
            // in-store-only items show availability, pending adds show the spinner, and other
            // items show the button unless this is a sneak peek.
            if (item.inStoreOnly) {
                itemHolder.availabilityView.setVisibility(View.VISIBLE);
                itemHolder.actionButton.setVisibility(View.GONE);
                itemHolder.spinner.setVisibility(View.GONE);
            } else {
                // both the buy-now link and the sku are needed to offer add to cart
                if (item.buyNow != null && item.identifier != null) {
                    if (item.inCart) {
                        itemHolder.availabilityView.setVisibility(View.GONE);
                        itemHolder.actionButton.setVisibility(View.GONE);
                        itemHolder.spinner.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.availabilityView.setVisibility(View.GONE);
                        itemHolder.spinner.setVisibility(View.GONE);
                        // do not show the add to cart button for sneak peek
                        if(isSneakPeek) {
                            itemHolder.actionButton.setVisibility(View.GONE);
                        } else {
                            itemHolder.actionButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    itemHolder.availabilityView.setVisibility(View.GONE);
                    itemHolder.actionButton.setVisibility(View.GONE);
                    itemHolder.spinner.setVisibility(View.GONE);
                }
            }

            // Loaded on every bind, so a recycled image view gets this row's image.
            Picasso.with(context)
                    .load(item.imageUrl)
                    .into(itemHolder.imageView, null);
        }

    }

    /**
     * Appends the given promotion page listings to the list.
     *
     * @param categoryResultses listings of the selected promotion page
     */
    public final void setCategories(List<PromotionPageCategoryResults> categoryResultses) {
        // A null list leaves the rows unchanged and sends no refresh.
        if (categoryResultses != null) {
            for (PromotionPageCategoryResults item : categoryResultses) {
                WeeklyAdItem addnew = new WeeklyAdItem();
                addnew.title = item.getTitle();
                addnew.description = item.getDescription();
                // An empty or missing description falls back to the title.
                if( addnew.description == null || addnew.description.isEmpty()) {
                    addnew.description = addnew.title;
                }

                String sku = item.getSku();
                // An empty sku leaves identifier null, which hides the add-to-cart button during
                // binding.
                if(sku != null && !sku.isEmpty()) {
                    addnew.identifier = sku;
                }
                String price = item.getFinalPrice();
                if(price != null) {
                    try {
                        // For example, "12.50" gives finalPrice 12.5 with the "each" unit. An
                        // unparsable string is kept as priceText, and finalPrice stays 0.
                        addnew.finalPrice = Float.parseFloat(price);
                        addnew.unit = eachUnit;
                    } catch (NumberFormatException nfe) {
                        Crittercism.logHandledException(nfe);
                        addnew.priceText = price;
                    }
                }
                addnew.imageUrl = item.getImageLocation();
                // A case-sensitive substring match on the fine print, which must not be null.
                addnew.inStoreOnly = item.getFinePrint().contains("In store only");
                addnew.buyNow = item.getBuyNow();

                // An empty buyNow is normalised to null, so the binding check only needs a null
                // test.
                if (addnew.buyNow != null && addnew.buyNow.isEmpty()) {
                    addnew.buyNow = null;
                }

                ads.add(addnew);
            }
            // Rows are appended, so this runs only when the list was empty before and no listings
            // arrived; one blank item is added as a placeholder row.
            if(ads.size() == 0) {
                WeeklyAdItem addnew = new WeeklyAdItem();
                ads.add(addnew);
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Clears all items from the adapter
     */
    public final void clear() {
        // Only the listing rows are removed; the count still includes the header.
        ads.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // refresh list items
        if (promotionPages != null && promotionPages.size() > 0) {
            // The page index selects the promotion page, and its listings are requested for
            // storeId.
            String promotionPageId = promotionPages.get(position).getPromotionPageId();
            if(shopLocalApi != null) {
                shopLocalApi.getPromotionPageListings(storeId,
                        promotionPageId,
                        new Callback<PromotionPageCategoryList>() {
                            @Override
                            public void success(final PromotionPageCategoryList results, final Response response) {
                                try {
                                    // Clearing before setCategories turns the append into a
                                    // replacement; any exception during the rebuild is logged
                                    // instead of thrown.
                                    WeeklyAdAdapter.this.clear();
                                    WeeklyAdAdapter.this.setCategories(results.getPromotionPageCategoryResultsList());
                                } catch (Exception e) {
                                    Crittercism.logHandledException(e);
                                }
                            }

                            @Override
                            public void failure(final RetrofitError error) {
                                Log.v(TAG, "error: " + error);
                                Crittercism.logHandledException(error);
                            }

                        });
            }
        }

        // Reads the static pager of the most recently created header. The images are found by the
        // "WeeklyAdImage" + index tags set in WeeklyAdImagePagerAdapter, and pages that are not
        // instantiated give null.
        int previousImage = WeeklyAdHeaderHolder.pager.getCurrentItem() - 1;
        int nextImage = WeeklyAdHeaderHolder.pager.getCurrentItem() + 1;
        ImageView prevImgview = (ImageView) WeeklyAdHeaderHolder.pager.findViewWithTag("WeeklyAdImage"+previousImage);
        ImageView currentImgview = (ImageView) WeeklyAdHeaderHolder.pager.findViewWithTag("WeeklyAdImage"+WeeklyAdHeaderHolder.pager.getCurrentItem());
        ImageView nextImgview = (ImageView) WeeklyAdHeaderHolder.pager.findViewWithTag("WeeklyAdImage"+nextImage);

        // The side pages are stretched with FIT_XY, while the current page keeps its aspect ratio
        // with FIT_CENTER.
        if(prevImgview != null) {
            prevImgview.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if(currentImgview != null) {
            currentImgview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if(nextImgview != null) {
            nextImgview.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // set the progress to that pagers progress
        progressBar.setProgress(position);
        // hang on to the selected offer so we return to the same deal after zoom and back
        if(!WeeklyAdByCategoryFragment.dealClicked) {
            // If a deal was not clicked save current position
            WeeklyAdByCategoryFragment.selectedPosition = position;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
