/*
 * Binds the cart screen's RecyclerView, building the cart item rows inside one group holder. For
 * the pickup view type it shows the alternate pickup person from PickupContact's static fields.
 * Every position reports view type 1 and the count is 1, so the list holds a single group whose
 * children are item views inflated on demand and reused through their tags. Item data comes from
 * the cartItem field, and each item row gets the listeners passed to the constructor. Binding also
 * writes the shared scheduled-date view and, when there is no sku text, CartManager.scheduledDate.
 */
package app.staples.mobile.cfa.sku.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.cart.CartGroup;
import app.staples.mobile.cfa.cart.PickupContact;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.IndexSelectionListener;
import app.staples.mobile.cfa.widget.ItemClickListener;

import com.squareup.picasso.Picasso;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = CartAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ItemClickListener qtyListener;
    private IndexSelectionListener optionListener;
    private CouponCallback couponCallback;
    private int mode;
    /**
     * The line shown in every child row, set from outside this class; while it is null, binding
     * leaves the group's children as they are.
     */
    OrderLine cartItem;
    private Drawable noPhotoDrawable;

    List<CartGroup> items = new ArrayList<>();

    /**
     * Placeholder texts read once from resources and restored when no pickup person is set or the
     * close button clears one.
     */
    String pickupPersonName;
    String addPlusText;

    public CartAdapter(final Context context, final View.OnClickListener clickListener,
                       final ItemClickListener qtyListener, final CouponCallback couponCallback,
                       final IndexSelectionListener optionListener, final int mode) {

        this.context = context;
        this.clickListener = clickListener;
        this.qtyListener = qtyListener;
        this.optionListener = optionListener;
        this.couponCallback = couponCallback;
        this.mode = mode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        noPhotoDrawable = context.getResources().getDrawable(R.drawable.no_photo);
        pickupPersonName = context.getResources().getString(R.string.pickup_person);
        addPlusText = context.getResources().getString(R.string.add_plus);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // View type 0 gets the pickup person card; any other type gets the group that holds item
        // rows.
        if (viewType == 0) {
            final View pickupPersonView = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.alternate_pickup_person_item, parent, false);
            viewHolder = new PickupPersonViewHolder(pickupPersonView);
        } else {
            View cartItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .ars_cart_item_group, parent, false);
            viewHolder = new CartItemListViewHolder(cartItemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PickupPersonViewHolder) {

            final PickupPersonViewHolder pickupPersonViewHolder = (PickupPersonViewHolder) holder;

            // The fully qualified name refers to the cart package's CartManager, not the
            // CartManager in this package.
            if (app.staples.mobile.cfa.cart.CartManager.hasPickupItems()) {
                pickupPersonViewHolder.pickupLayout.setVisibility(View.VISIBLE);
                // Details show only when first name, last name and phone are all non-null; if any
                // one is missing, the placeholders show instead.
                if (PickupContact.firstName != null && PickupContact
                        .lastName != null && PickupContact.phoneNumber != null) {
                    pickupPersonViewHolder.detailsCard.setVisibility(View.VISIBLE);
                    pickupPersonViewHolder.pickupDetails.setVisibility(View.VISIBLE);
                    pickupPersonViewHolder.pickupDetails.setText(PickupContact
                            .lastName + ", " + PickupContact.firstName);
                    pickupPersonViewHolder.phoneNumber.setText(PickupContact.phoneNumber);
                    pickupPersonViewHolder.addPickup.setText(R.string.alternate_pickup_person);
                    pickupPersonViewHolder.closeButton.setVisibility(View.VISIBLE);
                    pickupPersonViewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing resets the texts and all four static PickupContact fields,
                            // email included, but leaves the card visible and does not rebind the
                            // list.
                            pickupPersonViewHolder.pickupDetails.setText(pickupPersonName);
                            pickupPersonViewHolder.phoneNumber.setText(addPlusText);
                            pickupPersonViewHolder.closeButton.setVisibility(View.GONE);
                            PickupContact.firstName = null;
                            PickupContact.lastName = null;
                            PickupContact.phoneNumber = null;
                            PickupContact.email = null;
                        }
                    });
                } else {
                    pickupPersonViewHolder.pickupDetails.setText(pickupPersonName);
                    pickupPersonViewHolder.phoneNumber.setText(addPlusText);
                    pickupPersonViewHolder.closeButton.setVisibility(View.GONE);
                }
                // The card's click goes to the shared clickListener whether or not a contact is
                // shown.
                pickupPersonViewHolder.detailsCard.setOnClickListener(clickListener);
            } else {
                pickupPersonViewHolder.pickupLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof CartItemListViewHolder) {
            CartItemListViewHolder viewHolder = (CartItemListViewHolder) holder;
            if (cartItem != null) {

                // Resizes the group to minQuantity children. With 3 children and minQuantity 1,
                // removeViews(1, 2) leaves one; with 0 children and minQuantity 2, two item views
                // are inflated.
                int childCount = viewHolder.itemList.getChildCount();
                int minQuantity = cartItem.minQuantity;

                if (childCount > minQuantity) {
                    viewHolder.itemList.removeViews(minQuantity, childCount - minQuantity);
                } else {
                    for (int i = childCount; i < minQuantity; i += 1) {
                        View view = inflater.inflate(R.layout.ars_cart_item, viewHolder.itemList,
                                false);
                        CartItemViewHolder itemHolder = new CartItemViewHolder(view);
                        // The holder is kept as the view's tag, so later binds fetch it with
                        // getTag instead of searching the views again.
                        view.setTag(itemHolder);
                        viewHolder.itemList.addView(view);
                    }
                }

                // Every child row shows the same cartItem; the loop index only picks the child
                // view.
                for (int i = 0; i < cartItem.minQuantity; i += 1) {
                    CartItemViewHolder itemHolder = (CartItemViewHolder) viewHolder.itemList
                            .getChildAt(i).getTag();
                    String imageUrl = cartItem.productUrl;
                    // A null URL shows the no-photo drawable directly; otherwise Picasso loads the
                    // image and shows that drawable until it arrives.
                    if (imageUrl == null) {
                        itemHolder.image.setImageDrawable(noPhotoDrawable);
                    } else {
                        Picasso.with(context)
                                .load(imageUrl)
                                .placeholder(noPhotoDrawable)
                                .into(itemHolder.image, null);
                    }
                    itemHolder.title.setText(cartItem.title);
                    itemHolder.totalPrice.setText(String.valueOf(AppUtils.getCurrencyFormat().format(cartItem.finalPrice)));
                    itemHolder.priceSticker.setPricing(cartItem.finalPricePerUnit,
                            cartItem.basePricePerUnit, " ", "");
                    itemHolder.deliveryOption.setQuantity(cartItem.quantity);
                    itemHolder.image.setTag(cartItem);
                    itemHolder.title.setTag(cartItem);

                    itemHolder.qtyEditor.setTag(cartItem);
                    // The line keeps a reference to the editor it was last bound to, so code
                    // holding the line can reach its quantity view.
                    cartItem.quantityEditor = itemHolder.qtyEditor;
                    itemHolder.qtyEditor.setOnQtyChangeListener(qtyListener);

                    // One clickListener serves delete, image, title and change-date; image and
                    // title carry cartItem as their tag.
                    itemHolder.deleteButton.setOnClickListener(clickListener);
                    itemHolder.image.setOnClickListener(clickListener);
                    itemHolder.title.setOnClickListener(clickListener);
                    itemHolder.changeDate.setOnClickListener(clickListener);
                    itemHolder.deliveryOption.setOptionChangeListener(optionListener);
                    itemHolder.qtyEditor.setQuantity(cartItem.maxQuantity);
                    // A non-empty sku is shown as the scheduled-date text. Otherwise today's date
                    // is shown as "EEE, MMMM dd" in the default locale and stored in
                    // CartManager.scheduledDate; the delivery date dialog later parses this same
                    // text.
                    if (!TextUtils.isEmpty(cartItem.sku)) {
                        // scheduledDate is static, so this writes to the view of the most recently
                        // constructed CartItemViewHolder, whatever child i is.
                        CartItemViewHolder.scheduledDate.setText(cartItem.sku);
                    } else {
                        DateFormat df = new SimpleDateFormat("EEE, MMMM dd");
                        Date cartDeliveryDate = new Date();
                        CartItemViewHolder.scheduledDate.setText(df.format(cartDeliveryDate));
                        CartManager.scheduledDate = cartDeliveryDate;
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
