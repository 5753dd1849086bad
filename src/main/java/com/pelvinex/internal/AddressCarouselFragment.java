package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.checkout.widget.CustomViewPager;

/**
 * The carousel of the user's shipping addresses on the review screen.
 */
public class AddressCarouselFragment extends BaseVisaFragment {

    private ReviewAndContinueFragment host;
    private boolean isBilling;

    public static AddressCarouselFragment newInstance(boolean isBilling, ReviewAndContinueFragment host) {
        AddressCarouselFragment fragment = new AddressCarouselFragment();
        fragment.isBilling = isBilling;
        fragment.host = host;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomViewPager pager = new CustomViewPager(getContext());
        pager.setAdapter(new AddressCarouselAdapter(getVisaActivity(), getVisaActivity(), !isBilling));
        contentView = pager;
        return contentView;
    }
}
