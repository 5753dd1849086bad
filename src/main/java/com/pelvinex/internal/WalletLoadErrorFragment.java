/*
 * Inflates the error screen through its view binding, keeps the root in the inherited contentView
 * and returns it, and makes the continue button end the checkout by calling purchaseCancelled on
 * the hosting activity.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.checkout.databinding.VcopWalletLoadErrorFragmentBinding;

/**
 * Shown when the wallet cannot be loaded: the message and a button that leaves the checkout.
 */
public class WalletLoadErrorFragment extends BaseVisaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        VcopWalletLoadErrorFragmentBinding binding = VcopWalletLoadErrorFragmentBinding.inflate(inflater, container, false);
        contentView = binding.getRoot();
        binding.vcoWeButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVisaActivity().purchaseCancelled();
            }
        });
        return contentView;
    }
}
