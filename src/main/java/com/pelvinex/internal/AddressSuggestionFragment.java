/*
 * Shows one suggested address with a button to choose it. A caller passes the address and a
 * suggestion type through setAddress, either before or after the view exists, and the viewReady
 * flag makes binding happen at whichever of the two comes second. For type 1, the fields the
 * address lists as changed are drawn bold in a highlight colour, and choosing the address marks it
 * verified. Any other type marks it as a consumer override. The chosen address is copied and
 * submitted, and the fragment listens on the event bus from view creation until destruction, so an
 * incoming event re-enables the button.
 */
package com.pelvinex.internal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AddressVerificationStatus;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

public class AddressSuggestionFragment extends BaseVisaFragment implements UpdateListener {

	/**
	 * Returned by getTitle, so every instance reports the same fixed name.
	 */
	private static final String CLASS_TAG = AddressSuggestionFragment.class.getCanonicalName();

	/**
	 * Becomes true only after the views are looked up. Until then setAddress just stores its
	 * arguments, because binding would touch null views.
	 */
	private boolean viewReady = false;

	private VisaActivity activity;
	private TextView nameText;
	private TextView line1Text;
	private TextView line2Text;
	private TextView line3Text;
	private TextView cityStateZipText;
	Button useThisButton;

	/**
	 * A value of 1 means the changed fields are highlighted and the address is marked verified.
	 * Every other value is treated the same way.
	 */
	int suggestionType;
	Address2 suggestedAddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		activity = VisaActivity.getInstance();

		View view = inflater.inflate(R.layout.vco_fragment_address_suggestion_item, container, false);
		contentView = view;
		nameText = (TextView) view.findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_name);
		line1Text = (TextView) view.findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_line1);
		line2Text = (TextView) view.findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_line2);
		line3Text = (TextView) view.findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_line3);
		cityStateZipText = (TextView) view.findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_citystatezip);
		useThisButton = (Button) view.findViewById(R.id.com_pelvinex_checkout_bt_address_suggestion_usethis);

		viewReady = true;
		// Binds whatever setAddress stored before the view existed. It does nothing when no
		// address has been set yet.
		bindAddress();

		// Registered here and removed in onDestroy. Registering after useThisButton is assigned
		// means update never sees a null button.
		EventBus.getInstance().addObserver(this);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getInstance().removeObserver(this);
	}

	private void bindAddress() {
		if (suggestedAddress != null) {
			nameText.setText(suggestedAddress.getPersonName());
			String city = suggestedAddress.getCity();
			String state = suggestedAddress.getStateProvinceCode();
			String zip = suggestedAddress.getPostalCode();
			String cityStateZipString = AddressFormatter.format(suggestedAddress);
			SpannableString cityStateZipText = new SpannableString(cityStateZipString);

			// Type 1 is a suggested address: highlight the fields that differ from the entered one
			if (suggestionType == 1) {
				// The cast requires a type 1 address to implement ChangedFields, or it throws
				// here. Names are matched as exact strings, and unknown names are ignored.
				String[] changedFieldNames = ((ChangedFields) suggestedAddress).getChanged();
				if (changedFieldNames != null && changedFieldNames.length > 0) {
					for (String changedField : changedFieldNames) {
						if ("line1".equals(changedField)) {
							line1Text.setTypeface(null, Typeface.BOLD);
							line1Text.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed));
						}
						if ("line2".equals(changedField)) {
							line2Text.setTypeface(null, Typeface.BOLD);
							line2Text.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed));
						}
						if ("line3".equals(changedField)) {
							line3Text.setTypeface(null, Typeface.BOLD);
							line3Text.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed));
						}
						if ("city".equals(changedField)) {
							// Marks the first city.length() characters of the formatted line. For
							// example, the city "Austin" gives indices 0 to 6.
							cityStateZipText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, city
									.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							cityStateZipText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed)), 0, city
									.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						}
						if ("stateProvinceCode".equals(changedField)) {
							// Locates the state by searching the formatted text. If that text were
							// "Austin, TX 78701", stateStart would be 8 and indices 8 to 10 would
							// be marked.
							int stateStart = cityStateZipString.indexOf(state);
							cityStateZipText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), stateStart, stateStart + state
									.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							cityStateZipText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed)), stateStart, stateStart + state
									.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						}
						if ("postalCode".equals(changedField)) {
							int zipStart = cityStateZipString.indexOf(zip);
							cityStateZipText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), zipStart, zipStart + zip
									.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							cityStateZipText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed)), zipStart, zipStart + zip
									.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						}
					}
				}
			}

			line1Text.setText(suggestedAddress.getLine1());
			if (!TextUtils.isEmpty(suggestedAddress.getLine2())) {
				line2Text.setText(suggestedAddress.getLine2());
				line2Text.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(suggestedAddress.getLine3())) {
				line3Text.setText(suggestedAddress.getLine3());
				line3Text.setVisibility(View.VISIBLE);
			}
			// The local spannable shadows the field of the same name, so this. is needed to reach
			// the TextView.
			this.cityStateZipText.setText(cityStateZipText, TextView.BufferType.SPANNABLE);
			useThisButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					// A corrected suggestion becomes VERIFIED. Any other type records that the
					// consumer chose to override verification.
					if (1 == suggestionType) {
						suggestedAddress.setAddressVerificationStatusOverride(AddressVerificationStatus.VERIFIED);
					} else {
						suggestedAddress
								.setAddressVerificationStatusOverride(AddressVerificationStatus.CONSUMER_OVERRIDE);
					}

					hideServerError();
					// Stays disabled until update re-enables it and restores the label that onStop
					// blanks.
					useThisButton.setEnabled(false);

					revealContent(new Resettable() {

						@Override
						public void onStop() {
							useThisButton.setText("");
						}

						@Override
						public void onStart() {
							// Submits a copy produced by the address manager rather than the
							// fragment's own object.
							AddressManager.getInstance().submitAddress(
									AddressManager.getInstance().copyAddress(suggestedAddress));
						}
					});

					Analytics2.getInstance().trackEvent("Use this Address");
				}
			});
		}
	}

	/**
	 * Safe to call before onCreateView, since binding then waits for the view. A null address is
	 * stored, but nothing is rebound.
	 */
	public final void setAddress(Address2 address, int suggestionType) {
		this.suggestedAddress = address;
		this.suggestionType = suggestionType;

		if (viewReady && address != null) {
			bindAddress();
		}
	}

	/**
	 * Intentionally empty, because all content comes from setAddress.
	 */
	@Override
	public final void loadContent() {
	}

	@Override
	public final String getTitle() {
		return CLASS_TAG;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.vco_address_accessibility_addressSuggestion));
		// Announces the window state change so accessibility services pick up the new title.
		getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
	}

	@Override
	public void update(EventMessage eventMessage) {
		// Any bus message, whatever it contains, returns the button to its usable, labelled state.
		useThisButton.setEnabled(true);
		useThisButton.setText(R.string.vco_common_btn_addressSuggestionUseThis);
	}

}
