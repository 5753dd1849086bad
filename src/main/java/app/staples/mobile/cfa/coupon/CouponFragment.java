/*
 * Shows the coupon screen. It loads the coupon list from the app configurator, hands it to a
 * CouponAdapter and switches the adapter's filter through three tabs: all, online and in-store.
 * The fragment is the single click listener for the tabs, for each row's redeem and disclaimer
 * views, and for the disclaimer dialog's OK button, telling them apart by view id. Redeeming an
 * online code is handed to OnlineRedeemer, while a Shop Now tap opens a product or bundle page
 * through MainActivity. Creating the view selects the All tab through a click, which also gives
 * the adapter the filter type it needs before any row is bound.
 */
package app.staples.mobile.cfa.coupon;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Coupons;

import java.util.List;

public class CouponFragment extends Fragment
        implements DialogInterface.OnDismissListener, View.OnClickListener, AddToCartListener {

    MainActivity activity;
    /**
     * Compared case-insensitively with the redeem button's current label, so these must match the
     * texts of the shop_now and redeem_online strings.
     */
    private final String shopNowLabel = "SHOP NOW";
    private final String redeemOnlineLabel = "Redeem Online";
    private final String skuType = "sku";
    private final String CATEGORY = "category";
    private final String positionKey = "position";
    /**
     * Passed to CouponAdapter.filterCoupons, which compares them case-insensitively with its own
     * type names. Any other value, such as ALL, shows every coupon.
     */
    private final String onlineFilter = "online";
    private final String inStoreFilter = "In-store";
    private final String ALL = "All";
    private CouponAdapter adapter;
    /**
     * Row to scroll to on first display, taken from the position argument. It defaults to the top.
     */
    private int position = 0;
    private Dialog dialog;
    /**
     * Stays null when the configurator is not available in onCreate.
     */
    private List<Coupons> coupons;
    private RecyclerView recyclerView;
    private TextView allCouponView;
    private TextView onlineCouponView;
    private TextView inStoreCouponView;

    public CouponFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        Configurator configurator = AppConfigurator.getInstance().getConfigurator();
        if (configurator != null) {
            coupons = configurator.getCoupons();
        }
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(positionKey);
        }
        adapter = new CouponAdapter(activity);
        // The adapter routes row clicks back to this fragment, so the listener is set before the
        // list creates any view holders.
        adapter.onClickListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.crittercism.app.Crittercism.leaveBreadcrumb("CouponFragment:onCreateView(): Displaying the Coupon screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.coupon_screen));
        View rootView = inflater.inflate(R.layout.coupon_fragment, container, false);
        allCouponView = (TextView) rootView.findViewById(R.id.all_coupon);
        onlineCouponView = (TextView) rootView.findViewById(R.id.online_coupon);
        inStoreCouponView = (TextView) rootView.findViewById(R.id.instore_coupon);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.products);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(position);

        allCouponView.setOnClickListener(this);
        onlineCouponView.setOnClickListener(this);
        inStoreCouponView.setOnClickListener(this);

        // Runs the All-tab branch of onClick, which fills the adapter and sets its filter type
        // before any rows are bound.
        allCouponView.callOnClick();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.COUPON);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker tracker = Tracker.getInstance();
        tracker.trackStateForCoupon();
    }

    /**
     * Clears all three tabs and selects the one with the given id. It is called with the clicked
     * tab itself, whose findViewById returns that same view.
     */
    private void selectTab(View rootView, int id){
        allCouponView.setSelected(false);
        onlineCouponView.setSelected(false);
        inStoreCouponView.setSelected(false);
        rootView.findViewById(id).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Tab ids change the filter. The other ids come from rows bound by CouponAdapter or
            // from the disclaimer dialog.
            switch (v.getId()) {
                case R.id.all_coupon:
                    adapter.filterCoupons(coupons, ALL);
                    selectTab(v, R.id.all_coupon);
                    break;
                case R.id.online_coupon:
                    adapter.filterCoupons(coupons, onlineFilter);
                    selectTab(v, R.id.online_coupon);
                    break;
                case R.id.instore_coupon:
                    adapter.filterCoupons(coupons, inStoreFilter);
                    selectTab(v, R.id.instore_coupon);
                    break;
                case R.id.redeem_online: {
                    // The clicked view is the redeem button itself, so this lookup returns v. Its
                    // tag holds the coupon set during binding.
                    Button redeemView = (Button) v.findViewById(R.id.redeem_online);
                    Object couponItem = v.getTag();
                    if (couponItem instanceof Coupons) {
                        String redeemText = redeemView.getText().toString();
                        Coupons coupons = (Coupons) couponItem;
                        // Redeem Online starts applying the code to the cart. Shop Now opens a
                        // single product when the content type is sku, or a bundle when it is
                        // category; other types do nothing.
                        if (redeemOnlineLabel.equalsIgnoreCase(redeemText)) {
                            new OnlineRedeemer(this, coupons, redeemView);
                        } else if (shopNowLabel.equalsIgnoreCase(redeemText)) {
                            if (skuType.equalsIgnoreCase(coupons.getContentType())) {
                                activity.selectSkuItem(coupons.getOffer(), coupons.getContentId(), false);
                            } else if (CATEGORY.equalsIgnoreCase(coupons.getContentType())) {
                                activity.selectBundle(coupons.getOffer(), coupons.getContentId(), coupons.getFids());
                            }
                        }
                    }
                    break;
                }
                case R.id.disclaimer: {
                    Object couponItem = v.getTag();
                    if (couponItem instanceof Coupons) {
                        Coupons couponItemObject = (Coupons) couponItem;
                        // The dialog is kept in a field so the OK case can dismiss it.
                        // requestFeature is called before setContentView.
                        dialog = new Dialog(this.activity);
                        Window window = dialog.getWindow();
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        window.setBackgroundDrawableResource(R.drawable.dialog_frame);
                        dialog.setTitle(R.string.disclaimer);
                        dialog.setContentView(R.layout.disclaimer_dialog);
                        TextView disclaimerPopUpView = (TextView) dialog.findViewById(R.id.disclaimer_popup);
                        disclaimerPopUpView.setText(couponItemObject.getDisclaimer());
                        View ok = dialog.findViewById(R.id.ok);
                        ok.setOnClickListener(this);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnDismissListener(this);
                        dialog.show();
                        // Analytics gets the coupon's index in the adapter's filtered list, not
                        // its index in the full list.
                        com.talterel.mobile.common.analytics.Tracker.getInstance().trackActionForClassItemSelection(adapter.coupons.indexOf(couponItemObject), 1);
                    }
                    break;
                }
                case R.id.ok:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.onDialogDismissed();
        }
    }

    @Override
    public final void onAddToCartResult(String returnedSku) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.hideProgressIndicator();
            SessionManager.applyCouponsToRewards(CartManager.getCart());
            if (returnedSku != null) {
                activity.showErrorDialog(returnedSku, false);
            }
        }
    }
}
