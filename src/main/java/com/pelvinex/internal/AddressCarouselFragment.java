package com.pelvinex.internal;

import android.os.Bundle;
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

    public static AddressCarouselFragment newInstance(boolean isBilling, BaseVisaFragment host) {
        AddressCarouselFragment fragment = new AddressCarouselFragment();
        fragment.isBilling = isBilling;
        fragment.host = host;
        return fragment;
    }

    /** The shipping address chosen in the carousel. */
    public BillingAddress2 getSelectedAddress() {
        return CheckoutFlowData.getInstance().getCurrentlySelectedShippingAddress();
    }

    /** True while the carousel shows no saved address, so a new one is added. */
    public boolean isAddingNew() {
        return getSelectedAddress() == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomViewPager pager = new CustomViewPager(getContext());
        pager.setAdapter(new AddressCarouselAdapter(getVisaActivity(), getVisaActivity(), !isBilling));
        contentView = pager;
        return contentView;
    }
}
