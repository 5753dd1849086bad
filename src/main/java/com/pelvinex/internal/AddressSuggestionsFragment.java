/*
 * Shows two child AddressSuggestionFragment panes, one for the address the user entered and one
 * for a suggested address, and handles the checkout events that follow. newInstance packs both
 * addresses into nested bundles under keys rebuilt by decodeString from the static table. onStart
 * adds the panes and fills them from those bundles, and onDestroyView removes them. Events 15 and
 * 16 clear the pending billing address id and payment instrument, 3 shows a server error, and 18
 * and 19 store an error message in CheckoutFlowData before popping back.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;

public class AddressSuggestionsFragment extends BaseVisaFragment implements UpdateListener {

    // encoded table from which the argument bundle keys are rebuilt
    private static byte[] encodedKeyBytes = null;

    static {
        // Runs at class load, so decodeString always finds the table set.
        initKeyBytes();
    }

    /**
     * Child panes added in onStart and removed and nulled in onDestroyView; null means the pane
     * still has to be added.
     */
    private AddressSuggestionFragment youEnteredFragment;
    private AddressSuggestionFragment suggestedFragment;

    private static final String logTag = AddressSuggestionsFragment.class.getCanonicalName();

    public static AddressSuggestionsFragment newInstance(ChangedFields suggestedAddress, BillingAddress2 userAddress) {
        AddressSuggestionsFragment target = new AddressSuggestionsFragment();

        boolean addressPresent = (userAddress != null);

        // A null user address or suggestion yields a fragment with no arguments, and onStart then
        // fills neither pane.
        if (!addressPresent) return target;

        boolean suggestionsPresent = (suggestedAddress != null);

        if (!suggestionsPresent) {
            return target;
        }

        final Bundle bundle = new Bundle();

        // Each address goes under its own decoded key; onStart reads them back with the same
        // decodeString arguments, so both places must change together.
        bundle.putBundle(decodeString(encodedKeyBytes[9], encodedKeyBytes[6], encodedKeyBytes[6]).intern(),
                AddressArguments.toBundle(userAddress));

        Bundle suggestionArgs = AddressArguments.toBundle(suggestedAddress);
        // The changed fields are stored under suggested_changes in the same bundle that
        // readSuggestedAddress later receives.
        suggestionArgs.putStringArray("suggested_changes", suggestedAddress.getChanged());
        bundle.putBundle(decodeString(encodedKeyBytes[6], encodedKeyBytes[9], encodedKeyBytes[9]).intern(),
                suggestionArgs);

        target.setArguments(bundle);
        return target;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenName = "Verify Your Billing Address - With Suggestions";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Saved state, when present, replaces the arguments as the bundle given to the base class.
        Bundle args = savedInstanceState == null ? this.getArguments() : savedInstanceState;
        super.onCreateView(inflater, container, args);
        EventBus.getInstance().addObserver(this);

        try {
            // Inflates through the activity's inflater service rather than the supplied inflater;
            // if the service is null or inflation throws InflateException, contentView keeps its
            // earlier value.
            LayoutInflater li = (LayoutInflater) VisaActivity.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (li != null) {
                contentView = li.inflate(R.layout.vco_fragment_add_address_suggestions,
                        container, false);
            }
        } catch (final InflateException e) {
            String msg = e.getLocalizedMessage();
        }

        if (contentView != null) {
            bindErrorViews(contentView);
            bindLinkViews(contentView);
        }

        return contentView;

    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a layout there are no containers for the panes, so nothing is added.
        if (contentView == null) {
            return;
        }

        // Each pane is added only while its field is null, so a restart does not add a second
        // copy.
        if (this.suggestedFragment == null) {
            this.suggestedFragment = new AddressSuggestionFragment();
            this.getFragmentManager().beginTransaction().add(
                    R.id.com_pelvinex_checkout_fragment_container_suggestion_suggested,
                    suggestedFragment).commit();
        }

        if (youEnteredFragment == null) {
            youEnteredFragment = new AddressSuggestionFragment();
            this.getFragmentManager().beginTransaction().add(
                    R.id.com_pelvinex_checkout_fragment_container_suggestion_you_entered,
                    youEnteredFragment).commit();
        }


        FragmentManager manager = VisaActivity.getInstance().getSupportFragmentManager();
        if (!(manager == null)) {

            Bundle arguments = this.getArguments();
            if (arguments != null)
            {
                if (youEnteredFragment != null)
                {
                    if (suggestedFragment != null)
                    {
                        // The panes are filled right after their transactions are committed, the
                        // entered address with 2 and the suggestion with 1, both from the bundles
                        // newInstance stored.
                        youEnteredFragment.setAddress(AddressArguments.fromBundle(arguments.getBundle(
                                decodeString(encodedKeyBytes[9], encodedKeyBytes[6], encodedKeyBytes[6]).intern())), 2);
                        suggestedFragment.setAddress(AddressArguments.readSuggestedAddress(arguments.getBundle(
                                decodeString(encodedKeyBytes[6], encodedKeyBytes[9], encodedKeyBytes[9]).intern())), 1);
                    }
                }

            }

        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops events from reaching this fragment while its view is torn
        // down.
        EventBus.getInstance().removeObserver(this);
        try {
            FragmentManager manager = VisaActivity.getInstance().getSupportFragmentManager();
            if (!(manager == null)) {
                // Both panes are removed in one transaction on the activity's fragment manager,
                // and the fields are nulled so onStart adds fresh ones; an exception is caught so
                // the base onDestroyView still runs.
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                if (!(fragmentTransaction == null))
                {
                    if (youEnteredFragment != null) {
                        fragmentTransaction.remove(youEnteredFragment);
                    }
                    if (suggestedFragment != null) {
                        fragmentTransaction.remove(suggestedFragment);
                    }
                    fragmentTransaction.commit();
                    youEnteredFragment = null;
                    suggestedFragment = null;
                }
            }
        }catch(Exception e){
            String errorMessage = e.getLocalizedMessage();
        }

        super.onDestroyView();

    }



    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the title and sends a window-state-changed accessibility event so the
        // screen change is announced.
        getActivity().setTitle(getString(R.string.vco_addAddress_label_addressSuggestionVerify));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getFragmentTag() {
        return logTag;
    }

    @Override
    public final void popBack() {
        // Unlike AddAddressFragment, pops one entry without checking the stack.
        VisaActivity.getInstance().popBackOnce();
    }





    @Override
    public void update(EventMessage message) {
        final int eventId = message.getEventId();
            switch (eventId) {

                // 15 and 16 both clear the pending new billing address id and payment instrument.
                case 15: {
                    // update the CheckoutFlowData
                    CheckoutFlowData checkoutFlowData = CheckoutFlowData.getInstance();
                    checkoutFlowData.setNewBillingAddressId(null);
                    checkoutFlowData.setNewPaymentInstrument(null);
                    break;
                }
                case 16: {
                    // update the CheckoutFlowData
                    CheckoutFlowData checkoutFlowData = CheckoutFlowData.getInstance();
                    checkoutFlowData.setNewBillingAddressId(null);
                    checkoutFlowData.setNewPaymentInstrument(null);
                    break;
                }
                case 3:
                    final String serverError = message.getStringParam();
                    showServerError(serverError);
                    break;
                // 18 stores the message in CheckoutFlowData and pops once; 19 stores it and pops
                // back to the fragment tagged AddPaymentInstrumentFragment.TAG.
                case 18:
                    final String errorMessage = message.getStringParam();
                    CheckoutFlowData.getInstance().setNewBillingAddressError(errorMessage);
                    VisaActivity.getInstance().popBackOnce();
                    break;
                case 19:
                    final String errorString = message.getStringParam();
                    CheckoutFlowData.getInstance().setNewBillingAddressError(errorString);
                    VisaActivity.getInstance().popTillThisFragment(AddPaymentInstrumentFragment.TAG);
                    break;
            }
    }


    private static void initKeyBytes() {
        // The table decodeString reads; its entries must stay in step with the index arithmetic
        // there.
        encodedKeyBytes = new byte[] {
            69, -24, -95, -101, 2, -14, 0, -2, 14, 1, -15, -1, -5, 2, 3, 0, 14, -13, 14, 0, 9, 6,
                -15, 13, -13, -1, -5, 2, 3, 0, 14, -13, 14, 0
        };
    }

    /**
     * Rebuilds a string from the encoded table: each character is the previous one
     * plus the next table entry.
     */
    private static String decodeString(int xorA, int moveB, byte maksAnd) {
        // Start index, first value and length all come from the arguments: for example 1, 1, 1
        // gives start index 19 - 16 = 3, first value 115 - 14 = 101 and length 2 + 15 = 17.
        int indexC = 19 - ( moveB << 4 );
        int charValue = 115 - xorA * 14;
        int charsLen = maksAnd * 2 + 15;
        byte[] chars = new byte[charsLen];
        int countD = -1;
        int brkIndex = charsLen - 1;

        // Each pass stores the current value and returns once the last slot is written, so the
        // table is read length - 1 times, starting one past the initial indexC.
        while (true) {
            countD++;
            chars[countD] = (byte) charValue;
            indexC++;
            if (countD == brkIndex) {
                // The String(byte[], int) constructor with 0 takes each byte as the low byte of a
                // char, so negative bytes become chars 0x80 to 0xFF.
                return new String(chars, 0);
            }
            byte sumB = encodedKeyBytes[indexC];
            charValue = charValue + sumB;
        }
    }



}
