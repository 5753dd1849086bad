/*
 * Feeds the manage-subscriptions list: position 0 is a details row with the next delivery date,
 * shipping and billing address and payment card, and each later position shows one subscription.
 * All data comes from the summary held by SessionManager, read when the adapter is built and again
 * on refresh. When the details row binds, the summary's shipping, billing and payment IDs are
 * looked up in its lists; if nothing matches, the first entry is shown and its IDs are written
 * back into that shared summary. Buttons and the billing switch only receive tags and the
 * listeners passed in.
 */
package app.staples.mobile.cfa.arsmanage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.Addresses;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.ArsSummary;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.PaymentMethod;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.Subscriptions;
import com.talterel.mobile.common.access.nephos.model.sku.PriceInfo;

import java.util.List;

public final class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View types; the details type must stay 0 because getItemViewType compares the position
     * itself against it.
     */
    private static final int ARS_DETAILS_ITEM = 0;
    private static final int ARS_PRODUCT_ITEM = 1;
    /**
     * Summary the lists below were taken from; binding also writes fallback shipping, billing and
     * payment IDs into it.
     */
    private ArsSummary arsSummary;
    private List<Subscriptions> subscriptions;
    /**
     * Raw date string from the summary, formatted only at bind time.
     */
    private String nextDeliveryDate;
    private List<Addresses> addresses;
    private List<PaymentMethod> paymentMethods;
    /**
     * Shown while a subscription image loads and when a subscription has no image URL.
     */
    private Drawable placeholderImage;
    /**
     * Shared by every add, expand, pause/reactivate and cancel button, which it must tell apart by
     * view and tags.
     */
    private View.OnClickListener clickListener;
    /**
     * Attached to the same-billing switch, which carries the label and layout views it toggles as
     * tags.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Each list is taken only when the session summary and that list are non-null, so a missing
     * summary leaves all fields null and getItemCount returns 0.
     */
    public OrdersAdapter(Context context, View.OnClickListener clickListener,
                         CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        if (SessionManager.getArsSummary2() != null) {
            arsSummary = SessionManager.getArsSummary2();
            if (arsSummary.getPaymentMethods() != null) {
                paymentMethods = arsSummary.getPaymentMethods();
            }
            if (arsSummary.getSubscriptions() != null) {
                subscriptions = arsSummary.getSubscriptions();
            }
            if (arsSummary.getNextDeliveryDate() != null) {
                nextDeliveryDate = arsSummary.getNextDeliveryDate();
            }
            if (arsSummary.getAddresses() != null) {
                addresses = arsSummary.getAddresses();
            }
        }
        this.context = context;
        this.clickListener = clickListener;
        this.checkedListener = checkedChangeListener;
        // The placeholder is loaded once here and reused for every subscription row.
        placeholderImage = context.getResources().getDrawable(R.drawable.no_photo);
    }

    /**
     * Unlike the constructor, copies each list even when it is null, and keeps the previous data
     * when no summary is in the session; the whole list is redrawn either way.
     */
    public final void refresh() {
        if (SessionManager.getArsSummary2() != null) {
            arsSummary = SessionManager.getArsSummary2();
            subscriptions = arsSummary.getSubscriptions();
            nextDeliveryDate = arsSummary.getNextDeliveryDate();
            addresses = arsSummary.getAddresses();
            paymentMethods = arsSummary.getPaymentMethods();
        }
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case ARS_DETAILS_ITEM:
                // Inflated with attachToRoot false, as RecyclerView attaches the view itself.
                v = LayoutInflater.from(context).inflate(R.layout.ars_user_details_item, parent, false);
                holder = new ArsDetailsViewHolder(this, v);
                break;
            case ARS_PRODUCT_ITEM:
                v = LayoutInflater.from(context).inflate(R.layout.ars_product_item, parent, false);
                holder = new SubscriptionViewHolder(this, v);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArsDetailsViewHolder) {
            ArsDetailsViewHolder detailsViewHolder = (ArsDetailsViewHolder) holder;
            if (nextDeliveryDate != null) {
                // The date string is formatted by AppUtils; with no date the row shows the
                // no-active-subscription text.
                detailsViewHolder.deliveryDateView.setText(AppUtils.formatOrdinalDate(nextDeliveryDate, context));
            } else {
                detailsViewHolder.deliveryDateView.setText(context.getResources().getString(R.string.no_active_subscription));
            }
            // With at least one address the collapsed shipping and billing summaries are shown and
            // the add buttons hidden.
            if (addresses != null && addresses.size() > 0) {
                detailsViewHolder.collapsedShippingLayout.setVisibility(View.VISIBLE);
                detailsViewHolder.billingCollapsedLayout.setVisibility(View.VISIBLE);
                detailsViewHolder.addShippingButton.setVisibility(View.GONE);
                detailsViewHolder.addBillingButton.setVisibility(View.GONE);
                boolean shippingFound = false;
                boolean billingFound = false;

                // Scans every address without stopping, so if several share a legacy ID the last
                // one is what the row shows.
                for (int i = 0; i < addresses.size(); i++) {

                    // The long shipping ID is compared as text, ignoring case; for example ID 1234
                    // matches legacy ID "1234".
                    if (String.valueOf(arsSummary.getShippingId()).equalsIgnoreCase(addresses.get(i).getLegacyId())) {
                        detailsViewHolder.shippingNameView.setText(String.format(context.getResources()
                                .getString(R.string.user_address_name_format), arsSummary.getAddresses()
                                .get(i).getFirstName(), arsSummary.getAddresses().get(i).getLastName()));
                        // Only the first address line is shown; billing below does the same.
                        detailsViewHolder.shippingAddressView.setText(arsSummary.getAddresses().get(i).getAddress1());
                        shippingFound = true;
                    }
                    // For Billing
                    if (String.valueOf(arsSummary.getBillingId()).equalsIgnoreCase(addresses.get(i).getLegacyId())) {
                        detailsViewHolder.billingNameView.setText(String.format(context.getResources()
                                .getString(R.string.user_address_name_format), arsSummary.getAddresses()
                                .get(i).getFirstName(), arsSummary.getAddresses().get(i).getLastName()));
                        detailsViewHolder.billingAddressView.setText(arsSummary.getAddresses().get(i).getAddress1());
                        billingFound = true;
                    }

                }
                // No address matched: the first address becomes the shipping address, its legacy
                // ID parsed as a long, so a non-numeric legacy ID throws NumberFormatException
                // here.
                if (!shippingFound) {
                    arsSummary.setShippingId(Long.parseLong(addresses.get(0).getLegacyId()));
                    // The global delivery address ID is set from the same address, so both IDs
                    // point at one entry.
                    arsSummary.setGlobalDeliveryAddrId(addresses.get(0).getId());
                    detailsViewHolder.shippingNameView.setText(String.format(context.getResources()
                                    .getString(R.string.user_address_name_format),
                            arsSummary.getAddresses().get(0).getFirstName(),
                            arsSummary.getAddresses().get(0).getLastName()));
                    detailsViewHolder.shippingAddressView.setText(arsSummary.getAddresses().get(0).getAddress1());

                }

                // Same fallback for billing, so when neither matches both IDs end up as the first
                // address's legacy ID.
                if (!billingFound) {
                    arsSummary.setBillingId(Long.parseLong(addresses.get(0).getLegacyId()));
                    arsSummary.setGlobalBillingAddrId(addresses.get(0).getId());
                    detailsViewHolder.billingNameView.setText(String.format(context.getResources()
                                    .getString(R.string.user_address_name_format),
                            arsSummary.getAddresses().get(0).getFirstName(),
                            arsSummary.getAddresses().get(0).getLastName()));
                    detailsViewHolder.billingAddressView.setText(arsSummary.getAddresses().get(0).getAddress1());
                }
                // Differing IDs show the different-billing label and layout; equal IDs skip this
                // block, leaving the switch and labels as the layout or an earlier bind left them.
                if (arsSummary.getShippingId() != arsSummary.getBillingId()) {
                    detailsViewHolder.sameBillingSwitch.setChecked(false);
                    detailsViewHolder.sameBillingLabel.setVisibility(View.GONE);
                    detailsViewHolder.differentBillingLabel.setVisibility(View.VISIBLE);
                    detailsViewHolder.differentBillingLayout.setVisibility(View.VISIBLE);
                    detailsViewHolder.billingCollapsedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // No addresses: summaries are hidden and the add buttons shown, routed to the
                // shared click listener.
                detailsViewHolder.collapsedShippingLayout.setVisibility(View.GONE);
                detailsViewHolder.billingCollapsedLayout.setVisibility(View.GONE);
                detailsViewHolder.addShippingButton.setVisibility(View.VISIBLE);
                detailsViewHolder.addShippingButton.setOnClickListener(clickListener);
                detailsViewHolder.addBillingButton.setVisibility(View.VISIBLE);
                detailsViewHolder.addBillingButton.setOnClickListener(clickListener);
            }
            // Payment works like addresses, but null entries and empty legacy IDs are skipped and
            // the comparison is case-sensitive.
            if (paymentMethods != null && paymentMethods.size() > 0) {
                detailsViewHolder.paymentCollapseLayout.setVisibility(View.VISIBLE);
                detailsViewHolder.addCardButton.setVisibility(View.GONE);
                boolean paymentFound = false;
                for (int i = 0; i < paymentMethods.size(); i++) {
                    if (paymentMethods.get(i) != null) {
                        if (!TextUtils.isEmpty(paymentMethods.get(i).getLegacyPaymentId()) && paymentMethods.get(i).getLegacyPaymentId().equals(String.valueOf(arsSummary.getPaymentId()))) {
                            // The card image comes from the card type matched by brand name.
                            detailsViewHolder.cardImageView.setImageResource(CardType.findByBrand(
                                    paymentMethods.get(i).getBrand()).imageResId);
                            // Without display information the card name text is left as it was.
                            if (paymentMethods.get(i).getDisplayInformation() != null) {
                                detailsViewHolder.cardNameView.setText(String.format(context.getResources().
                                                getString(R.string.card_text), paymentMethods.get(i).getBrand(),
                                        paymentMethods.get(i).getDisplayInformation().getLastFourDigit()));
                            }
                            // Expiry is formatted from separate month and year values with the
                            // checkout expiry format.
                            detailsViewHolder.cardExpiryView.setText(String.format(context.getResources().
                                    getString(R.string.exp_date_checkout), paymentMethods.get(i).getExpiryMonth(),
                                    paymentMethods.get(i).getExpiryYear()));
                            paymentFound = true;
                        }
                    }
                }
                // No match: the first method is shown if non-null, and each of its IDs is copied
                // into the summary only when that ID string is non-empty.
                if (!paymentFound) {
                    if (paymentMethods.get(0) != null) {
                        if (!TextUtils.isEmpty(paymentMethods.get(0).getLegacyPaymentId())) {
                            arsSummary.setPaymentId(Long.parseLong(paymentMethods.get(0).getLegacyPaymentId()));
                        }
                        if (!TextUtils.isEmpty(paymentMethods.get(0).getId())) {
                            arsSummary.setGlobalPaymentId(paymentMethods.get(0).getId());
                        }
                        detailsViewHolder.cardImageView.setImageResource(CardType.findByBrand(paymentMethods.get(0)
                                .getBrand()).imageResId);
                        if (paymentMethods.get(0).getDisplayInformation() != null) {
                            detailsViewHolder.cardNameView.setText(String.format(context.getResources()
                                            .getString(R.string.card_text), paymentMethods.get(0).getBrand(),
                                    paymentMethods.get(0).getDisplayInformation().getLastFourDigit()));
                        }
                        detailsViewHolder.cardExpiryView.setText(String.format(context.getResources()
                                .getString(R.string.exp_date_checkout), paymentMethods.get(0).getExpiryMonth(),
                                paymentMethods.get(0).getExpiryYear()));
                    }
                }
            } else {
                detailsViewHolder.paymentCollapseLayout.setVisibility(View.GONE);
                detailsViewHolder.addCardButton.setVisibility(View.VISIBLE);
                detailsViewHolder.addCardButton.setOnClickListener(clickListener);
            }
            // Each expand button gets references to the section layouts, keyed by those layouts'
            // ids, so the shared click listener can reach and change them from the clicked view
            // alone.
            detailsViewHolder.shippingExpandButton.setTag(R.id.ars_collapsed_shipping, detailsViewHolder.collapsedShippingLayout);
            detailsViewHolder.shippingExpandButton.setTag(R.id.ars_parent_shipping_expand, detailsViewHolder.shippingExpandLayout);
            detailsViewHolder.shippingExpandButton.setTag(R.id.ars_parent_billing_expand, detailsViewHolder.billingExpandLayout);
            detailsViewHolder.shippingExpandButton.setTag(R.id.ars_payment_method_layout_expanded, detailsViewHolder.paymentExpandedLayout);
            detailsViewHolder.shippingExpandButton.setTag(R.id.ars_parent_billing_collapsed, detailsViewHolder.billingCollapsedLayout);
            detailsViewHolder.shippingExpandButton.setTag(R.id.ars_payment_method_layout_collapsed, detailsViewHolder.paymentCollapsedLayout);
            detailsViewHolder.shippingExpandButton.setOnClickListener(clickListener);
            detailsViewHolder.paymentExpandButton.setTag(R.id.ars_payment_method_layout_collapsed, detailsViewHolder.paymentCollapsedLayout);
            detailsViewHolder.paymentExpandButton.setTag(R.id.ars_payment_method_layout_expanded, detailsViewHolder.paymentExpandedLayout);
            detailsViewHolder.paymentExpandButton.setTag(R.id.ars_parent_shipping_expand, detailsViewHolder.shippingExpandLayout);
            detailsViewHolder.paymentExpandButton.setTag(R.id.ars_parent_billing_expand, detailsViewHolder.billingExpandLayout);
            detailsViewHolder.paymentExpandButton.setTag(R.id.ars_parent_billing_collapsed, detailsViewHolder.billingCollapsedLayout);
            detailsViewHolder.paymentExpandButton.setTag(R.id.ars_collapsed_shipping, detailsViewHolder.collapsedShippingLayout);
            detailsViewHolder.paymentExpandButton.setOnClickListener(clickListener);
            // The switch carries both labels and the different-billing layout for the
            // checked-change listener to show or hide.
            detailsViewHolder.sameBillingSwitch.setTag(R.id.ars_same_billing_address_label, detailsViewHolder.sameBillingLabel);
            detailsViewHolder.sameBillingSwitch.setTag(R.id.ars_different_billing_address_label, detailsViewHolder.differentBillingLabel);
            detailsViewHolder.sameBillingSwitch.setTag(R.id.ars_different_billing_address_layout, detailsViewHolder.differentBillingLayout);
            detailsViewHolder.sameBillingSwitch.setOnCheckedChangeListener(checkedListener);
            detailsViewHolder.billingExpandButton.setTag(R.id.ars_parent_billing_collapsed, detailsViewHolder.billingCollapsedLayout);
            detailsViewHolder.billingExpandButton.setTag(R.id.ars_parent_billing_expand, detailsViewHolder.billingExpandLayout);
            detailsViewHolder.billingExpandButton.setTag(R.id.ars_parent_shipping_expand, detailsViewHolder.shippingExpandLayout);
            detailsViewHolder.billingExpandButton.setTag(R.id.ars_payment_method_layout_expanded, detailsViewHolder.paymentExpandedLayout);
            detailsViewHolder.billingExpandButton.setTag(R.id.ars_collapsed_shipping, detailsViewHolder.collapsedShippingLayout);
            detailsViewHolder.billingExpandButton.setTag(R.id.ars_payment_method_layout_collapsed, detailsViewHolder.paymentCollapsedLayout);
            detailsViewHolder.billingExpandButton.setOnClickListener(clickListener);
        } else if (holder instanceof SubscriptionViewHolder) {
            SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
            // Position 0 is the details item, so subscriptions start at 1
            Subscriptions subscription = subscriptions.get(position - 1);
            // A null entry leaves the recycled row showing whatever it was last bound to.
            if (subscription != null) {
                String skuImageUrl = subscription.getImageUrl();
                if (null != skuImageUrl) {
                    // Picasso loads the image asynchronously into the row, showing the placeholder
                    // until it arrives; the null callback means no completion handling.
                    Picasso.with(context).load(skuImageUrl).placeholder(placeholderImage).into(subscriptionViewHolder.itemImage, null);
                } else {
                    subscriptionViewHolder.itemImage.setImageDrawable(placeholderImage);
                }
                subscriptionViewHolder.orderStatusView.setVisibility(View.GONE);
                // Status is read from the summary's list at the same index and compared with
                // "ACTIVE" ignoring case; any other status takes the paused branch.
                if (arsSummary.getSubscriptions().get(position - 1).getStatus().equalsIgnoreCase("ACTIVE")) {
                    subscriptionViewHolder.pauseReactivateButton.setText(context.getResources().getString(R.string.pause_subscription));
                    if (!TextUtils.isEmpty(subscription.getNextDeliveryDate())) {
                        subscriptionViewHolder.statusView.setText(context.getResources()
                                .getString(R.string.your_next_delivery_will_arrive_by_space));
                        // Status and date are set only when a next delivery date exists; otherwise
                        // those views keep their earlier text.
                        subscriptionViewHolder.nextDeliveryDateView.setText(AppUtils
                                .formatOrdinalDate(subscription.getNextDeliveryDate(), context));
                        subscriptionViewHolder.unitsFrequencyView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(subscription.getScheduledFrequency())) {
                            // Frequency text needs at least three characters; its third character
                            // is parsed as the interval count.
                            if (subscription.getScheduledFrequency().length() > 2) {
                                // Four wordings cover quantity above 1 or exactly 1, crossed with
                                // interval count above 1 or exactly 1: quantity 3 and third
                                // character '2' select subscription_frequency_plural, while
                                // quantity 1 and '1' select subscription_frequency. Other
                                // combinations, such as quantity 0, leave the text unchanged.
                                if (subscription.getQuantity() > 1 && AppUtils.parseInt(String.valueOf
                                        (subscription.getScheduledFrequency().charAt(2))) > 1) {
                                    subscriptionViewHolder.unitsFrequencyView.setText(String.format(context
                                                    .getResources().getString(R.string.subscription_frequency_plural),
                                            subscription.getQuantity(), subscription.getScheduledFrequency().charAt(2)));
                                } else if (subscription.getQuantity() > 1 && AppUtils.parseInt(String.valueOf
                                        (subscription.getScheduledFrequency().charAt(2))) == 1) {
                                    subscriptionViewHolder.unitsFrequencyView.setText(String.format(context
                                                    .getResources().getString(R.string.subscription_frequency_plural_units),
                                            subscription.getQuantity(), subscription.getScheduledFrequency().charAt(2)));
                                }
                                else if (subscription.getQuantity() == 1 && AppUtils.parseInt(String.valueOf
                                        (subscription.getScheduledFrequency().charAt(2))) > 1) {
                                    subscriptionViewHolder.unitsFrequencyView.setText(String.format(context
                                                    .getResources().getString(R.string.subscription_frequency_plural_months),
                                            subscription.getQuantity(), subscription.getScheduledFrequency().charAt(2)));
                                }
                                else if (subscription.getQuantity() == 1 && AppUtils.parseInt(String.valueOf
                                        (subscription.getScheduledFrequency().charAt(2))) == 1) {
                                    subscriptionViewHolder.unitsFrequencyView.setText(String.format(
                                            context.getResources().getString(R.string.subscription_frequency),
                                            subscription.getQuantity(), subscription.getScheduledFrequency().charAt(2)));
                                }
                            }
                        }
                    }
                } else {
                    // Non-active subscriptions hide the frequency, offer reactivation and show the
                    // last modified date after the pause description.
                    subscriptionViewHolder.unitsFrequencyView.setVisibility(View.GONE);
                    subscriptionViewHolder.pauseReactivateButton.setText(context.getResources().getString(R.string.reactive_subscription));
                    // Without a last modified date the status and date views keep their earlier
                    // text.
                    if (!TextUtils.isEmpty(subscription.getLastModifiedDate())) {
                        subscriptionViewHolder.statusView.setText(context.getResources().getString(R.string.pause_description));
                        subscriptionViewHolder.nextDeliveryDateView.setText(AppUtils.
                                formatOrdinalDate(subscription.getLastModifiedDate(), context));
                    }
                }

                // The tag joins the status and subscription ID through the two-argument name
                // format, so the shared listener receives both from the clicked view.
                subscriptionViewHolder.pauseReactivateButton.setTag(String.format(context.getResources().
                        getString(R.string.user_address_name_format), arsSummary.getSubscriptions().get(position - 1).
                        getStatus(), subscription.getSubscriptionId()));
                subscriptionViewHolder.pauseReactivateButton.setOnClickListener(clickListener);

                subscriptionViewHolder.titleView.setText(subscription.getProductName());
                // Price is set only when the list exists, is non-empty and its first entry is
                // non-null.
                if (subscription.getPriceInfo() != null) {
                    if (subscription.getPriceInfo().size() > 0) {
                        if (subscription.getPriceInfo().get(0) != null) {
                            PriceInfo priceInfo = subscription.getPriceInfo().get(0);
                            // Only the first price entry is shown, as its final price; the other
                            // pricing arguments are 0 and null.
                            subscriptionViewHolder.priceSticker.setPricing(priceInfo.getFinalPrice(), 0.0F, null, null);
                        }
                    }
                }
                // The cancel button's tag is the bare subscription ID.
                subscriptionViewHolder.cancelButton.setTag(subscription.getSubscriptionId());
                subscriptionViewHolder.cancelButton.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public final int getItemCount() {
        int totalSize = 0;
        if (arsSummary != null && subscriptions != null && subscriptions.size() > 0) {
            totalSize = subscriptions.size() + 1;
        }
        return totalSize;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == ARS_DETAILS_ITEM ? ARS_DETAILS_ITEM : ARS_PRODUCT_ITEM;
    }
}
