/*
 * Feeds a RecyclerView with an ink-and-toner product list under a filter header, where position 0
 * is always the header and position n shows items[n - 1]. Callers load rows with addProducts or
 * addMarvinProducts, which rebuild the list from a product response and return how many products
 * matched. The filter flag passed at load time picks one row layout for all loaded rows: printer
 * cards when filtering, wide product rows otherwise. The brand, type, series and printer fields
 * only drive how the header is drawn, and onItemClickListener must be set before holders are
 * created.
 */
package app.staples.mobile.cfa.printer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;

import java.util.ArrayList;
import java.util.List;

public final class InkTonerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * HEADER_TYPE is used only for position 0.
     */
    private static final int HEADER_TYPE = 0;
    private static final int ITEM_TYPE_SIMPLE = 1;
    private static final int ITEM_TYPE_PRINTER = 2;

    private Context context;
    /**
     * Filter mode of the last load. The header shows the printer name bar only when this is false
     * and a printer is selected.
     */
    private boolean filtered;
    private LayoutInflater inflater;

    private List<FilterState> items;
    private Picasso imageLoader;
    private Drawable placeholderDrawable;
    private int imageHeight;
    private int imageWidth;
    private boolean printerSelected;
    private String printerName;
    /**
     * Header filter values. Null or empty means the level is unset, and each set level unlocks the
     * next one in onBindViewHolder.
     */
    private String brandFilter;
    private String typeFilter;
    private String seriesFilter;

    /**
     * Shared by every clickable view and read when holders are created, so holders made before it
     * is assigned keep a null listener. The exception is the header's type and series layouts,
     * which are rewired on every bind.
     */
    View.OnClickListener onItemClickListener;

    public InkTonerAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();

        imageLoader = Picasso.with(context);
        Resources res = context.getResources();
        imageWidth = res.getDimensionPixelSize(R.dimen.image_square_size);
        imageHeight = res.getDimensionPixelSize(R.dimen.image_square_size);
        placeholderDrawable = res.getDrawable(R.drawable.no_photo);
        printerSelected = false;
    }

    /**
     * Position 0 is the header, and any other position reads items[position - 1], so position 3
     * maps to index 2. The row's filterActive flag, copied from the load's filter argument,
     * selects the printer card when true and the wide product row when false.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // header
            return HEADER_TYPE;
        } else {
            FilterState filterItem = items.get(position - 1);
            if (filterItem.filterActive) {
                return ITEM_TYPE_PRINTER;
            } else {
                return ITEM_TYPE_SIMPLE;
            }
        }
    }

    /**
     * Inflates the layout for the view type and attaches onItemClickListener once per holder;
     * unknown codes fall through to the wide product row. The header's type and series layouts
     * start with no listener, so they stay inert until binding finds the level above set.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;
        switch (viewType) {
            case HEADER_TYPE: {
                v = inflater.inflate(R.layout.ink_toner_header, parent, false);
                vh = new PrinterHeaderHolder(v);
                ((PrinterHeaderHolder) vh).printerBrandLayout.setOnClickListener(onItemClickListener);
                ((PrinterHeaderHolder) vh).printerTypeLayout.setOnClickListener(null);
                ((PrinterHeaderHolder) vh).printerSeriesLayout.setOnClickListener(null);
                ((PrinterHeaderHolder) vh).printerBrandClose.setOnClickListener(onItemClickListener);
                ((PrinterHeaderHolder) vh).printerTypeClose.setOnClickListener(onItemClickListener);
                ((PrinterHeaderHolder) vh).printerSeriesClose.setOnClickListener(onItemClickListener);
                ((PrinterHeaderHolder) vh).printerBack.setOnClickListener(onItemClickListener);
                break;
            }
            case ITEM_TYPE_SIMPLE:
            default: {
                v = inflater.inflate(R.layout.bundle_item_wide, parent, false);
                vh = new BundleItemHolder(v);
                ((BundleItemHolder) vh).bundleItemCard.setOnClickListener(onItemClickListener);
                ((BundleItemHolder) vh).itemAction.setOnClickListener(onItemClickListener);
                break;
            }
            case ITEM_TYPE_PRINTER: {
                v = inflater.inflate(R.layout.ink_and_toner_printer_card, parent, false);
                vh = new PrinterCardHolder(v);
                ((PrinterCardHolder) vh).printerSeeAllRefills.setOnClickListener(onItemClickListener);
                break;
            }
        }
        return vh;
    }

    /**
     * Dispatches on the holder class rather than the view type. Each branch sets every view it
     * touches on each call, because a recycled holder still shows the previous row's state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrinterHeaderHolder) {
            // Set current filter. If filter selected, display only button of next filter level (brand only or
            // type only)
            PrinterHeaderHolder pvh = (PrinterHeaderHolder) holder;
            // Defaults first: only the brand selector is offered, while type and series show plain
            // labels with no select or close control. The filter checks below then reveal the next
            // levels.
            pvh.printerBrandClose.setVisibility(View.GONE);
            pvh.printerBrandSelect.setVisibility(View.VISIBLE);
            pvh.printerBrand.setText(context.getResources().getString(R.string.printer_brand));

            pvh.printerTypeClose.setVisibility(View.GONE);
            pvh.printerTypeSelect.setVisibility(View.GONE);
            pvh.printerType.setText(context.getResources().getString(R.string.printer_type));

            pvh.printerSeries.setText(context.getResources().getString(R.string.printer_series));
            pvh.printerSeriesClose.setVisibility(View.GONE);
            pvh.printerSeriesSelect.setVisibility(View.GONE);

            pvh.listLabel.setVisibility(View.VISIBLE);
            pvh.filterLayout.setVisibility(View.GONE);
            // getItemCount() - 1 equals items.size(), so with 4 product rows the label is
            // formatted with "4".
            pvh.listLabel.setText(String.format(context.getResources().getString(R.string.results), String.valueOf(getItemCount() - 1)));

            // hide label
            if (getItemCount() - 1 <= 0) {
                pvh.listLabel.setVisibility(View.GONE);
            }

            // This runs after the count logic, so the printer bar replaces the results label even
            // when the count is zero.
            if (!filtered && printerSelected) {
                // if new search (no filters), and a printer was selected, show printer header
                pvh.listLabel.setVisibility(View.GONE);
                pvh.filterLayout.setVisibility(View.VISIBLE);
                pvh.printerNameText.setText(printerName);
            }

            // A set level shows its value with a close icon and makes the next level selectable.
            // With brand "X" and no type, the brand row reads X with a close icon, the type row
            // shows its select control and becomes clickable, and series stays inert. An unset
            // level clears the next layout's listener, undoing one left from an earlier bind.
            if (!TextUtils.isEmpty(brandFilter)) {
                pvh.printerBrand.setText(brandFilter);
                pvh.printerBrandClose.setVisibility(View.VISIBLE);
                pvh.printerBrandSelect.setVisibility(View.GONE);

                pvh.printerTypeSelect.setVisibility(View.VISIBLE);
                pvh.printerTypeLayout.setOnClickListener(onItemClickListener);
            } else {
                pvh.printerTypeLayout.setOnClickListener(null);
            }
            if (!TextUtils.isEmpty(typeFilter)) {
                pvh.printerType.setText(typeFilter);
                pvh.printerTypeClose.setVisibility(View.VISIBLE);
                pvh.printerTypeSelect.setVisibility(View.GONE);

                pvh.printerSeriesSelect.setVisibility(View.VISIBLE);
                pvh.printerSeriesLayout.setOnClickListener(onItemClickListener);
            } else {
                pvh.printerSeriesLayout.setOnClickListener(null);
            }
            // Series is the last level, so setting it only shows its value and close icon and
            // enables nothing further.
            if (!TextUtils.isEmpty(seriesFilter)) {
                pvh.printerSeries.setText(seriesFilter);
                pvh.printerSeriesClose.setVisibility(View.VISIBLE);
                pvh.printerSeriesSelect.setVisibility(View.GONE);
            }
        } else if (holder instanceof PrinterCardHolder) {
            PrinterCardHolder printerViewHolder = (PrinterCardHolder) holder;
            FilterState filterItem = items.get(position - 1);
            ProductItem item = filterItem.selectedItem;

            // Stores the bound item on the button, since one listener instance serves every row.
            printerViewHolder.printerSeeAllRefills.setTag(item);

            final String imageUrl = item.imageUrl;
            // A null URL shows the placeholder at once. Otherwise Picasso shows the placeholder
            // while loading and scales the image to fit inside the square size taken from
            // image_square_size.
            if (imageUrl == null) {
                printerViewHolder.printerImage.setImageDrawable(placeholderDrawable);
            } else {
                String imageUrlNew = imageUrl;
                if (imageUrlNew.contains("/s7/is/") && !imageUrlNew.contains("?")) {
                    imageUrlNew = imageUrlNew + "?$std$";
                }
                imageLoader
                        .load(imageUrlNew)
                        .placeholder(placeholderDrawable)
                        .resize(imageWidth, imageHeight)
                        .centerInside()
                        .into(printerViewHolder.printerImage, null);
            }

            printerViewHolder.printerTitle.setText(AppUtils.stripHtml(item.title));

        } else if (holder instanceof BundleItemHolder) {
            BundleItemHolder itemViewHolder = (BundleItemHolder) holder;
            ProductItem item = items.get(position - 1).selectedItem;
            itemViewHolder.bundleItemCard.setTag(item);
            itemViewHolder.itemAction.setTag(item);

            // image server URLs without a query get the standard preset appended
            final String imageUrl = item.imageUrl;
            // For example, .../s7/is/abc becomes .../s7/is/abc?$std$, while .../s7/is/abc?wid=100
            // and URLs without /s7/is/ load unchanged.
            if (imageUrl == null) {
                itemViewHolder.itemImage.setImageDrawable(placeholderDrawable);
            } else {
                String imageUrlNew = imageUrl;
                if (imageUrlNew.contains("/s7/is/") && !imageUrlNew.contains("?")) {
                    imageUrlNew = imageUrlNew + "?$std$";
                }
                imageLoader
                        .load(imageUrlNew)
                        .placeholder(placeholderDrawable)
                        .resize(imageWidth, imageHeight)
                        .centerInside()
                        .into(itemViewHolder.itemImage, null);
            }

            itemViewHolder.itemTitle.setText(AppUtils.stripHtml(item.title));
            itemViewHolder.itemRating.setRating(item.rating, item.reviewCount);
            // With a rebate, the sticker shows finalPrice plus the rebate, marked with "*". A
            // finalPrice of 20 with a rebateAmount of 5 displays 25 with the asterisk; with no
            // rebate, finalPrice is shown unmarked.
            if (item.rebateAmount > 0) {
                itemViewHolder.itemPricing.setPricing(item.finalPrice + item.rebateAmount, item.listPrice, item.unit, "*");
            } else {
                itemViewHolder.itemPricing.setPricing(item.finalPrice, item.listPrice, item.unit, null);
            }
            // New items swap the action icon for bundleWhirlie. Both visibilities are set in each
            // branch, so a recycled row never shows both.
            if (item.isNew) {
                itemViewHolder.itemAction.setVisibility(View.GONE);
                itemViewHolder.bundleWhirlie.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.itemAction.setVisibility(View.VISIBLE);
                itemViewHolder.bundleWhirlie.setVisibility(View.GONE);
            }

            // Sku sets get the more icon instead of add-to-cart, using the same view and listener.
            if (item.productKey == ProductType.SKUSET) {
                // display "more"
                itemViewHolder.itemAction.setImageResource(R.drawable.ic_more_vert_black);
            } else {
                itemViewHolder.itemAction.setImageResource(R.drawable.add_to_cart);
            }

            try {

                // The block is reset first because it may still hold a recycled row's badges.
                // indicatorsSet caps the rebate and minimum badges at two counted badges in all.
                // For example, a pickup-eligible item with a rebate of 5 and a minimum of 50 gets
                // pickup and rebate, and the minimum badge is skipped.
                itemViewHolder.itemIndicators.reset();
                int indicatorsSet = 0;
                if (item.isBopisEligible) {
                    indicatorsSet++;
                    itemViewHolder.itemIndicators.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);

                    if (item.isClearance || item.isSponsored) {
                        indicatorsSet++;
                        itemViewHolder.itemIndicators.addOversizedIndicator(
                                R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    }

                } else {
                    // This hides the action icon after the isNew check made it visible, so
                    // in-store-only overrides that earlier choice.
                    if (item.isClearance || item.isSponsored) {
                        indicatorsSet++;
                        itemViewHolder.itemIndicators.addOversizedIndicator(
                                R.string.in_store_only_indicator, R.color.staples_blue, 0);
                        // if clearance or store only, hide add to cart/more icon
                        itemViewHolder.itemAction.setVisibility(View.GONE);
                    }
                }

                if (item.rebateAmount > 0 && indicatorsSet < 2) {
                    indicatorsSet++;
                    itemViewHolder.itemIndicators.addMinimumIndicator(item.rebateAmount, R.string.indicator_rebate,
                            R.color.staples_red, 0);
                }
                if (item.addOnBasketSize > 0 && indicatorsSet < 2) {
                    indicatorsSet++;
                    itemViewHolder.itemIndicators.addMinimumIndicator(
                            item.addOnBasketSize, R.string.indicator_minimum,
                            R.color.staples_blue, R.layout.explain_minimum);
                }
                // The oversized badge respects the cap but does not raise the count.
                if (item.heavyWeightShipCharge > 0 && indicatorsSet < 2) {
                    itemViewHolder.itemIndicators.addOversizedIndicator(R.string.indicator_oversized,
                            R.color.staples_blue,
                            R.layout.explain_oversized);
                }
                // Free-shipping items drop every badge added above and show only the online-only
                // badge.
                if (item.hasFreeShipping) {
                    itemViewHolder.itemIndicators.reset();
                    itemViewHolder.itemIndicators.addOversizedIndicator(
                            R.string.avail_online_only, R.color.staples_blue, 0);
                }
            } catch (Exception e) {
                // Any exception while building indicators is logged as handled. The row keeps whatever
                // indicators were added before the exception.
                Crittercism.logHandledException(e);
            }
        }
    }

    /**
     * Only stores the values. Unlike the filter setters it calls no notifyDataSetChanged, so the
     * header shows them on the next rebind.
     */
    public void setPrinterInfo(boolean printerSelected, String printerName) {
        this.printerSelected = printerSelected;
        this.printerName = printerName;
    }

    /**
     * Each filter setter rebinds the whole list, because only the header at position 0 reads these
     * values.
     */
    public void setBrandFilter(String brand) {
        this.brandFilter = brand;
        notifyDataSetChanged();
    }

    public void setTypeFilter(String type) {
        this.typeFilter = type;
        notifyDataSetChanged();
    }

    public void setSeriesFilter(String series) {
        this.seriesFilter = series;
        notifyDataSetChanged();
    }

    /**
     * The extra 1 is the header, which is present even with no items, so the count is never below
     * 1.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Empties the rows without notifying the RecyclerView, so callers must trigger the refresh.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Rebuilds the rows and records the filter mode for the header. With filter true, only names
     * containing filterString (ignoring case) pass, so filterString must then be non-null; with
     * filter false, every product passes. The return counts products handed to addProduct,
     * including those it drops: three matches with one retail-only product return 3 while items
     * holds 2. A null list yields 0 rows. No change notification is sent.
     */
    public int addProducts(List<Product> products, boolean filter, String filterString) {
        int count = 0;
        items.clear();
        filtered = filter;
        // products can be null
        if (products != null) {
            for (Product p : products) {
                if (filter) {
                    // only add items matching the filter string
                    if (p.getProductName().toLowerCase().contains(filterString.toLowerCase())) {
                        addProduct(p, count, filter);
                        count++;
                    }
                } else {
                    addProduct(p, count, filter);
                    count++;
                }
            }

            // Impressions are logged for the whole response, including products that did not match
            // or were dropped, and are skipped when the list is null.
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logProductImpressions(products);

        }
        return count;

    }

    /**
     * Converts one product into a row and appends it unless it is retail-only or a retail-only
     * special order. count is the caller's running match count, and only the match with count 0 is
     * marked pending.
     */
    private void addProduct(Product product, int count, boolean filter) {
        FilterState state = new FilterState();
        if (count == 0) {
            state.pending = true;
        }

        String productTitle = AppUtils.stripHtml(product.getProductName());
        ProductItem item = new ProductItem(count, productTitle, product.getSku());

        item.findImageUrl(product.getImage());

        item.rating = AppUtils.parseFloat(product.getCustomerReviewRating());
        item.reviewCount = AppUtils.parseInt(product.getCustomerReviewCount());
        item.isBopisEligible = AppUtils.parseBoolean(product.isBopisEligible(), false);
        item.isClearance = AppUtils.parseBoolean(product.isRetailOnly(), false);
        item.isSponsored = AppUtils.parseBoolean(product.isRetailOnlySpecialOrder(), false);
        item.hasFreeShipping = AppUtils.parseBoolean(product.isBusinessService(), false);

        // apply pricing
        List<Pricing> pricings = product.getPricing();

        // Only the first Pricing entry is applied; with none, no pricing is applied.
        if (pricings != null && pricings.size() > 0) {
            Pricing pricing = pricings.get(0);
            item.applyPricing(pricing);
        }

        state.filterActive = filter;
        state.selectedItem = item;

        if (!item.isClearance && !item.isSponsored) {
            items.add(state);
        }
    }

    /**
     * Same contract as addProducts for the Marvin response, except that products must be non-null.
     * Unfiltered mode keeps only names containing drum, cartridge or toner, ignoring case, while
     * filter mode keeps names containing filterString. count rises for every accepted product,
     * including retail-only ones that are not added.
     */
    public int addMarvinProducts(List<MarvinProduct> products, boolean filter, String filterString) {
        items.clear();
        int count = 0;
        filtered = filter;

        for (MarvinProduct product : products) {

            if ((filter && product.getName().toLowerCase().contains(filterString.toLowerCase()))
                    || (!filter && (product.getName().toLowerCase().contains("drum")
                            || product.getName().toLowerCase().contains("cartridge")
                            || product.getName().toLowerCase().contains("toner")))) {
                // items need to be filtered out locally
                FilterState state = new FilterState();
                if (count == 0) {
                    state.pending = true;
                }

                String productTitle = AppUtils.stripHtml(product.getName());
                ProductItem item = new ProductItem(count, productTitle, product.getSku());

                // use the first non-null image
                List<String> images = product.getImages();
                if (images != null) {
                    for (String img : images) {
                        if (img != null) {
                            item.imageUrl = img;
                            break;
                        }
                    }
                }

                if (product.getCustReview() != null) {
                    // The rating is cast to float before the division, so 45 becomes 4.5 rather
                    // than 4.
                    item.rating = (float) product.getCustReview().getRating() / 10;
                    item.reviewCount = product.getCustReview().getCount();
                }
                item.isBopisEligible = AppUtils.parseBoolean(product.getBopis(), false);
                item.isClearance = AppUtils.parseBoolean(product.getRetailOnly(), false);

                if (product.getPrice() != null) {
                    item.finalPrice = product.getPrice().getFinalPrice();
                    // A non-positive list price falls back to the regular price, so a listPrice of
                    // 0 with a price of 12.99 stores 12.99.
                    if (product.getPrice().getListPrice() > 0) {
                        item.listPrice = product.getPrice().getListPrice();
                    } else {
                        item.listPrice = product.getPrice().getPrice();
                    }
                    item.rebateAmount = product.getPrice().getTotalRebate();
                    item.unit = product.getPrice().getUom();
                }

                state.filterActive = filter;
                state.selectedItem = item;

                if (!item.isClearance && !item.isSponsored) {
                    items.add(state);
                }

                count++;
            }
        }
        // Logs impressions for every product in the response, matched or not.
        AnalyticsTracker.getInstance();
        AnalyticsTracker.logMarvinImpressions(products);

        return count;
    }

    /**
     * Clears all three levels to empty strings, which the header treats as unset, and drops the
     * printer selection. Each filter setter triggers its own full refresh.
     */
    public void resetFilters() {
        setSeriesFilter("");
        setBrandFilter("");
        setTypeFilter("");
        setPrinterInfo(false, "");
    }
}
