/*
 * Renders a country-specific address form and connects it to an AddressViewModel supplied from
 * outside. onCreate resolves the country from the "country" argument. onCreateView inflates that
 * country's layout, loads the country's validation rules into the form group, and binds both the
 * view model and its rule validator. onResume reruns pending bindings and refreshes the rules.
 * setViewModel must be called before the view is created, because onCreateView dereferences the
 * view model.
 */
package com.pelvinex.internal;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.databinding.VcoFragmentAddressUaBinding;
import com.pelvinex.checkout.vco.utils.RulesLoader;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.utils.ErrorMessages;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Country specific address form bound to an {@link AddressViewModel}.
 */
public final class AddressFormFragment extends BaseVisaFragment {
    private CountryInfo countryConfig;
    private AddressViewModel viewModel;
    private android.databinding.ViewDataBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // The country found by CountryRegistry.getCountry decides both the layout and the rule
        // set, so the arguments must carry a "country" String.
        countryConfig = CountryRegistry.getCountry(args.getString("country"));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, countryConfig.getLayoutResId(), container, false);
        contentView = binding.getRoot();
        final ViewGroup addressFormGroup = (ViewGroup) contentView.findViewById(R.id.vco_address_form);
        // Rules read for the chosen country are attached to the views inside the vco_address_form
        // group.
        viewModel.getRulesValidations().loadRules(addressFormGroup,
                                                  RulesLoader.loadRules(getActivity().getApplicationContext(),
                                                                            countryConfig));
        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.validator, viewModel.getRulesValidations());
        return contentView;
    }

    protected final void executeBindings() {
        // Allow Data Binding to run on this layout
        if (binding != null) {
            // Applies pending binding changes to the views immediately. Does nothing before
            // onCreateView has created the binding.
            binding.executePendingBindings();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            binding.executePendingBindings();
        }
        viewModel.getRulesValidations().refreshLayoutRules();
    }

    @Override
    public final String getAnalyticsTag() {
        return null;
    }

    @Override
    public final void onBackPressed() {
    }

    public final void setViewModel(AddressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Both lookups return null if the current country's layout has no such field.
     */
    public final View getLine1View() {
        return contentView.findViewById(R.id.vco_address_et_line1);
    }

    public final View getColonyView() {
        return contentView.findViewById(R.id.vco_address_et_colony);
    }

    public final void showValidationError(String statusCode) {
        // Only the UA configuration is handled; for it, the binding is the UA-specific generated
        // class that exposes the city and state fields. crimeaCode320 marks the city,
        // crimeaCode321 marks the state, crimeaCode322 marks both, and any other code sets
        // nothing. Each message comes from the rule looked up by the field's tag.
        if (countryConfig.equals(CountryRegistry.countriesByCode.get("UA"))) {
            EditText cityEditText = ((VcoFragmentAddressUaBinding) binding).vcoAddressEtCity;
            EditText stateEditText = ((VcoFragmentAddressUaBinding) binding).vcoAddressEtState;

            if (statusCode.equals(ErrorMessages.crimeaCode320)) {
                cityEditText.setError(getContext().getString(viewModel.getRulesValidations().getRule(cityEditText.getTag().toString()).getErrorResId()));
            } else if (statusCode.equals(ErrorMessages.crimeaCode321)) {
                stateEditText.setError(getContext().getString(viewModel.getRulesValidations().getRule(stateEditText.getTag().toString()).getErrorResId()));
            } else if (statusCode.equals(ErrorMessages.crimeaCode322)) {
                cityEditText.setError(getContext().getString(viewModel.getRulesValidations().getRule(cityEditText.getTag().toString()).getErrorResId()));
                stateEditText.setError(getContext().getString(viewModel.getRulesValidations().getRule(stateEditText.getTag().toString()).getErrorResId()));
            }
        }
    }
}
