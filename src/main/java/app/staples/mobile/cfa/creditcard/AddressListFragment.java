/*
 * Shows the member's saved addresses in a list, with an add button. onCreateView picks the data
 * source by Access. For Nephos, it wraps each cached UserAddress from SessionManager in an
 * Address. Otherwise it uses the cached member's address list. Either way,
 * SessionManager.lastSearchKey is passed to the adapter as the selected address id. The add button
 * opens AddressEditFragment without arguments, which puts that screen in add mode.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends Fragment implements OnClickListener {
    private static final String TAG = AddressListFragment.class.getSimpleName();
    private MainActivity activity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Crittercism.leaveBreadcrumb("AddressListFragment:onCreateView(): Displaying the Address List screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(this.activity.getResources().getString(R.string.address_list_screen));
        View view = layoutInflater.inflate(R.layout.profile_list_fragment, viewGroup, false);
        // Nephos: a null cached list leaves the ListView without an adapter.
        if (Access.getInstance().isNephos()) {
            List<UserAddress> userAddresses = SessionManager.getUserAddresses();
            if (userAddresses != null) {
                ArrayList addresses = new ArrayList();
                for (UserAddress address : userAddresses) {
                    addresses.add(new Address(address));
                }
                // The adapter is attached only when at least one address was converted.
                if (addresses.size() > 0) {
                    AddressAdapter addressAdapter = new AddressAdapter(this.activity, addresses, SessionManager.lastSearchKey);
                    ((ListView) view.findViewById(R.id.profile_list_view)).setAdapter(addressAdapter);
                }
            }
        } else if (SessionManager.getCachedMember() != null) {
            // Chapi: a null member or a null address list leaves the ListView without an adapter.
            List<Address> addresses = SessionManager.getCachedMember().getAddress();
            if (addresses != null) {
                AddressAdapter addressAdapter = new AddressAdapter(this.activity, addresses, SessionManager.lastSearchKey);
                ((ListView) view.findViewById(R.id.profile_list_view)).setAdapter(addressAdapter);
            }
        }
        // The add button is the only view using this listener, so onClick does not check the view
        // id.
        view.findViewById(R.id.listAddButton).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.ADDRESS);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // No arguments bundle is set, so AddressEditFragment treats this as a new address.
        Fragment instantiate = Fragment.instantiate(this.activity, AddressEditFragment.class.getName());
        this.activity.selectFragment("020", instantiate, TransitionAnimation.RIGHT);
    }
}
