/*
 * Shows the customer's automatic-replenishment subscriptions in a RecyclerView fed by
 * OrdersAdapter, and handles taps from the rows that adapter builds as well as from the address
 * and card items this fragment inflates itself. The subscription data is an ArsSummary snapshot
 * cached by SessionManager. Each server action (pause, activate, cancel, profile update) goes
 * through nephosApi. On success the fragment asks SessionManager to reload the summary, then
 * refreshes the adapter and hides the progress indicator. Row views carry their state in tags, so
 * the tag keys written when a view is built must match the keys read back in onClick and
 * onCheckedChanged. Opening one of the shipping, billing or payment panels collapses the other
 * two.
 */
package app.staples.mobile.cfa.arsmanage;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.ChangeListener;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.address.AddressFragment;
import app.staples.mobile.cfa.address.CreditCardFragment;
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.creditcard.Reloadable;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.EmptyResponse;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.Addresses;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.ArsSummary;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.PaymentMethod;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.UpdateArsProfile;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment shows the Auto replenishment subscriptions to the customer
 */
public final class ArsManageFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Client for the subscription and profile endpoints, taken from the shared Access singleton in
     * onCreate and used by every server action below.
     */
    NephosApi nephosApi;
    /**
     * Host activity, cast once in onCreate. It supplies dialogs, the progress indicator, messages,
     * resources and fragment navigation, and onCreateView relies on it having been set already.
     */
    MainActivity activity;
    /**
     * Built in onCreateView, so it is still null when the reload started in onCreate finishes
     * early; that callback checks for null before refreshing.
     */
    OrdersAdapter adapter;
    /**
     * Hidden and swapped for emptyView after a cancellation leaves no subscriptions.
     */
    RecyclerView subscriptionsList;
    TextView emptyView;
    /**
     * Local snapshot of the summary, read by the expand handlers to list addresses and cards and
     * to place check marks. It is replaced from SessionManager after the initial load and after
     * each successful profile update, but not after pause, activate or cancel.
     */
    ArsSummary summary;

    /**
     * Starts loading the summary as soon as the fragment is created, before any view exists. The
     * callback stores the result and refreshes the list only if onCreateView has already built the
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nephosApi = Access.getInstance().getNephosApi();
        activity = (MainActivity) getActivity();
        SessionManager.loadArsSummary(new Reloadable() {
            @Override
            public void reload() {
                summary = SessionManager.getArsSummary2();
                if (adapter != null) {
                    adapter.refresh();
                }
                activity.hideProgressIndicator();
            }
        });
    }
    /**
     * Runs on every resume, not only the first, so the shared action bar is set back to this
     * page's configuration whenever the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.ARSMANAGE);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    /**
     * Records a breadcrumb and a screen-view event, inflates the layout, and wires the list to a
     * fresh adapter. It uses the activity field, so it depends on onCreate having run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Crittercism.leaveBreadcrumb("ArsManageFragment:onCreateView(): Displaying ARS manage screen");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.ars_manage_screen));

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.ars_manage_fragment, container, false);

        // Reads the cached summary again because the load started in onCreate may have finished
        // before the adapter existed, in which case that callback skipped its refresh.
        summary = SessionManager.getArsSummary2();
        subscriptionsList = (RecyclerView) root.findViewById(R.id.ars_manage_subscriptions_recycler_view);
        subscriptionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given this fragment twice. The fragment implements both
        // View.OnClickListener and CompoundButton.OnCheckedChangeListener, which is how taps on
        // adapter-built rows can reach onClick and onCheckedChanged.
        adapter = new OrdersAdapter(activity, this, this);
        subscriptionsList.setAdapter(adapter);
        emptyView = (TextView) root.findViewById(R.id.empty_subscription);

        return root;
    }

    /**
     * Dispatches on the id of the tapped view. Ids come both from adapter rows and from the
     * address and card items inflated in the expand cases below, so each case reads the tags its
     * view was given when it was built.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The pause/reactivate button's tag must be a status and a subscription id separated
            // by one space. For example, "ACTIVE 123" gives status ACTIVE and id 123; a tag with
            // no space leaves no second element to read.
            case R.id.ars_item_pause_reactivate:
                // call Nephos api and do activation or pause
                String[] tagValue = view.getTag().toString().split(" ");
                final String status = tagValue[0];
                final String subscriptionid = tagValue[1];
                // The match ignores case, so "active" also counts. Any other status, such as
                // "PAUSED 123", goes straight to reactivation without a confirmation dialog.
                if (status.equalsIgnoreCase("ACTIVE")) {

                    // Pausing needs explicit confirmation; onChanged receives true only when the
                    // user picks the confirming button.
                    activity.showConfirmDialog(activity.getResources().getString(R.string.pause_subscription_title),
                            activity.getResources().getString(R.string.pause_subscription_description),
                            activity.getResources().getString(R.string.yes_pause),
                            activity.getResources().getString(R.string.do_not_pause), new ChangeListener() {

                                public void onChanged(boolean flag) {
                                    if (flag) {
                                        // The indicator is shown before the request, and both the
                                        // success path and the failure path below hide it again.
                                        activity.showProgressIndicator();
                                        nephosApi.arsPause(subscriptionid, new Callback<EmptyResponse>() {
                                            @Override
                                            public void success(EmptyResponse arsResponse, Response response) {
                                                // The summary is reloaded from the server before the
                                                // list is refreshed, so the row shows the status the
                                                // server now holds rather than a guessed one.
                                                SessionManager.loadArsSummary(new Reloadable() {
                                                    @Override
                                                    public void reload() {
                                                        adapter.refresh();
                                                        activity.hideProgressIndicator();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // On failure the error is recorded as a handled
                                                // exception and a message is shown. The summary and
                                                // the list are left as they were.
                                                Crittercism.logHandledException(error);
                                                activity.showMessage(R.string.unable_to_pause, false);
                                                activity.hideProgressIndicator();
                                            }
                                        });
                                    }
                                }

                            });

                } else {
                    // Reactivation runs immediately with the same reload-then-refresh flow as
                    // pausing, and uses its own failure message.
                    activity.showProgressIndicator();
                    nephosApi.arsActivate(subscriptionid, new Callback<EmptyResponse>() {
                        @Override
                        public void success(EmptyResponse arsResponse, Response response) {
                            SessionManager.loadArsSummary(new Reloadable() {
                                @Override
                                public void reload() {
                                    adapter.refresh();
                                    activity.hideProgressIndicator();
                                }
                            });
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Crittercism.logHandledException(error);
                            activity.showMessage(R.string.unable_to_reactive, false);
                            activity.hideProgressIndicator();
                        }
                    });
                }

                break;
            case R.id.ars_item_cancel:
                // The cancel button's tag holds only the subscription id. String.valueOf turns a
                // missing tag into the text "null" instead of throwing.
                final String subscriptionid1 = String.valueOf(view.getTag());
                activity.showConfirmDialog(activity.getResources().getString(R.string.cancel_subscription_title),
                        activity.getResources().getString(R.string.cancel_subscription_description),
                        activity.getResources().getString(R.string.yes_cancel),
                        activity.getResources().getString(R.string.do_not_cancel), new ChangeListener() {


                            public void onChanged(boolean flag) {
                                if (flag) {
                                    activity.showProgressIndicator();
                                    // The raw Callback type is used here, so the response body is
                                    // received as a plain Object and never read.
                                    nephosApi.arsCancelSubscription(subscriptionid1, new Callback() {
                                        @Override
                                        public void success(Object arsResponse, Response response) {
                                            SessionManager.loadArsSummary(new Reloadable() {
                                                @Override
                                                public void reload() {
                                                    // A cancellation can remove the last subscription.
                                                    // The fresh SessionManager summary is checked
                                                    // directly: if it still has at least one
                                                    // subscription the list is refreshed and shown; if
                                                    // it is null or empty, the list is hidden and
                                                    // emptyView is shown.
                                                    if (SessionManager.getArsSummary2() != null && SessionManager.getArsSummary2().getSubscriptions() != null &&
                                                            SessionManager.getArsSummary2().getSubscriptions().size() > 0) {
                                                        adapter.refresh();
                                                        subscriptionsList.setVisibility(View.VISIBLE);
                                                        emptyView.setVisibility(View.GONE);
                                                    } else {
                                                        subscriptionsList.setVisibility(View.GONE);
                                                        emptyView.setVisibility(View.VISIBLE);
                                                    }
                                                    activity.hideProgressIndicator();
                                                }
                                            });
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // On failure no message is shown. The adapter is
                                            // redrawn from the unchanged summary and the indicator
                                            // is hidden.
                                            Crittercism.logHandledException(error);
                                            adapter.refresh();
                                            activity.hideProgressIndicator();
                                        }
                                    });
                                }
                            }

                        });

                break;

            // The expand button's tag map holds all six panel layouts of the row (collapsed and
            // expanded for shipping, billing and payment). This case also needs a summary with at
            // least one address; otherwise nothing changes.
            case R.id.ars_expand_Shipping_address:
                if (summary != null) {
                    if (summary.getAddresses() != null && summary.getAddresses().size() > 0) {
                        List<Addresses> arrShipping = summary.getAddresses();
                        // One item is inflated per address, in list order. The same address list
                        // feeds both the shipping and the billing panels.
                        for (int i = 0; i < arrShipping.size(); i++) {
                            String shippingLegacyId = arrShipping.get(i).getLegacyId();
                            String shippingAddId = String.valueOf(arrShipping.get(i).getId());

                            // Collapse the billing and payment sections first
                            LinearLayout billingCollapsed = (LinearLayout) view.getTag(R.id.ars_parent_billing_collapsed);
                            LinearLayout billingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_billing_expand);
                            LinearLayout paymentMethodsCollapsed = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_collapsed);
                            LinearLayout paymentMethodsExpanded = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_expanded);

                            // The collapse checks sit inside the loop, but after the first pass
                            // the other panels are already GONE, so later passes skip them.
                            // removeAllViews discards their items, so reopening a panel rebuilds
                            // it from summary.
                            if (billingExpanded.getVisibility() == View.VISIBLE) {
                                billingExpanded.removeAllViews();
                                billingExpanded.setVisibility(View.GONE);
                                billingCollapsed.setVisibility(View.VISIBLE);
                            }
                            if (paymentMethodsExpanded.getVisibility() == View.VISIBLE) {
                                paymentMethodsExpanded.removeAllViews();
                                paymentMethodsExpanded.setVisibility(View.GONE);
                                paymentMethodsCollapsed.setVisibility(View.VISIBLE);
                            }

                            final LinearLayout shippingCollapsed = (LinearLayout) view.getTag(R.id.ars_collapsed_shipping);
                            final LinearLayout shippingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_shipping_expand);
                            // The collapsed shipping summary is swapped for the expanded panel
                            // before any items are added to it.
                            shippingCollapsed.setVisibility(View.GONE);
                            shippingExpanded.setVisibility(View.VISIBLE);

                            // Inflate layout
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with the panel as parent only for layout parameters (attach
                            // is false); the item is added explicitly at the end of the iteration.
                            View shippingView = inflater.inflate(R.layout.checkout_shipping_address_item, shippingExpanded, false);

                            // Initialise views - expanded
                            LinearLayout addressBox = (LinearLayout) shippingView.findViewById(R.id.address_box);
                            TextView addAddress = (TextView) shippingView.findViewById(R.id.address_shipping_add);
                            ImageView checkImage = (ImageView) shippingView.findViewById(R.id.check_image);
                            TextView name = (TextView) shippingView.findViewById(R.id.shipping_name);
                            TextView address = (TextView) shippingView.findViewById(R.id.shipping_addr);

                            // Set listeners
                            addressBox.setOnClickListener(this);
                            // Both the address box and the add link route back to onClick, where
                            // the address_box and address_shipping_add cases handle them.
                            addAddress.setOnClickListener(this);

                            // Set tags
                            addressBox.setTag(R.id.address_box, shippingAddId);
                            // The address box carries the server id under its own id key, together
                            // with the two shipping panels, so the address_box case can send the
                            // update and collapse the panel without looking up the row again.
                            addressBox.setTag(R.id.ars_parent_shipping_expand, shippingExpanded);
                            addressBox.setTag(R.id.ars_collapsed_shipping, shippingCollapsed);

                            // The check mark compares the legacy id, not the server id, with the
                            // summary's shipping id rendered as text. For example, shipping id 42
                            // becomes "42" and marks only the address whose legacyId is "42".
                            // INVISIBLE keeps the mark's space, so rows stay aligned.
                            if (shippingLegacyId.equals(String.valueOf(summary.getShippingId()))) {
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                checkImage.setVisibility(View.INVISIBLE);
                            }

                            // Only the last item shows the add-address link. With three addresses
                            // the link appears when i is 2, below the final address.
                            if (i == arrShipping.size() - 1) {
                                addAddress.setVisibility(View.VISIBLE);
                                addAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_shipping_address, 0, 0, 0);
                                addAddress.setText(R.string.add_shipping_address);
                            }

                            // The name is joined with a plain space here, while the billing panel
                            // uses a format resource for the same fields.
                            name.setText(summary.getAddresses().get(i).getFirstName() + " " + summary.getAddresses().get(i).getLastName());
                            address.setText(summary.getAddresses().get(i).getAddress1());

                            shippingExpanded.addView(shippingView);
                        }
                    }
                }
                break;

            // Mirrors the shipping case for billing addresses, except that the shipping and
            // payment panels are collapsed once before the loop instead of on every pass.
            case R.id.ars_expand_billing_address:
                //Delete expanded addresses View
                if (summary != null) {
                    if (summary.getAddresses() != null && summary.getAddresses().size() > 0) {

                        List<Addresses> arrBilling = summary.getAddresses();
                        final LinearLayout shippingCollapsed = (LinearLayout) view.getTag(R.id.ars_collapsed_shipping);
                        final LinearLayout shippingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_shipping_expand);
                        LinearLayout paymentMethodsCollapsed = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_collapsed);
                        LinearLayout paymentMethodsExpanded = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_expanded);

                        if (shippingExpanded.getVisibility() == View.VISIBLE) {
                            shippingExpanded.removeAllViews();
                            shippingExpanded.setVisibility(View.GONE);
                            shippingCollapsed.setVisibility(View.VISIBLE);
                        }
                        if (paymentMethodsExpanded.getVisibility() == View.VISIBLE) {
                            paymentMethodsExpanded.removeAllViews();
                            paymentMethodsExpanded.setVisibility(View.GONE);
                            paymentMethodsCollapsed.setVisibility(View.VISIBLE);
                        }

                        for (int i = 0; i < arrBilling.size(); i++) {

                            String billingAddId = String.valueOf(arrBilling.get(i).getId());
                            String billingLegacyId = arrBilling.get(i).getLegacyId();
                            // The same two panel objects are fetched on every pass. Repeating the
                            // visibility switch does no harm after the first pass.
                            final LinearLayout billExpanded = (LinearLayout) view.getTag(R.id.ars_parent_billing_expand);
                            final LinearLayout billCollapsed = (LinearLayout) view.getTag(R.id.ars_parent_billing_collapsed);
                            billCollapsed.setVisibility(View.GONE);
                            billExpanded.setVisibility(View.VISIBLE);

                            // Inflate layout
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View billingView = inflater.inflate(R.layout.checkout_billing_address_item, billExpanded, false);

                            // Initialise views - expanded
                            LinearLayout billingBoxTmp = (LinearLayout) billingView.findViewById(R.id.billing_box);
                            TextView addBillingTmp = (TextView) billingView.findViewById(R.id.address_billing_add);
                            ImageView checkImageTmp = (ImageView) billingView.findViewById(R.id.check_image_billing);
                            TextView nameTmp = (TextView) billingView.findViewById(R.id.billing_name);
                            TextView addressTmp = (TextView) billingView.findViewById(R.id.billing_address);

                            // Set listeners
                            billingBoxTmp.setOnClickListener(this);
                            addBillingTmp.setOnClickListener(this);

                            // Set tags
                            billingBoxTmp.setTag(R.id.billing_box, billingAddId);
                            // The billing box carries its server id and both billing panels, which
                            // the billing_box case reads back after the user confirms.
                            billingBoxTmp.setTag(R.id.ars_parent_billing_expand, billExpanded);
                            billingBoxTmp.setTag(R.id.ars_parent_billing_collapsed, billCollapsed);

                            // The check mark uses the same legacy-id text match as the shipping
                            // panel, here against the summary's billing id.
                            if (billingLegacyId.equals(String.valueOf(summary.getBillingId()))) {
                                checkImageTmp.setVisibility(View.VISIBLE);
                            } else {
                                checkImageTmp.setVisibility(View.INVISIBLE);
                            }
                            // As with shipping, only the final item shows the link for adding a
                            // new billing address.
                            if (i == arrBilling.size() - 1) {
                                addBillingTmp.setVisibility(View.VISIBLE);
                                addBillingTmp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_shipping_address, 0, 0, 0);
                                addBillingTmp.setText(R.string.add_new_billing_address);
                            }
                            // The name is built from a format resource filled with first and last
                            // name, in that order.
                            nameTmp.setText(String.format(activity.getResources().getString(R.string.user_address_name_format), summary.getAddresses().get(i).getFirstName(), summary.getAddresses().get(i).getLastName()));
                            addressTmp.setText(summary.getAddresses().get(i).getAddress1());

                            billExpanded.addView(billingView);
                        }
                    }
                }
                break;
            // Reached from a billing item built in the billing expand case. After confirmation the
            // chosen address becomes the profile's billing address.
            case R.id.billing_box:
                activity.showConfirmDialog(activity.getResources().getString(R.string.update_billing_address),
                        activity.getResources().getString(R.string.update_warning),
                        activity.getResources().getString(R.string.update_button),
                        activity.getResources().getString(R.string.cancel_btn), new ChangeListener() {
                            @Override
                            public void onChanged(boolean flag) {
                                if (flag) {
                                    activity.showProgressIndicator();
                                    // The tags are read when the user confirms, from the view
                                    // captured from onClick, so they still refer to the tapped
                                    // item.
                                    String addressId = view.getTag(R.id.billing_box).toString();
                                    final LinearLayout billingCollapsed = (LinearLayout) view.getTag(R.id.ars_parent_billing_collapsed);
                                    final LinearLayout billingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_billing_expand);

                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View shippingView = inflater.inflate(R.layout.checkout_billing_address_item, billingExpanded, false);
                                    ImageView image = (ImageView) shippingView.findViewById(R.id.check_image_billing);
                                    image.setVisibility(View.GONE);
                                    // The panel collapses at once, before the server answers. Its
                                    // items are cleared only after a successful reload.
                                    billingExpanded.setVisibility(View.GONE);
                                    billingCollapsed.setVisibility(View.VISIBLE);

                                    // Only the billing address id is set on the request; the other
                                    // profile fields stay unset.
                                    UpdateArsProfile updateArsProfile = new UpdateArsProfile();
                                    updateArsProfile.setBillingAddressId(addressId);
                                    nephosApi.updateArsProfile(updateArsProfile, new Callback<EmptyResponse>() {
                                        @Override
                                        public void success(EmptyResponse aVoid, Response response) {
                                            SessionManager.loadArsSummary(new Reloadable() {
                                                @Override
                                                public void reload() {
                                                    adapter.refresh();
                                                    // The summary field is updated after the refresh so
                                                    // that the next expand marks the newly chosen
                                                    // address.
                                                    summary = SessionManager.getArsSummary2();
                                                    billingExpanded.removeAllViews();
                                                    activity.hideProgressIndicator();
                                                }
                                            });
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Crittercism.logHandledException(error);
                                            activity.hideProgressIndicator();
                                        }
                                    });
                                }
                            }
                        });
                break;
            // All three add-address ids open a new AddressFragment with a right-hand transition.
            // The string passed to selectFragment is kept as written.
            case R.id.add_shipping_address:
            case R.id.add_billing_address:
            case R.id.address_shipping_add:
                AddressFragment addressFragment = new AddressFragment();
                ((MainActivity) getActivity()).selectFragment("020", addressFragment,
                        TransitionAnimation.RIGHT);
                break;
            // The add link inside a billing item leads to the same AddressFragment screen as the
            // shipping add links.
            case R.id.address_billing_add:
                AddressFragment addressFragmentBilling = new AddressFragment();
                ((MainActivity) getActivity()).selectFragment("020",
                        addressFragmentBilling, TransitionAnimation.RIGHT);
                break;
            // The panel opens whenever the summary has a non-null payment list, even an empty one.
            // In that case no cards are added and no add-card link appears.
            case R.id.ars_payment_method_expand:
                if (summary != null) {
                    if (summary.getPaymentMethods() != null) {
                        List<PaymentMethod> arrPaymentOptions = summary.getPaymentMethods();
                        LinearLayout billingCollapsed = (LinearLayout) view.getTag(R.id.ars_parent_billing_collapsed);
                        LinearLayout billingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_billing_expand);
                        LinearLayout shippingCollapsed = (LinearLayout) view.getTag(R.id.ars_collapsed_shipping);
                        LinearLayout shippingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_shipping_expand);

                        // Collapses the billing and shipping panels first, clearing their items so
                        // they are rebuilt when reopened.
                        if (billingExpanded.getVisibility() == View.VISIBLE) {
                            billingExpanded.removeAllViews();
                            billingExpanded.setVisibility(View.GONE);
                            billingCollapsed.setVisibility(View.VISIBLE);
                        }
                        if (shippingExpanded.getVisibility() == View.VISIBLE) {
                            shippingExpanded.removeAllViews();
                            shippingExpanded.setVisibility(View.GONE);
                            shippingCollapsed.setVisibility(View.VISIBLE);
                        }
                        LinearLayout paymentMethodsExpanded = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_expanded);
                        LinearLayout paymentMethodsCollapsed = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_collapsed);

                        paymentMethodsCollapsed.setVisibility(View.GONE);
                        paymentMethodsExpanded.setVisibility(View.VISIBLE);

                        if (arrPaymentOptions != null && arrPaymentOptions.size() > 0) {
                            for (int i = 0; i < arrPaymentOptions.size(); i++) {

                                PaymentMethod payment = arrPaymentOptions.get(i);

                                // A null entry ends the loop, so entries after it are not shown.
                                // For example, [A, null, B] lists only A and gives no add-card
                                // link, since the last index is never reached.
                                if (payment == null) {
                                    break;
                                }

                                String paymentCardId = payment.getId();
                                String type = payment.getPaymentType();
                                String cardName = payment.getBrand();
                                String cardNum = payment.getDisplayInformation().getLastFourDigit();
                                // The display text is the card_text format filled with brand and
                                // last four digits; the expiry line is formatted from the month
                                // and year.
                                String name = String.format(activity.getResources().getString(R.string.card_text), cardName, cardNum);
                                String expiry = String.format(getActivity().getResources().getString(R.string.exp_date_checkout),
                                        payment.getExpiryMonth(), payment.getExpiryYear());

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View cardView = inflater.inflate(R.layout.checkout_payment_method_card_item, paymentMethodsExpanded, false);
                                LinearLayout cardBox = (LinearLayout) cardView.findViewById(R.id.card_box);
                                TextView addBtn = (TextView) cardView.findViewById(R.id.card_add);
                                ImageView logo = (ImageView) cardView.findViewById(R.id.image_logo);
                                ImageView checkedPayment = (ImageView) cardView.findViewById(R.id.check_image_card);
                                TextView number = (TextView) cardView.findViewById(R.id.card_number);
                                TextView expiryDate = (TextView) cardView.findViewById(R.id.card_exp_date);

                                cardBox.setOnClickListener(this);
                                addBtn.setOnClickListener(this);

                                // Tags on the card box, each read back by the card_box case with
                                // the same key: card id under card_box, payment type under
                                // ars_card_expiry_collapsed and brand under
                                // ars_card_image_collapsed. The keys serve only as slots and do
                                // not describe what they hold.
                                cardBox.setTag(R.id.card_box, paymentCardId);
                                cardBox.setTag(R.id.ars_card_expiry_collapsed, type);
                                cardBox.setTag(R.id.ars_card_image_collapsed, cardName);

                                // The last-four tag is set only when digits are present. Otherwise
                                // the slot stays empty, and the card_box case reads it as the text
                                // "null".
                                if (payment.getDisplayInformation() != null && !TextUtils.isEmpty(payment.getDisplayInformation().getLastFourDigit())) {
                                    cardBox.setTag(R.id.ars_card_name_collapsed, payment.getDisplayInformation().getLastFourDigit());
                                }

                                cardBox.setTag(R.id.ars_payment_method_layout_expanded, paymentMethodsExpanded);
                                cardBox.setTag(R.id.ars_payment_method_layout_collapsed, paymentMethodsCollapsed);

                                // A card is checked when its id equals the summary's global
                                // payment id. Unchecked cards use GONE rather than INVISIBLE,
                                // unlike the address items.
                                if (paymentCardId.equals(summary.getGlobalPaymentId())) {
                                    checkedPayment.setVisibility(View.VISIBLE);
                                } else {
                                    checkedPayment.setVisibility(View.GONE);
                                }
                                // Only the last card shows the add-card link, with the card icon
                                // and text.
                                if (i == arrPaymentOptions.size() - 1) {
                                    addBtn.setVisibility(View.VISIBLE);
                                    addBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_card, 0, 0, 0);
                                    addBtn.setText(R.string.add_new_card);
                                }

                                number.setText(name);
                                expiryDate.setText(expiry);
                                // The logo comes from CardType.fromBrand applied to the same
                                // entry's brand.
                                logo.setImageResource(CardType.fromBrand(summary.getPaymentMethods().get(i).getBrand()).imageResId);

                                paymentMethodsExpanded.addView(cardView);
                            }
                        }
                    }
                }
                break;
            // Both add-card ids open a new CreditCardFragment with a right-hand transition.
            case R.id.add_card:
            case R.id.card_add:
                CreditCardFragment cardFragment = new CreditCardFragment();
                activity.selectFragment("021", cardFragment, TransitionAnimation.RIGHT);
                break;

            // Reached from a card inflated in the payment expand case. After confirmation the
            // profile's payment is switched to that card.
            case R.id.card_box:
                activity.showConfirmDialog(activity.getResources().getString(R.string.update_payment_method),
                        activity.getResources().getString(R.string.update_warning),
                        activity.getResources().getString(R.string.update_button),
                        activity.getResources().getString(R.string.cancel_btn), new ChangeListener() {
                            @Override
                            public void onChanged(boolean flag) {
                                if (flag) {
                                    activity.showProgressIndicator();
                                    // String.valueOf turns any missing tag into "null" rather than
                                    // throwing, so the request is still sent with that text.
                                    String cardGlobalId = String.valueOf(view.getTag(R.id.card_box));
                                    String cardType = String.valueOf(view.getTag(R.id.ars_card_expiry_collapsed));
                                    String cardImage = String.valueOf(view.getTag(R.id.ars_card_image_collapsed));
                                    String lastFourDigit = String.valueOf(view.getTag(R.id.ars_card_name_collapsed));
                                    final LinearLayout paymentMethodsExpanded = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_expanded);
                                    final LinearLayout paymentMethodsCollapsed = (LinearLayout) view.getTag(R.id.ars_payment_method_layout_collapsed);

                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View shippingView = inflater.inflate(R.layout.checkout_payment_method_card_item, paymentMethodsExpanded, false);
                                    ImageView image = (ImageView) shippingView.findViewById(R.id.check_image_card);
                                    image.setVisibility(View.GONE);
                                    // Like the address cases, the panel collapses before the
                                    // request; its cards are removed only after a successful
                                    // reload.
                                    paymentMethodsExpanded.setVisibility(View.GONE);
                                    paymentMethodsCollapsed.setVisibility(View.VISIBLE);

                                    // The request carries the card id, payment type, brand and
                                    // last four digits taken from the tags, and no address fields.
                                    UpdateArsProfile updateArsProfile = new UpdateArsProfile();
                                    updateArsProfile.setGlobalPaymentId(cardGlobalId);
                                    updateArsProfile.setPaymentType(cardType);
                                    updateArsProfile.setPaymentCardType(cardImage);
                                    updateArsProfile.setLastFourDigitCC(lastFourDigit);

                                    nephosApi.updateArsProfile(updateArsProfile, new Callback<EmptyResponse>() {
                                        @Override
                                        public void success(EmptyResponse aVoid, Response response) {
                                            SessionManager.loadArsSummary(new Reloadable() {
                                                @Override
                                                public void reload() {
                                                    adapter.refresh();
                                                    summary = SessionManager.getArsSummary2();
                                                    paymentMethodsExpanded.removeAllViews();
                                                    activity.hideProgressIndicator();
                                                }
                                            });
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Crittercism.logHandledException(error);
                                            activity.hideProgressIndicator();
                                        }
                                    });
                                }
                            }
                        });
                break;

            // Reached from a shipping item. After confirmation the chosen address id is sent as
            // the profile's delivery address.
            case R.id.address_box:
                activity.showConfirmDialog(activity.getResources().getString(R.string.update_shipping_address),
                        activity.getResources().getString(R.string.update_warning),
                        activity.getResources().getString(R.string.update_button),
                        activity.getResources().getString(R.string.cancel_btn), new ChangeListener() {
                            @Override
                            public void onChanged(boolean flag) {
                                if (flag) {
                                    activity.showProgressIndicator();
                                    String addressId = view.getTag(R.id.address_box).toString();
                                    final LinearLayout shippingExpanded = (LinearLayout) view.getTag(R.id.ars_parent_shipping_expand);
                                    final LinearLayout shippingCollapsed = (LinearLayout) view.getTag(R.id.ars_collapsed_shipping);

                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View shippingView = inflater.inflate(R.layout.checkout_shipping_address_item, shippingExpanded, false);
                                    ImageView image = (ImageView) shippingView.findViewById(R.id.check_image);
                                    image.setVisibility(View.GONE);
                                    // The shipping panel collapses right away; on success its
                                    // items are removed and the summary is refreshed, as for
                                    // billing and cards.
                                    shippingExpanded.setVisibility(View.GONE);
                                    shippingCollapsed.setVisibility(View.VISIBLE);

                                    UpdateArsProfile updateArsProfile = new UpdateArsProfile();
                                    updateArsProfile.setDeliveryAddressId(addressId);
                                    nephosApi.updateArsProfile(updateArsProfile, new Callback<EmptyResponse>() {
                                        @Override
                                        public void success(EmptyResponse aVoid, Response response) {
                                            SessionManager.loadArsSummary(new Reloadable() {
                                                @Override
                                                public void reload() {
                                                    adapter.refresh();
                                                    summary = SessionManager.getArsSummary2();
                                                    shippingExpanded.removeAllViews();
                                                    activity.hideProgressIndicator();
                                                }
                                            });
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Crittercism.logHandledException(error);
                                            activity.hideProgressIndicator();
                                        }
                                    });
                                }
                            }
                        });

                break;

            // Ids not listed above are ignored.
            default:
                break;
        }
    }

    /**
     * Handles the same-billing-address switch in a row. The switch's tags supply the two labels
     * and the different-address layout. This handler reads summary without a null check, so it
     * expects a loaded summary.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        final TextView sameAddressTxt = (TextView) compoundButton.getTag(R.id.ars_same_billing_address_label);
        final TextView diffAddressTxt = (TextView) compoundButton.getTag(R.id.ars_different_billing_address_label);
        final LinearLayout diffAddressLayout = (LinearLayout) compoundButton.getTag(R.id.ars_different_billing_address_layout);

        // Uses the switch's current state from isChecked rather than the b argument.
        if (compoundButton.isChecked()) {
            // A request is sent only when the summary has addresses and its shipping and billing
            // ids differ. For example, shipping 7 with billing 9 sends an update, while 7 with 7
            // only switches the views.
            if (summary.getAddresses() != null && summary.getAddresses().size() > 0 && summary.getShippingId() != summary.getBillingId()) {
                UpdateArsProfile updateArsProfile = new UpdateArsProfile();
                // The billing address is set to the global delivery address id, not to the
                // shipping id compared just above.
                updateArsProfile.setBillingAddressId(String.valueOf(summary.getGlobalDeliveryAddrId()));
                activity.showProgressIndicator();
                nephosApi.updateArsProfile(updateArsProfile, new Callback<EmptyResponse>() {
                    @Override
                    public void success(EmptyResponse aVoid, Response response) {
                        SessionManager.loadArsSummary(new Reloadable() {
                            @Override
                            public void reload() {
                                adapter.refresh();
                                summary = SessionManager.getArsSummary2();
                                // The views switch to the same-address state only after the server
                                // accepts the change and the summary has been reloaded.
                                diffAddressLayout.setVisibility(View.GONE);
                                diffAddressTxt.setVisibility(View.GONE);
                                sameAddressTxt.setVisibility(View.VISIBLE);
                                activity.hideProgressIndicator();
                            }
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure a message is shown and the labels keep their previous state.
                        Crittercism.logHandledException(error);
                        activity.showMessage(R.string.unable_to_update_address, false);
                    }
                });
            } else {
                // Billing already matches shipping, or there are no addresses, so only the views
                // change and no request is sent.
                diffAddressLayout.setVisibility(View.GONE);
                diffAddressTxt.setVisibility(View.GONE);
                sameAddressTxt.setVisibility(View.VISIBLE);
            }
        } else {
            // Unchecking makes no request. It only reveals the different-address layout; the
            // actual choice is made later through the billing_box case.
            sameAddressTxt.setVisibility(View.GONE);
            diffAddressLayout.setVisibility(View.VISIBLE);
            diffAddressTxt.setVisibility(View.VISIBLE);
        }
    }
}
