/*
 * Caches the views of the subscription-details row, the header of the subscription list, so
 * OrdersAdapter can fill them on each bind without repeated lookups. The shipping, billing and
 * payment sections each have a collapsed summary, an expanded layout and an expand button. The
 * adapter hands these layouts to the buttons as view tags and attaches its listeners.
 */
package app.staples.mobile.cfa.arsmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;

/**
 * Fields are package-private so OrdersAdapter, in the same package, reads and writes them
 * directly.
 */
public final class ArsDetailsViewHolder extends RecyclerView.ViewHolder {
    final OrdersAdapter adapter;
    TextView deliveryDateView;
    TextView shippingNameView;
    LinearLayout shippingExpandLayout;
    TextView shippingAddressView;
    ImageView shippingExpandButton;
    LinearLayout collapsedShippingLayout;
    TextView sameBillingLabel;
    TextView differentBillingLabel;
    /**
     * Toggles between the same-billing and different-billing labels; the adapter sets it unchecked
     * when the shipping and billing IDs differ.
     */
    Switch sameBillingSwitch;
    LinearLayout differentBillingLayout;
    LinearLayout billingExpandLayout;
    LinearLayout billingCollapsedLayout;
    TextView billingNameView;
    TextView billingAddressView;
    ImageView billingExpandButton;
    LinearLayout paymentCollapsedLayout;
    LinearLayout paymentExpandedLayout;
    TextView cardNameView;
    TextView cardExpiryView;
    ImageView paymentExpandButton;
    ImageView cardImageView;
    LinearLayout paymentCollapseLayout;
    /**
     * The adapter shows the three add buttons only when no addresses or no payment methods exist,
     * in place of the collapsed summaries.
     */
    TextView addShippingButton;
    TextView addBillingButton;
    TextView addCardButton;

    /**
     * Looks up every child once by id in the inflated details layout; an id absent from that
     * layout leaves its field null, and a cast fails only if a view of another type has that id.
     */
    public ArsDetailsViewHolder(OrdersAdapter ordersAdapter, View v) {
        super(v);
        adapter = ordersAdapter;
        deliveryDateView = (TextView) v.findViewById(R.id.next_delivery_date_manage);
        shippingNameView = (TextView) v.findViewById(R.id.ars_shipping_name_cardview);
        shippingExpandLayout = (LinearLayout) v.findViewById(R.id.ars_parent_shipping_expand);
        shippingAddressView = (TextView) v.findViewById(R.id.ars_shipping_addr_cardview);
        shippingExpandButton = (ImageView) v.findViewById(R.id.ars_expand_Shipping_address);
        collapsedShippingLayout = (LinearLayout) v.findViewById(R.id.ars_collapsed_shipping);
        sameBillingLabel = (TextView) v.findViewById(R.id.ars_same_billing_address_label);
        differentBillingLabel = (TextView) v.findViewById(R.id.ars_different_billing_address_label);
        sameBillingSwitch = (Switch) v.findViewById(R.id.ars_same_billing_address_switch);
        differentBillingLayout = (LinearLayout) v.findViewById(R.id.ars_different_billing_address_layout);
        billingExpandLayout = (LinearLayout) v.findViewById(R.id.ars_parent_billing_expand);
        billingCollapsedLayout = (LinearLayout) v.findViewById(R.id.ars_parent_billing_collapsed);
        billingNameView = (TextView) v.findViewById(R.id.ars_billing_name_cardview);
        billingAddressView = (TextView) v.findViewById(R.id.ars_billing_addr_cardview);
        billingExpandButton = (ImageView) v.findViewById(R.id.ars_expand_billing_address);
        paymentCollapsedLayout = (LinearLayout) v.findViewById(R.id.ars_payment_method_layout_collapsed);
        paymentExpandedLayout = (LinearLayout) v.findViewById(R.id
                .ars_payment_method_layout_expanded);
        cardNameView = (TextView) v.findViewById(R.id.ars_card_name_collapsed);
        cardExpiryView = (TextView) v.findViewById(R.id.ars_card_expiry_collapsed);
        paymentExpandButton = (ImageView) v.findViewById(R.id.ars_payment_method_expand);
        cardImageView = (ImageView) v.findViewById(R.id.ars_card_image_collapsed);
        paymentCollapseLayout = (LinearLayout) v.findViewById(R.id.payment_collapse_layout);
        addShippingButton = (TextView) v.findViewById(R.id.add_shipping_address);
        addBillingButton = (TextView) v.findViewById(R.id.add_billing_address);
        addCardButton = (TextView) v.findViewById(R.id.add_card);
    }
}
