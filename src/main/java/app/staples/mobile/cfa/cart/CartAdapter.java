/*
 * Feeds a RecyclerView with one card per shipping group of cart items. When the cart holds pickup
 * items, a pickup-person card takes the last position. Each group card inflates or removes child
 * rows to match the group size, then binds image, price, quantity editor, indicators and the
 * in-store pickup section for each product. For pickup-eligible products it briefly points the
 * shared Access zip code at a chosen search area, sends a store inventory request with a callback
 * that gets the adapter, product and row, and then restores the earlier zip. Clicks and quantity
 * changes go to the listeners passed in, and each clickable view carries its product as a tag.
 */
package app.staples.mobile.cfa.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ItemClickListener;
import app.staples.mobile.cfa.widget.PriceSticker;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.Pricing;
import com.talterel.mobile.common.access.channel.model.inventory.Store;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreRequest;
import com.talterel.mobile.configurator.AppConfigurator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The entries to show. With pickup items, its last entry sits at the pickup card's position
     * and is never bound as a group.
     */
    List<CartGroup> cartItems = new ArrayList<>();
    /**
     * Store passed in by the caller. Its postal code is the second choice for the pickup search
     * area.
     */
    Store store;
    Store pickupStore;
    List<String> pickupPersons;
    private static final String TAG = CartAdapter.class.getSimpleName();
    Context context;
    View.OnClickListener clickListener;
    private ItemClickListener quantityListener;
    /**
     * Kept for the inventory callbacks, which receive this adapter.
     */
    AddToCartListener addToCartListener;
    private LayoutInflater inflater;
    private Drawable noPhotoDrawable;
    private String expectedDeliveryText;
    String pickupPersonText;
    String addPlusText;
    /**
     * Search radius for inventory requests. It is "20" unless the "distance" key under "appConfig"
     * holds a non-empty value.
     */
    private String distance = "20";

    /**
     * Strings and the no-photo drawable are read once here and reused on every bind. The context
     * must be a MainActivity, because binding casts it to one.
     */
    public CartAdapter(Context context, View.OnClickListener clickListener, ItemClickListener quantityListener, AddToCartListener addToCartListener, Store store) {
        this.context = context;
        this.clickListener = clickListener;
        this.quantityListener = quantityListener;
        this.addToCartListener = addToCartListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        noPhotoDrawable = context.getResources().getDrawable(R.drawable.no_photo);
        expectedDeliveryText = context.getResources().getString(R.string.expected_delivery);
        this.store = store;
        pickupPersonText = context.getResources().getString(R.string.pickup_person);
        addPlusText = context.getResources().getString(R.string.add_plus);
        String distanceConfig = AppConfigurator.getInstance().findKeyConfigByHolding("appConfig", "distance");
        if (!TextUtils.isEmpty(distanceConfig)) {
            distance = distanceConfig;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {// Pickup Card
            View pickupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alternate_pickup_person_item, parent, false);
            holder = new PickupPersonHolder(pickupView);
        } else {// Product Item
            View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_group, parent, false);
            holder = new ShippingGroupHolder(groupView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Pickup card branch.
        if (holder instanceof PickupPersonHolder) {
            final PickupPersonHolder pickupPersonHolder = (PickupPersonHolder) holder;
            // Pickup items are checked again at bind time; if none remain, the whole layout is
            // hidden.
            if (CartManager.hasPickupItems()) {
                pickupPersonHolder.pickupLayout.setVisibility(View.VISIBLE);
                //pickup person details
                if (PickupContact.firstName != null &&
                        PickupContact.lastName != null
                        && PickupContact.phoneNumber != null) {

                    // Details show only when first name, last name and phone are all set in
                    // PickupContact's static fields. The name reads "Last, First".
                    pickupPersonHolder.detailsCardView.setVisibility(View.VISIBLE);
                    pickupPersonHolder.pickupDetails.setVisibility(View.VISIBLE);
                    ((MainActivity) context).hideSoftKeyboard();
                    pickupPersonHolder.pickupDetails.setText(PickupContact.lastName + ", " + PickupContact.firstName);

                    pickupPersonHolder.phoneNumber.setText(PickupContact.phoneNumber);
                    pickupPersonHolder.addPickupText.setText(R.string.alternate_pickup_person);
                    pickupPersonHolder.closeButton.setVisibility(View.VISIBLE);
                    pickupPersonHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the shared static contact and calling notifyDataSetChanged
                            // sends every later bind to the empty branch until new details are
                            // set.
                            PickupContact.firstName = null;
                            PickupContact.lastName = null;
                            PickupContact.phoneNumber = null;
                            pickupPersonHolder.pickupDetails.setText(pickupPersonText);
                            pickupPersonHolder.phoneNumber.setText(addPlusText);
                            pickupPersonHolder.closeButton.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // Empty state shows the pickup-person prompt and the add text in place of
                    // details, and hides the close button.
                    pickupPersonHolder.pickupDetails.setText(pickupPersonText);
                    pickupPersonHolder.phoneNumber.setText(addPlusText);
                    pickupPersonHolder.closeButton.setVisibility(View.GONE);
                }
                // In both states a tap on the card goes to the adapter's click listener.
                pickupPersonHolder.detailsCardView.setOnClickListener(clickListener);
            } else {
                pickupPersonHolder.pickupLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof ShippingGroupHolder) {
            ShippingGroupHolder groupHolder = (ShippingGroupHolder) holder;
            // Group cards read the entry at their own position.
            CartGroup group = cartItems.get(position);

            CartManager.getCart();
            // A group named "0 Business Days", in any case, shows the immediate string. Other
            // names are appended as they are to the expected-delivery label.
            if ("0 Business Days".equalsIgnoreCase(group.groupName)) {
                groupHolder.shippingEstimate.setText(expectedDeliveryText + " " + context.getResources().getString(R.string.immediate));
            } else {
                groupHolder.shippingEstimate.setText(expectedDeliveryText + " " + group.groupName);
            }
            // Rows are reused across binds. For example, 5 existing rows and a 3-item group
            // removes 2 rows from index 3, while 1 row and a 3-item group inflates 2 more. Each
            // new row is tagged with its CartItemHolder, which the loop below reads back by index.
            int childCount = groupHolder.itemList.getChildCount();
            int groupCount = group.items.size();
            if (childCount > groupCount) {
                groupHolder.itemList.removeViews(groupCount, childCount - groupCount);
            } else {
                while (childCount < groupCount) {
                    View view = inflater.inflate(R.layout.cart_item, groupHolder.itemList, false);
                    view.setTag(new CartItemHolder(view));
                    groupHolder.itemList.addView(view);
                    ++childCount;
                }
            }

            for (int i = 0; i < groupCount; i++) {
                CartProduct product = group.items.get(i);
                final CartItemHolder itemHolder = (CartItemHolder) groupHolder.itemList.getChildAt(i).getTag();
                // A null product leaves its row as it was last bound.
                if (product != null) {
                    String imagePath = product.getImageUrl();
                    // Without an image URL the no-photo drawable is set directly; otherwise
                    // Picasso loads the URL with it as placeholder.
                    if (imagePath == null) {
                        itemHolder.image.setImageDrawable(noPhotoDrawable);
                    } else {
                        Picasso.with(context).load(imagePath).placeholder(noPhotoDrawable).into(itemHolder.image, null);
                    }
                    itemHolder.title.setText(product.getDescription());
                    // The pickup section shows only when the BOPIS flag parses true; false is
                    // passed as the default.
                    if (AppUtils.parseBoolean(product.product.getBopisEligible(), false)) {
                        // BOPIS is Eligible
                        itemHolder.bopisLayout.setVisibility(View.VISIBLE);
                        itemHolder.horizontalLine.setVisibility(View.VISIBLE);
                        itemHolder.changeStoreText.setVisibility(View.GONE);
                        // Retail-only and retail-only special-order items show availability text
                        // in place of the switch.
                        if (AppUtils.parseBoolean(product.product.isRetailOnly(), false) || AppUtils.parseBoolean(product.product.isRetailOnlySpecialOrder(), false)) {
                            itemHolder.availabilityText.setVisibility(View.VISIBLE);
                            itemHolder.bopisSwitch.setVisibility(View.GONE);
                        } else {
                            itemHolder.availabilityText.setVisibility(View.GONE);
                            itemHolder.bopisSwitch.setVisibility(View.VISIBLE);
                        }
                        // The current zip is read before any change so it can be put back after
                        // the request is sent. It is also the zip field of the Nephos request.
                        String zip = Access.getInstance().getZipCode();
                        final String zipToUse;
                        final String storeAddress;
                        // Search-area order: first the selected delivery address zip when the
                        // item's mode is already ISP, then the adapter's store postal code, then
                        // StoreManager's selected store postal code, then the saved zip.
                        // storeAddress and zipToUse hold the same value in every branch.
                        if (product.product.getShippingInformation() != null &&
                                !TextUtils.isEmpty(product.product.getShippingInformation().getDeliveryModeSelected()) &&
                                product.product.getShippingInformation().getDeliveryModeSelected().equals(ProviderType.ISP.toString())
                                && product.product.getShippingInformation().getDeliveryAddressSelected() != null && !TextUtils.isEmpty(product.product.getShippingInformation().getDeliveryAddressSelected().getZipCode())) {
                            Access.getInstance().setZipCode(product.product.getShippingInformation().getDeliveryAddressSelected().getZipCode());
                            storeAddress = product.product.getShippingInformation().getDeliveryAddressSelected().getZipCode();
                            zipToUse = storeAddress;
                        } else if (store != null) {
                            storeAddress = store.getPostalCode();
                            zipToUse = storeAddress;
                        } else if (StoreManager.getInstance(context).selectedStore != null
                                && !TextUtils.isEmpty(StoreManager.getInstance(context).selectedStore.postalCode)) {
                            storeAddress = StoreManager.getInstance(context).selectedStore.postalCode;
                            zipToUse = storeAddress;
                        } else {
                            storeAddress = zip;
                            zipToUse = zip;
                        }
                        // Access holds zipToUse while the inventory request below is built and
                        // sent.
                        Access.getInstance().setZipCode(zipToUse);
                        //BOPIS Logic
                        if (Access.getInstance().isNephos()) {
                            // The request covers this one SKU, searching around storeAddress
                            // within distance.
                            StoreRequest storeRequest = new StoreRequest();
                            storeRequest.setZipCode(zip);
                            storeRequest.setLocale("en-US");
                            storeRequest.setTenantId("StaplesDotCom");
                            List<String> listItemIds = new ArrayList<>();
                            listItemIds.add(product.product.getSku());
                            storeRequest.setItemIds(listItemIds);
                            storeRequest.setRadius(distance);
                            storeRequest.setSearchParam(storeAddress);
                            // The callback picks the pickup store and sets the row; a failure
                            // or no store shows "no nearby store".
                            Access.getInstance().getNephosApi().getStoreInventory(storeRequest, new NephosStoreCallback(CartAdapter.this, product, itemHolder));
                        } else {
                            // The other API path asks for stock by SKU within the same distance.
                            Access.getInstance().getChapiAPI(false).getStoreInventory(product.product.getSku(), distance, 1, 20, new StoreInventoryCallback(CartAdapter.this, product, itemHolder));
                        }
                        // BOPIS switch
                        itemHolder.bopisTextLayout.setOnClickListener(clickListener);
                        // The text area routes taps to the shared click listener and carries the
                        // product as its tag.
                        itemHolder.bopisTextLayout.setClickable(true);
                        // The switch starts checked when the item's selected delivery mode is ISP.
                        // Each branch removes the listener first, so setChecked on a reused row
                        // does not fire the listener set on an earlier bind.
                        if (product.product != null &&
                                product.product.getShippingInformation() != null && ProviderType.ISP.toString().equals(product.product.getShippingInformation().getDeliveryModeSelected())) {
                            itemHolder.bopisSwitch.setOnCheckedChangeListener(null);
                            itemHolder.bopisSwitch.setChecked(true);
                            itemHolder.bopisCityText.setTextColor(context.getResources().getColor(R.color.staples_united_nations_blue));
                        } else {
                            itemHolder.bopisSwitch.setOnCheckedChangeListener(null);
                            itemHolder.bopisSwitch.setChecked(false);
                        }

                        // The new listener only recolors the city text: blue when checked, dark
                        // gray when not.
                        final MainActivity activity = (MainActivity) context;
                        itemHolder.bopisSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    itemHolder.bopisCityText.setTextColor(activity.getResources().getColor(R.color.staples_united_nations_blue));
                                } else {
                                    itemHolder.bopisCityText.setTextColor(activity.getResources().getColor(R.color.dark_gray));
                                }
                            }
                        });
                        // Restores the zip saved before the search area was chosen.
                        Access.getInstance().setZipCode(zip);
                    } else {
                        // Items that are not eligible hide the pickup section and its divider.
                        itemHolder.horizontalLine.setVisibility(View.GONE);
                        itemHolder.bopisLayout.setVisibility(View.GONE);
                    }
                    // The list price comes from the active pricing's list price. If that gives 0,
                    // or there is no active pricing, the final price of the active pricing is used
                    // instead. For example, a list price of 0 with a final price of 9.99 passes
                    // 9.99 as the list price. The sticker's own price is always the net price.
                    float rebatePrice = product.getRebateTotal();
                    float listPrice = 0;
                    Pricing pricing = product.getActivePricing();
                    if (pricing != null) {
                        listPrice = AppUtils.parseFloat(pricing.getListPrice());
                    }
                    float finalPrice = product.getNetPrice();
                    if (listPrice == 0) {
                        pricing = product.getActivePricing();
                        if (pricing != null) {
                            listPrice = AppUtils.parseFloat(pricing.getFinalPrice());
                        }
                    }

                    PriceSticker priceSticker = itemHolder.priceSticker;
                    // A positive rebate total adds a "*" mark to the sticker and shows the rebate
                    // note; otherwise both are cleared.
                    priceSticker.setPricing(finalPrice, listPrice, product.getActivePricing()
                            != null ? product.getActivePricing().getUnitOfMeasure() : null, (rebatePrice > 0) ? "*" : null);
                    DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();
                    // The row total is the active pricing's total order item price in currency
                    // format, or 0 when there is no active pricing.
                    String priceString = String.valueOf(currencyFormat.format((product.getActivePricing() != null) ?
                            AppUtils.parseFloat(product.getActivePricing().getTotalOrderItemPrice()) : 0));
                    itemHolder.totalPrice.setText(priceString);
                    if (rebatePrice > 0) {
                        itemHolder.rebateNote.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.rebateNote.setVisibility(View.GONE);
                    }


                    // Shared listeners find the acted-on item through these tags, so each bind
                    // must overwrite them on reused rows.
                    itemHolder.image.setTag(product);
                    itemHolder.title.setTag(product);
                    itemHolder.quantityEditor.setTag(product);
                    itemHolder.deleteButton.setTag(product);
                    itemHolder.bopisTextLayout.setTag(product);
                    itemHolder.changeStoreText.setTag(product);
                    // The product keeps a handle to the editor now showing it. A later bind of the
                    // same row to another product replaces the link.
                    product.quantityEditor = itemHolder.quantityEditor;
                    itemHolder.quantityEditor.setOnQtyChangeListener(quantityListener);
                    itemHolder.deleteButton.setOnClickListener(clickListener);
                    itemHolder.image.setOnClickListener(clickListener);
                    itemHolder.title.setOnClickListener(clickListener);
                    // The editor shows originalQuantity. The SKU checked below then overrides this
                    // with a disabled editor and no listener.
                    itemHolder.quantityEditor.setQuantity(product.originalQuantity);
                    if ("2400385".equalsIgnoreCase(product.product.getSku())) {
                        // Quantity of this item is fixed at 1
                        itemHolder.quantityEditor.setEnabled(false);
                        itemHolder.quantityEditor.setQuantity(1);
                        itemHolder.quantityEditor.setOnQtyChangeListener(null);
                    } else {
                        itemHolder.quantityEditor.setOnQtyChangeListener(quantityListener);
                        itemHolder.quantityEditor.setEnabled(true);
                    }
                    // An error shows while hasQuantityChanged is true. Passing null clears any
                    // error left from an earlier bind.
                    itemHolder.quantityEditor.setError(
                            product.hasQuantityChanged() ? context.getResources().getString(R.string.update_failed) : null);
                    // The price note appears only when the first pricing entry has a first image
                    // with a non-empty name. Its label depends on whether the session is of a
                    // premium (business) tier or of a PR6 or PR7 (member) tier.
                    if (product.product != null
                            && product.product.getPricing() != null && product.product.getPricing().size() > 0 &&
                            product.product.getPricing().get(0) != null && product.product.getPricing().get(0).getImage() != null &&
                            product.product.getPricing().get(0).getImage().size() > 0 && product.product.getPricing().get(0).getImage().get(0) != null &&
                            !TextUtils.isEmpty(product.product.getPricing().get(0).getImage().get(0).getName())) {

                        // The premium tier is checked first, so it wins when both tiers hold. Both
                        // branches fill the same format string with a different label.
                        if (SessionManager.isPremiumTier()) {
                            itemHolder.bepNote.setText(String.format(context.getResources().
                                    getString(R.string.business_exclusive_price_cart), context.getResources().getString(R.string.business_exclusive_price)));
                            itemHolder.bepNote.setVisibility(View.VISIBLE);
                        } else if (SessionManager.isPr6Or7Tier()) {
                            itemHolder.bepNote.setText(String.format(context.getResources().
                                    getString(R.string.business_exclusive_price_cart), context.getResources().getString(R.string.member_price)));
                            itemHolder.bepNote.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // With no qualifying pricing image, the note is hidden.
                        itemHolder.bepNote.setVisibility(View.GONE);
                    }
                    // Indicators are reset because rows are reused. Then a rebate indicator is
                    // added with the rebate total as its amount, an oversized indicator for
                    // heavy-weight SKUs, and a minimum indicator of 25 for add-on SKUs.
                    itemHolder.indicators.reset();
                    if (rebatePrice > 0) {
                        itemHolder.indicators.addMinimumIndicator(rebatePrice,  R.string.indicator_rebate, R.color.staples_red, 0);
                    }
                    if (AppUtils.parseBoolean(product.product.getIsHeavyWeightSKU(), false)) {
                        itemHolder.indicators.addOversizedIndicator(R.string.indicator_oversized, R.color.staples_blue, 0);
                    }
                    if (AppUtils.parseBoolean(product.product.getIsAddOnSKU(), false)) {
                        itemHolder.indicators.addMinimumIndicator(25, R.string.indicator_minimum, R.color.staples_blue, 0);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int location) {
        // With pickup items, the last position (size - 1) is type 0, the pickup card, and all
        // others are type 1. For example, 3 entries gives groups at 0 and 1 and the card at 2.
        // Without pickup items every position is a group.
        return CartManager.hasPickupItems() &&
                location == cartItems.size() - 1 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The count is the size of cartItems, which includes the slot the pickup card occupies.
        return cartItems.size();
    }
}
