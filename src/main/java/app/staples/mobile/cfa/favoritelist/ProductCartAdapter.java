/*
 * Builds the product rows for one favorite list, each with a checkbox, name, image, price sticker,
 * rating stars and remove button. A row's checkbox state comes from the selectAll flag, or
 * otherwise from the static selectedItemIds collection on FavoriteListDetailFragment. Tapping a
 * row updates that collection and then calls the SelectionListener. Each bind also starts an
 * asynchronous SKU-details request for the review rating, and the callback is stored as the rating
 * view's tag so a reply arriving after the row is recycled is dropped.
 */
package app.staples.mobile.cfa.favoritelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.favoritelist.ItemDetails;
import com.talterel.mobile.common.access.nephos.model.favoritelist.PriceInfo;
import com.talterel.mobile.common.access.nephos.model.favoritelist.Product;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.Review;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class is used to create the product cards for an individual favorite list
 */
public final class ProductCartAdapter extends RecyclerView.Adapter<ProductCartViewHolder> {

    /**
     * Held as given, not copied; getItemCount and binding read it directly.
     */
    List<Product> productList;
    SelectionListener listener;
    /**
     * Package-visible; while it is true every bound row is checked regardless of selectedItemIds,
     * and any row tap sets it back to false.
     */
    boolean selectAll = false;
    private Drawable placeholderDrawable;
    private Picasso imageLoader;
    private int imageHeight, imageWidth;
    private View.OnClickListener clickListener;


    public ProductCartAdapter(Context context, List<Product> productList, SelectionListener listener, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.productList = productList;
        this.listener = listener;
        this.imageLoader = Picasso.with(context);
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.recently_ordered_product_width);
        // Both sizes come from the same dimension, so images are resized to fit inside a square
        // box.
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.recently_ordered_product_width);
        this.placeholderDrawable = context.getResources().getDrawable(R.drawable.no_photo);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public ProductCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_atc_item, parent, false);
        return new ProductCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductCartViewHolder holder, int position) {
        final Product product = productList.get(position);
        // A row whose product or item details are null is left unbound.
        if (product != null && product.getItemDetails() != null) {
            final ItemDetails itemDetails = product.getItemDetails();
            String itemID = product.getItemId();
            holder.removeButton.setOnClickListener(clickListener);
            // The remove button carries two keyed tags, the favorite entry id and the item id, so
            // the shared click listener knows which entry to remove.
            holder.removeButton.setTag(R.id.remove_product, product.getFavoriteItemId());
            holder.removeButton.setTag(R.id.image_favorite_list_sku, product.getItemId());
            if (selectAll) {
                holder.checkBox.setChecked(true);
            } else {
                // Cleared first because the holder may be recycled from a checked row; it is then
                // checked if the item id matches any selected id, ignoring case.
                holder.checkBox.setChecked(false);
                if (FavoriteListDetailFragment.selectedItemIds != null && FavoriteListDetailFragment.selectedItemIds.size() > 0) {
                    for (String s : FavoriteListDetailFragment.selectedItemIds) {
                        if (itemID.equalsIgnoreCase(s)) {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            }
            holder.nameView.setText(itemDetails.getName());
            String url = itemDetails.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                if(!url.contains("_sc7")){
                    url = url+"_sc7";
                }
                imageLoader.load(url)
                        .placeholder(placeholderDrawable)
                        .resize(imageWidth, imageHeight)
                        .centerInside()
                        .into(holder.skuImage, null);
            } else {
                holder.skuImage.setImageDrawable(placeholderDrawable);
            }
            // priceInfo stays null when the details have none, and that hides the price sticker.
            PriceInfo priceInfo = null;
            if (itemDetails.getPriceInfo() != null) {
                priceInfo = itemDetails.getPriceInfo();
            }
            if (priceInfo != null) {
                holder.priceSticker.setPricing(priceInfo.getFinalPrice(), priceInfo.getBasePrice(), priceInfo.getUom(), null);
                holder.priceSticker.setVisibility(View.VISIBLE);
            } else {
                holder.priceSticker.setVisibility(View.GONE);
            }

            List<String> skuList = new ArrayList<String>();
            skuList.add(product.getItemDetails().getPartNum());

            // Fetch the SKU details to show the product's review rating
            ItemInformation request = new ItemInformation("StaplesDotCom", "en-US", "25", skuList,
                    5051, Access.getInstance().getZipCode(), "WEB", "");
            // Hidden until a rating arrives, so a recycled row does not show the previous
            // product's stars.
            holder.ratingStars.setVisibility(View.GONE);
            Callback<SkuDetails> skuCallback = new Callback<SkuDetails>() {
                @Override
                public void success(SkuDetails skuDetails, Response response) {
                    // The tag is replaced on every bind, so a reply for a product this holder no
                    // longer shows finds a different tag and is ignored.
                    if (holder.ratingStars.getTag() != this) {
                        return;
                    }
                    if (skuDetails != null && skuDetails.getItems() != null && !skuDetails.getItems().isEmpty()
                            && skuDetails.getItems().get(0) != null) {
                        // Stars are shown only when the first returned item has a review;
                        // otherwise they stay hidden.
                        if (skuDetails.getItems().get(0).getProduct() != null && skuDetails.getItems().get(0).getProduct().getReview() != null) {
                            Review review = skuDetails.getItems().get(0).getProduct().getReview();
                            holder.ratingStars.setRating(review.getRating(), review.getCount());
                            holder.ratingStars.setVisibility(View.VISIBLE);

                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Crittercism.logHandledException(error);
                    // Every failure is logged, but only the current request may hide the stars.
                    if (holder.ratingStars.getTag() == this) {
                        holder.ratingStars.setVisibility(View.GONE);
                    }
                }
            };
            // The tag is set before the request is sent, so the callback recognises itself even if
            // it runs at once.
            holder.ratingStars.setTag(skuCallback);
            Access.getInstance().getNephosApi().getSkuDetails(request, skuCallback);

            holder.atcLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing selectAll makes later binds follow selectedItemIds, which this tap
                    // updates by adding or removing the item id as the checkbox toggles.
                    selectAll = false;
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                        FavoriteListDetailFragment.selectedItemIds.remove(product.getItemId());
                    } else {
                        holder.checkBox.setChecked(true);
                        FavoriteListDetailFragment.selectedItemIds.add(product.getItemId());
                    }

                    if (listener != null) {
                        listener.onSelectionChanged();
                    }

                }
            });
        }
    }

}
