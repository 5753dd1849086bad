package com.pelvinex.internal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.widget.CustomViewPager;

/**
 * The carousel of the user's shipping addresses on the review screen.
 */
public class AddressCarouselFragment extends BaseVisaFragment {

    private BaseVisaFragment host;
    private boolean isBilling;
    private AddressCarouselAdapter adapter;
    private BillingAddress2 selectedAddress;

    public static AddressCarouselFragment newInstance(boolean isBilling, BaseVisaFragment host) {
        AddressCarouselFragment fragment = new AddressCarouselFragment();
        fragment.isBilling = isBilling;
        fragment.host = host;
        return fragment;
    }

    /** The address on the carousel's current page; none on the add-address tile. */
    public BillingAddress2 getSelectedAddress() {
        return selectedAddress;
    }

    /** True while the carousel shows no saved address, so a new one is added. */
    public boolean isAddingNew() {
        return getSelectedAddress() == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The review screen's layout holds the pager itself, as it does the card carousel's; the card
        // form gives a frame for a new one.
        CustomViewPager pager = container instanceof CustomViewPager ? (CustomViewPager) container : new CustomViewPager(getContext());
        // The adapter's flag marks the card form's billing carousel: its add tile asks the form, and
        // the review screen's pages open the address actions.
        adapter = new AddressCarouselAdapter(getVisaActivity(), getVisaActivity(), isBilling);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectAddress(position);
            }
        });
        // Pages run in the reverse of the list, as the positions to scroll to count them.
        CheckoutFlowData flowData = CheckoutFlowData.getInstance();
        int position = isBilling ? flowData.getAddressPositionToScrollToForPIFlow() : flowData.getAddressPositionToScrollTo();
        pager.setCurrentItem(position);
        selectAddress(position);
        contentView = pager;
        return pager == container ? null : contentView;
    }

    /** The review screen's carousel chooses the shipping address the checkout goes to. */
    private void selectAddress(int position) {
        selectedAddress = position >= 0 && position < adapter.addresses.size() - 1
                ? (BillingAddress2) adapter.addresses.get(position) : null;
        if (!isBilling) {
            CheckoutFlowData.getInstance().setCurrentlySelectedShippingAddress(selectedAddress);
        }
    }
}
