/*
 * Shows the order confirmation screen with the estimated delivery text and address passed in
 * through newInstance. The continue-shopping button hands its click to the hosting MainActivity.
 */
package app.staples.mobile.cfa.address;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;

public final class OrderConfirmationFragment extends Fragment {

    private MainActivity activity;

    /**
     * Stores both values under the keys that onCreateView reads back.
     */
    public static OrderConfirmationFragment newInstance(String estimatedDelivery, String estimatedAddress) {
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("estimatedDelivery", estimatedDelivery);
        args.putString("estimatedAddress", estimatedAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("ArsOrderConfirmation:onCreateView(): Displaying the Confirmation screen.");
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.confirmation_screen));
        View layout = inflater.inflate(R.layout.ars_order_complete, container, false);
        TextView estimatedAddressText = (TextView) layout.findViewById(R.id.sta_address_tv);
        TextView estimatedDeliver = (TextView) layout.findViewById(R.id.est_delivery);
        // MainActivity must implement View.OnClickListener; the click is handled there, not in
        // this fragment.
        layout.findViewById(R.id.continue_shopping).setOnClickListener(activity);

        // Assumes the fragment was built with newInstance; without arguments the bundle is null
        // and this throws.
        Bundle bundle = getArguments();
        String estimatedAddress = bundle.getString("estimatedAddress");
        String estimatedDelivery = bundle.getString("estimatedDelivery");
        estimatedAddressText.setText(estimatedAddress);
        estimatedDeliver.setText(estimatedDelivery);
        return layout;
    }
}
