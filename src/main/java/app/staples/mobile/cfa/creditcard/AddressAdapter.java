/*
 * Lists the member's saved addresses in profile rows and handles taps on each row's edit and
 * delete buttons. getView builds the name, a three-line address block and the phone for each row.
 * It then stores the row's Address as the tag of the edit button, the delete button and the row
 * layout, and registers this adapter as their click listener, so onClick reads the address back
 * from the tapped view. Edit opens AddressEditFragment with that address. Delete shows the
 * progress indicator and calls the Nephos or the Chapi delete API, chosen by Access, and the
 * matching callback later removes the item from this adapter. The context must be a MainActivity,
 * because onClick and the callbacks cast it.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.nephos.api.NephosApi;

import java.util.List;

public final class AddressAdapter extends ArrayAdapter<Address> implements OnClickListener {
    private LayoutInflater inflater;
    /**
     * Package-private so the delete callbacks can reach the MainActivity through the adapter to
     * hide the progress indicator and show messages.
     */
    Context context;
    /**
     * Id of the address whose row shows the selection image; when null, getView leaves each
     * selection image as the layout sets it.
     */
    private String selectedAddressId;

    public AddressAdapter(Context context, List<Address> list, String selectedAddressId) {
        super(context, R.layout.profile_listview_row);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.selectedAddressId = selectedAddressId;
        // A null list gives an empty adapter instead of a failure in addAll.
        if (list != null) {
            addAll(list);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one; otherwise inflates a new row without
        // attaching it to the parent.
        View row = convertView == null ? this.inflater.inflate(R.layout.profile_listview_row, parent, false) : convertView;
        Address address = (Address) getItem(position);
        String name = address.getFirstName() + " " + address.getLastName();
        // Only a phone of exactly 10 characters goes through PhoneNumberUtils.formatNumber. A null
        // phone or one of any other length is shown as stored, so "5551234567" is formatted while
        // "555-1234" stays unchanged.
        String phone = (address.getPhone1() == null || address.getPhone1().length() != 10) ? address.getPhone1() : PhoneNumberUtils.formatNumber(address.getPhone1());
        StringBuilder sb = new StringBuilder();
        sb.append(address.getAddress1());
        // The second address line is added only when it is non-empty, so a missing line leaves no
        // stray space.
        if (!TextUtils.isEmpty(address.getAddress2())) {
            sb.append(" ").append(address.getAddress2());
        }
        // Completes three lines: street, then "City, State Zip", then the localized phone label, a
        // colon and the phone.
        sb.append("\n").append(address.getCity()).append(", ").append(address.getState()).append(" ").append(address.getZipCode()).append("\n").append(this.context.getResources().getString(R.string.phone_label)).append(": ").append(phone);
        ((ImageView) row.findViewById(R.id.cardTypeImg)).setVisibility(View.GONE);
        if (this.selectedAddressId != null) {
            View selectionImage = row.findViewById(R.id.selectionImage);
            if (this.selectedAddressId.equals(address.getAddressId())) {
                selectionImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the image's space, so rows stay aligned with the selected one.
                selectionImage.setVisibility(View.INVISIBLE);
            }
        }
        TextView nameText = (TextView) row.findViewById(R.id.rowItemText);
        TextView addressText = (TextView) row.findViewById(R.id.secondItemText);
        addressText.setText(sb.toString());
        addressText.setTextColor(this.context.getResources().getColor(R.color.staples_black));
        nameText.setText(name);
        TextView editButton = (TextView) row.findViewById(R.id.btn_edit);
        TextView deleteButton = (TextView) row.findViewById(R.id.btn_delete);
        // The tags carry the Address so the single onClick handler knows which row's control was
        // tapped.
        editButton.setTag(address);
        deleteButton.setTag(address);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        View itemLayout = row.findViewById(R.id.item_layout);
        itemLayout.setOnClickListener(this);
        itemLayout.setTag(address);
        return row;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches by view id; each case reads the Address from the view's tag and does nothing
        // when the tag is null.
        switch (view.getId()) {
            case R.id.btn_edit:
                Address address = (Address) view.getTag();
                if (address != null) {
                    // The address is stored under "addressData", the key
                    // AddressEditFragment.onCreateView reads to prefill its form and switch to
                    // update mode.
                    Fragment instantiate = Fragment.instantiate(this.context, AddressEditFragment.class.getName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressData", address);
                    instantiate.setArguments(bundle);
                    ((MainActivity) this.context).selectFragment("020", instantiate, TransitionAnimation.RIGHT);
                    return;
                }
                return;
            case R.id.btn_delete:
                Address address2 = (Address) view.getTag();
                if (address2 != null) {
                    // On success, NephosDeleteCallback removes the row and then refreshes the
                    // cached addresses, while ChapiDeleteCallback first reloads the member profile
                    // and then removes the row.
                    if (Access.getInstance().isNephos()) {
                        String addressId = address2.getAddressId();
                        ((MainActivity) this.context).showProgressIndicator();
                        NephosApi nephosApi = Access.getInstance().getNephosApi();
                        nephosApi.deleteMemberAddress(addressId, new NephosDeleteCallback(this, address2, nephosApi));
                        return;
                    }
                    String addressId2 = address2.getAddressId();
                    ((MainActivity) this.context).showProgressIndicator();
                    Access.getInstance().getChapiAPI(true).deleteMemberAddress(addressId2, new ChapiDeleteCallback(this, address2));
                    return;
                }
                return;
            case R.id.item_layout:
                Address address3 = (Address) view.getTag();
                if (address3 != null) {
                    address3.getAddressId();
                    if (SessionManager.sessionListener != null) {
                        PlainMarker sessionListener = SessionManager.sessionListener;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
