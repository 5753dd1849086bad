/*
 * Runs the checkout screen flow as a singleton state machine: currentState selects one of four
 * branches, subState records the screen reached within it, and integer events move between them.
 * handleEvent switches on both, shows a fragment or calls a manager, stores the resulting
 * sub-state and pushes it on stateStack, and hands state 1 to transitionFor. setState changes the
 * state and empties the stack, goBack rewinds subState from it, and handleBack maps back events to
 * a state change or a screen pop. startLogin picks the entry path, and deletes and card edits run
 * as delayed tasks that read the current selection.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;

import java.lang.reflect.Field;
import java.util.Stack;

/**
 * Singleton class for navigating between screens
 */
public final class Navigator extends BaseHelper
{
    /**
     * Sub-states visited within the current state, most recent on top. handleEvent pushes each new
     * sub-state except 0 and 8, goBack pops from it, and setState empties it.
     */
    private Stack<Integer> stateStack = new Stack<Integer>();

    /**
     * Passed on to WelcomeFragment, the challenge fragment and FingerprintManager.setEnabled.
     * startLogin sets it and resetRemembered clears it.
     */
    private boolean rememberedFlag;

    /**
     * Event saved in state 3 when a login must happen first. In sub-state 8 the next event, unless
     * it is 24, is replaced by this value so the original request continues after sign-in.
     */
    private int pendingAction;
    /**
     * Receives the outgoing state on every setState call; this class only appends to it.
     */
    private Stack<Integer> previousStates = new Stack<>();
    /**
     * Top-level state, 1 to 4, starting at 1. Because it starts at 1, setState(1) on a fresh
     * navigator does not reset subState, so startLogin resets it itself.
     */
    private int currentState = 1;
    /**
     * Sub-state within currentState. handleEvent and transitionFor switch on it, and handleEvent
     * replaces it with their result at the end.
     */
    private int subState = 0;

    private static Navigator instance;

    private Navigator()
    {
    }

    // return instance of the navigator
    public static Navigator getInstance()
    {
        // Created lazily on the first call. reset() clears it, so the next call builds a new
        // navigator with state 1, sub-state 0 and empty stacks.
        if (instance == null)
            instance = new Navigator();

        return instance;
    }

    /**
     * Handles back presses and related events for the current state
     *
     * @param event
     */
    public void handleBack(int event)
    {
        // Each case returns unless it breaks out of the switch, and only a break reaches
        // popBackOnce at the end.
        switch (currentState)
        {
        // In state 1, event 42 restarts from sub-state 0, so transitionFor shows WelcomeFragment
        // again and leaves sub-state 17. Nothing is pushed onto stateStack on this path.
        case 1:
            if (event == 42)
            {
                subState = 0;
                subState = transitionFor(42);
            }
            return;
        case 2:
            if (event == 42)
                break;
            return;
        case 3:
            // Event 41 drops authentication and returns to state 2. handleEvent(4) then runs state
            // 2, sub-state 0, where event 4 shows the challenge fragment and ends in sub-state 15.
            if (event == 41)
            {
                CheckoutSession.getInstance().setAuthenticated(false);
                setState(2);
                Navigator.getInstance().handleEvent(4);
                return;
            }

            if (event == 42)
                break;
            return;
        case 4:
            if (event == 41)
            {
                CheckoutSession.getInstance().setAuthenticated(false);
                setState(2);
                Navigator.getInstance().handleEvent(4);
                return;
            }

            // Event 27 moves to state 3 with sub-state 8. handleEvent(4) therefore takes the
            // sub-state 8 path and replays pendingAction instead of event 4.
            if (event == 27)
            {
                setState(3);
                subState = 8;
                Navigator.getInstance().handleEvent(4);
                return;
            }
            // Any other event in state 4, including 42, pops one screen.
            break;
        default:
            // States other than 1 to 4 ignore all back events.
            return;
        }

        VisaActivity.getInstance().popBackOnce();
    }

    /**
     * Processes an event according to the current state and sub-state
     *
     * @param event
     */
    public void handleEvent(int event)
    {
        int currentSubState;

        // The names returned by these lookups are discarded. They read only the annotation types
        // and leave every navigator field as it was.
        nameOf(1, event);
        nameOf(3, currentState);
        nameOf(2, subState);

        // process event based on state
        switch (currentState)
        {
        // State 1 is handled entirely by transitionFor, which switches on the same subState.
        case 1:
            currentSubState = transitionFor(event);
            break;
        case 2:
            // Default result for state 2 events that reach no new screen, such as 36. With 0 as
            // the result, the end of the method sets subState to 0 and pushes nothing.
            currentSubState = 0;
            switch (subState)
            {
            case 0:
                if (event == 20)
                {
                    LoginManager.getInstance();
                    SignInFragment signInFragment = SignInFragment.newInstance();
                    if (VisaActivity.getInstance() != null)
                        VisaActivity.getInstance().addFragmentToView(signInFragment, true, false);
                    currentSubState = 14;
                }
                else if (event == 34)
                {
                    // Toggle the FP enabled and move state appropriately
                    FingerprintManager.getInstance().setEnabled(rememberedFlag);
                    // Sub-state 21 is where events 35, 36 and 34 are handled after the fingerprint
                    // choice.
                    currentSubState = 21;
                }
                else
                {
                    LoginManager.getInstance();
                    LoginManager.showChallengeFragment(rememberedFlag, CheckoutFlowData.getInstance().getVmeUser().getUserId());
                    currentSubState = 15;
                }
                break;
            case 14:
                LoginManager.getInstance();
                LoginManager.showChallengeFragment(false, CheckoutFlowData.getInstance().getVmeUser().getUserId());
                currentSubState = 15;
                break;
            // Only events 25 and 24 leave state 2 from here. Every other event falls through to
            // the sub-state 21 checks below.
            case 15:
                if (event == 25)
                {
                    // setState(1) resets subState to 0 and clears stateStack, so transitionFor(4)
                    // shows WelcomeFragment and returns 17.
                    setState(1);
                    currentSubState = transitionFor(4);
                    break;
                }
                if (event == 24)
                {
                    ForgotPasswordManager.getInstance().showSignIn(PreferenceStore.getInstance().getString("vco_rememberedUsername", null), false);
                    // setState(4) always resets subState to 0, even when already in state 4. The
                    // result 11 then replaces it at the end of the method.
                    setState(4);
                    currentSubState = 11;
                    break;
                }
                // other events are handled as in sub-state 21
            case 21:
                if (event == 35)
                {
                    LoginManager.getInstance();
                    LoginManager.showChallengeFragment(false, PreferenceStore.getInstance().getString("vco_rememberedUsername", ""));
                    currentSubState = 15;
                }
                else if (event == 36)
                {
                    VisaActivity.getInstance().purchaseCancelled();
                }
                else if (event == 34)
                {
                    // restart from the initial sub-state with the same event
                    subState = 0;
                    // Trace for event 34: the inner call sees sub-state 0, sets the fingerprint
                    // flag and pushes 21. Back in this call, currentSubState is still 0, so
                    // subState ends at 0 while 21 stays on the stack.
                    handleEvent(event);
                }
                break;
            default:
                break;
            }
            break;
        case 3:
            // The loop runs the sub-state switch once and the break after the switch leaves it.
            // Only the continue below runs it a second time, with subState set to 8.
            currentSubState = 0;
            while (true)
            {
                nameOf(1, event);
                switch (subState)
                {
                case 0:
                    // Event 26, and event 36 below, leave currentSubState at 0, so the sub-state
                    // returns to 0 and nothing is pushed.
                    if (event == 26)
                    {
                        TermsManager.getInstance();
                        TermsManager.showTermsAndConditions();
                        break;
                    }
                    if (event == 38)
                    {
                        VisaCheckoutFragment forgotPasswordFragment = VisaCheckoutFragment.newInstance(CheckoutSession.getInstance().getUserName());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(forgotPasswordFragment, true, false);
                        currentSubState = 9;
                        break;
                    }
                    if (event == 36)
                    {
                        VisaActivity.getInstance().purchaseCancelled();
                        break;
                    }
                    // Any other event in sub-state 0 waits for a login when one is required. The
                    // event is kept in pendingAction so it can be replayed once sign-in completes.
                    if (CheckoutFlowData.getInstance().isLoginRequired())
                    {
                        pendingAction = event;
                        // With the fingerprint login type, the fingerprint screen is shown and the
                        // flow waits in sub-state 8 for the next event.
                        if (CheckoutFlowData.getInstance().getLoginType().equals("OAUTH_LOGIN_WITH_FP"))
                        {
                            FingerprintFragment fingerprintLoginFragment = FingerprintFragment.newInstance(false);
                            if (VisaActivity.getInstance() != null)
                                VisaActivity.getInstance().addFragmentToView(fingerprintLoginFragment, true, false);
                            currentSubState = 8;
                            break;
                        }
                        // handle the event again in sub-state 8
                        subState = 8;
                        // On the second pass, case 8 replaces the event with pendingAction, which
                        // is the same event. It is then handled as in sub-state 5.
                        continue;
                    }
                    // No login is needed, so the wallet intent manager picks the next screen and
                    // the flow stays in sub-state 5.
                    WalletIntentManager.getInstance();
                    WalletIntentManager.showNextScreen();
                    currentSubState = 5;
                    break;
                case 2:
                // Sub-states 2 and 20 follow the shipping address add and update forms, opened by
                // events 30 and 16. Events 10 and 12 show a verification screen and return 2.
                case 20:
                    if (event == 10)
                    {
                        AddressVerificationNoSuggestionFragment addressVerificationNoSuggestionFragment = AddressVerificationNoSuggestionFragment.newInstance("SHIPPING_ADDRESS_ADD_MODE", CheckoutFlowData.getInstance().getAddress());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addressVerificationNoSuggestionFragment, false, false);
                        currentSubState = 2;
                        break;
                    }
                    if (event == 12)
                    {
                        AddressSuggestionsFragment addressSuggestionsFragment = AddressSuggestionsFragment.newInstance(CheckoutFlowData.getInstance().getSuggestedAddress(), CheckoutFlowData.getInstance().getAddress());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addressSuggestionsFragment, false, false);
                        currentSubState = 2;
                        break;
                    }
                    if (event == 13)
                    {
                        AddPaymentInstrumentFragment addPaymentInstrument = AddPaymentInstrumentFragment.newInstance("AddPaymentInstrument", null);
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addPaymentInstrument, true, false);
                        currentSubState = 3;
                        break;
                    }
                    WalletIntentManager.getInstance();
                    WalletIntentManager.showNextScreen();
                    currentSubState = 5;
                    break;
                case 3:
                // Sub-states 3 and 19 follow the add-card and edit-card screens. Event 6 opens the
                // billing address form and every other event moves on.
                case 19:
                    if (event == 6)
                    {
                        AddAddressFragment addAddressFragment = AddAddressFragment.newInstance("BILLING_ADDRESS_ADD_PI_MODE");
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addAddressFragment, true, false);
                        currentSubState = 7;
                        break;
                    }
                    WalletIntentManager.getInstance();
                    WalletIntentManager.showNextScreen();
                    currentSubState = 5;
                    break;
                case 5:
                // Sub-state 5 is the main purchase flow. Sub-state 8 waits on a login and is
                // reached from sub-state 0 here or from state 4 by event 27.
                case 8:
                    // after a fingerprint login, continue with the event that started it
                    if (subState == 8 && event != 24)
                        event = pendingAction;

                    // Event 8 opens the 3DS web view for the selected card's brand. In sub-state
                    // 18 the next event of any kind pops that view.
                    if (event == 8)
                    {
                        ThreeDsWebViewFragment threeDsFragment = ThreeDsWebViewFragment.newInstance(CheckoutFlowData.getInstance().getThreeDsData().getUrl(), CheckoutFlowData.getInstance().getThreeDsData().getRequest(),
                                CheckoutFlowData.getInstance().getCurrentlySelectedPi().getPaymentType().getCardBrand());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(threeDsFragment, true, false);
                        currentSubState = 18;
                        break;
                    }
                    if (event == 24)
                    {
                        ForgotPasswordManager.getInstance().showSignIn(PreferenceStore.getInstance().getString("vco_rememberedUsername", ""), true);
                        // After setState(4) clears the stack and sub-state, 11 makes state 4
                        // expect the forgot-password events.
                        setState(4);
                        currentSubState = 11;
                        break;
                    }
                    if (event == 25)
                    {
                        LoginManager.getInstance();
                        LoginManager.showSignInFragment();
                        // Returns to state 1 with sub-state 17, so the next state 1 event goes to
                        // shipping or card entry through transitionFor.
                        setState(1);
                        currentSubState = 17;
                        break;
                    }
                    if (event == 29)
                    {
                        CheckoutSession.getInstance().setAuthenticated(true);
                        WalletIntentManager.getInstance();
                        WalletIntentManager.showPurchaseScreen(true);
                        currentSubState = 5;
                        break;
                    }
                    // With fingerprint login, an event not handled above reopens the fingerprint
                    // screen and is saved for replay, leaving sub-state 8. If the flow was already
                    // in sub-state 8, the event was already replaced by pendingAction, so the
                    // saved value does not change.
                    if (CheckoutFlowData.getInstance().getLoginType().equals("OAUTH_LOGIN_WITH_FP"))
                    {
                        FingerprintFragment fingerprintLoginFragment = FingerprintFragment.newInstance(false);
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(fingerprintLoginFragment, true, false);
                        pendingAction = event;
                        currentSubState = 8;
                        break;
                    }
                    // close the fingerprint login screen if it is still shown
                    if (VisaActivity.getInstance().getSupportFragmentManager().findFragmentByTag(FingerprintFragment.TAG) != null)
                    {
                        VisaActivity.getInstance().popBackOnce();
                        subState = 5;
                    }
                    if (event == 9)
                    {
                        // In state 3, String.valueOf(currentState) passes "3". From state 1,
                        // transitionFor passes "1", and the add-card path after a shipping address
                        // passes "AddPaymentInstrument".
                        AddPaymentInstrumentFragment addPaymentInstrument = AddPaymentInstrumentFragment.newInstance(String.valueOf(currentState), null);
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addPaymentInstrument, true, false);
                        currentSubState = 3;
                        break;
                    }
                    if (event == 11)
                    {
                        AddPaymentInstrumentFragment editPaymentInstrument = AddPaymentInstrumentFragment.newInstance("EditPaymentInstrument", CheckoutFlowData.getInstance().getCurrentlySelectedPi().getId());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(editPaymentInstrument, true, false);
                        currentSubState = 19;
                        break;
                    }
                    if (event == 31)
                    {
                        // The delete task runs only after the circular animation start delay on
                        // the foreground fragment's view, while the purchase screen is shown at
                        // once. The task reads the selected card when it runs, so that selection
                        // decides which card is deleted.
                        VisaActivity.getInstance().getForegroundFragment().getView().postDelayed(new DeletePaymentInstrumentTask(this), CircularLayout.DURATION_CIRCULAR_START_DELAY);
                        WalletIntentManager.getInstance();
                        WalletIntentManager.showPurchaseScreen(false);
                        currentSubState = 5;
                        break;
                    }
                    if (event == 40)
                    {
                        // The billing address is cleared, then set to the edited one. The edited
                        // card becomes the selected card before EditCardTask is posted, because
                        // the task reads the selected card when it runs.
                        CheckoutFlowData.getInstance().getEditedCard().setBillingAddress(null);
                        CheckoutFlowData.getInstance().getEditedCard().setBillingAddress((BillingAddress2) CheckoutFlowData.getInstance().getEditedBillingAddress());
                        CheckoutFlowData.getInstance().setCurrentlySelectedPi(CheckoutFlowData.getInstance().getEditedCard());
                        VisaActivity.getInstance().getForegroundFragment().getView().postDelayed(new EditCardTask(this), CircularLayout.DURATION_CIRCULAR_START_DELAY);
                        WalletIntentManager.getInstance();
                        WalletIntentManager.showPurchaseScreen(false);
                        currentSubState = 5;
                        break;
                    }
                    if (event == 30)
                    {
                        AddShippingAddressFragment shippingAddressFragment = AddShippingAddressFragment.newInstance((BillingAddress2) null, "SHIPPING_ADDRESS_ADD_MODE");
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(shippingAddressFragment, true, false);
                        currentSubState = 2;
                        break;
                    }
                    if (event == 16)
                    {
                        // The update form opens on the selected shipping address. The resulting
                        // sub-state 20 shares the handling of sub-state 2.
                        AddShippingAddressFragment shippingAddressFragment = AddShippingAddressFragment.newInstance(CheckoutFlowData.getInstance().getCurrentlySelectedShippingAddress(), "SHIPPING_ADDRESS_UPDATE_MODE");
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(shippingAddressFragment, false, false);
                        currentSubState = 20;
                        break;
                    }
                    if (event == 33)
                    {
                        // Follows the same deferred pattern as card deletion: DeleteAddressTask
                        // reads the selected shipping address only when it runs.
                        VisaActivity.getInstance().getForegroundFragment().getView().postDelayed(new DeleteAddressTask(this), CircularLayout.DURATION_CIRCULAR_START_DELAY);
                        WalletIntentManager.getInstance();
                        WalletIntentManager.showPurchaseScreen(false);
                        currentSubState = 5;
                        break;
                    }
                    if (event == 6)
                    {
                        AddAddressFragment addAddressFragment = AddAddressFragment.newInstance("BILLING_ADDRESS_ADD_PI_MODE");
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addAddressFragment, true, false);
                        currentSubState = 7;
                        break;
                    }
                    WalletIntentManager.getInstance();
                    WalletIntentManager.showNextScreen();
                    currentSubState = 5;
                    break;
                // Sub-state 7 follows the billing address form.
                case 7:
                    if (event == 10)
                    {
                        // check and see its add or update mode
                        AddressManager.getInstance();
                        // Update mode when AddressManager reports valid address data, add mode
                        // otherwise. The backed-up billing address is shown in either mode. In
                        // state 1, transitionFor decides the mode from a non-empty address list
                        // instead.
                        String addressDefinedMode = AddressManager.isAddressDataValid() ? "BILLING_ADDRESS_UPDATE_PI_MODE" : "BILLING_ADDRESS_ADD_PI_MODE";
                        AddressVerificationNoSuggestionFragment addressVerificationNoSuggestionFragment = AddressVerificationNoSuggestionFragment.newInstance(addressDefinedMode, CheckoutFlowData.getInstance().getBABackup());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addressVerificationNoSuggestionFragment, false, false);
                        currentSubState = 7;
                        break;
                    }
                    if (event == 12)
                    {
                        AddressSuggestionsFragment addressSuggestionsFragment = AddressSuggestionsFragment.newInstance(CheckoutFlowData.getInstance().getSuggestedAddress(), CheckoutFlowData.getInstance().getAddress());
                        if (VisaActivity.getInstance() != null)
                            VisaActivity.getInstance().addFragmentToView(addressSuggestionsFragment, false, false);
                        currentSubState = 7;
                        break;
                    }
                    WalletIntentManager.getInstance();
                    WalletIntentManager.showNextScreen();
                    currentSubState = 5;
                    break;
                case 9:
                    // Any event in sub-state 9 opens the code entry screen for the session user
                    // name and moves to 10.
                    VerifyOtpFragment forgotPasswordCodeFragment = VerifyOtpFragment.newInstance(CheckoutSession.getInstance().getUserName());
                    if (VisaActivity.getInstance() != null)
                        VisaActivity.getInstance().addFragmentToView(forgotPasswordCodeFragment, true, true);
                    currentSubState = 10;
                    break;
                case 10:
                    if (event == 23)
                    {
                        ForgotPasswordManager.getInstance().showForgotPasswordError();
                        currentSubState = 16;
                        break;
                    }
                    if (event == 15)
                    {
                        // inform the UI about the resent email
                        ForgotPasswordManager.getInstance().showResendConfirmation(false);
                        currentSubState = 10;
                        break;
                    }
                    // Event 26 and event 14 leave currentSubState at 0, so the sub-state drops
                    // back to 0 without a push.
                    if (event == 26)
                    {
                        TermsManager.getInstance();
                        TermsManager.showTermsAndConditions();
                        break;
                    }
                    if (event == 14)
                    {
                        ForgotPasswordManager.getInstance().showForgotPassword(true);
                        break;
                    }
                    // Other events restart at sub-state 0 with event 4. Whatever sub-state the
                    // inner call reaches and pushes, this call still ends with currentSubState 0,
                    // so subState becomes 0.
                    subState = 0;
                    handleEvent(4);
                    break;
                case 18:
                    // The event value is not used here: the 3DS screen is popped and the next
                    // screen is shown.
                    WalletIntentManager.getInstance();
                    VisaActivity.getInstance().popBackOnce();
                    WalletIntentManager.getInstance();
                    WalletIntentManager.showNextScreen();
                    currentSubState = 5;
                    break;
                default:
                    break;
                }
                break;
            }
            break;
        case 4:
        {
            // Read once for the sign-in screen; it is null when no user name is remembered.
            String userName = PreferenceStore.getInstance().getString("vco_rememberedUsername", null);
            // The default 5 stays in force for sub-state 13. That case signs in with stored
            // credentials and leaves the sub-state at 5.
            currentSubState = 5;
            switch (subState)
            {
            case 0:
                ForgotPasswordManager.getInstance().showSignIn(userName, false);
                currentSubState = 11;
                break;
            case 11:
                if (event == 23)
                {
                    ForgotPasswordManager.getInstance().showForgotPasswordError();
                    currentSubState = 16;
                }
                else if (event == 14)
                {
                    ForgotPasswordManager.getInstance().showForgotPassword(true);
                    currentSubState = 12;
                }
                else if (event == 25)
                {
                    setState(1);
                    // Same as state 2 event 25: back to state 1 and WelcomeFragment, ending in
                    // sub-state 17.
                    currentSubState = transitionFor(4);
                }
                else
                {
                    ForgotPasswordManager.getInstance().showForgotPassword(false);
                    currentSubState = 12;
                }
                break;
            case 12:
                if (event == 14)
                {
                    ForgotPasswordManager.getInstance().showForgotPassword(false);
                    currentSubState = 12;
                }
                else if (event == 15)
                {
                    // inform the UI that an email has been attempted to send
                    ForgotPasswordManager.getInstance().showResendConfirmation(true);
                    currentSubState = 12;
                }
                else if (event == 23)
                {
                    ForgotPasswordManager.getInstance().showForgotPasswordError();
                    currentSubState = 16;
                }
                else if (event == 27)
                {
                    // Moves to state 3 to wait on a login in sub-state 8. Because 8 is not pushed,
                    // the stack stays empty after setState cleared it.
                    setState(3);
                    currentSubState = 8;
                }
                else
                {
                    // Any other event opens the create-password screen for the OTP user id and
                    // moves to 13.
                    ForgotPasswordManager.getInstance();
                    String userId = CheckoutFlowData.getInstance().getCurrentOTPUserId();
                    CreatePasswordFragment createPasswordFragment = new CreatePasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    createPasswordFragment.setArguments(bundle);

                    if (VisaActivity.getInstance() != null)
                        VisaActivity.getInstance().addFragmentToView(createPasswordFragment, true, true);
                    currentSubState = 13;
                }
                break;
            case 13:
                LoginManager.getInstance();
                LoginManager.signInWithStoredCredentials();
                break;
            default:
                currentSubState = 0;
                break;
            }
            break;
        }
        default:
            // Unknown states keep their current sub-state.
            currentSubState = subState;
            break;
        }

        // The only place where the result replaces subState. Recursive calls above have already
        // run these same final steps for themselves. For example, moving from 0 to 15 pushes 15,
        // and a later goBack pops it.
        subState = currentSubState;

        if (!stateStack.isEmpty())
            new StringBuilder("Starting state  === ").append(stateStack.peek());

        // sub-states 8 and 0 are not kept on the stack
        if (subState != 8 && subState != 0)
            stateStack.push(subState);

        nameOf(2, subState);
    }

    /**
     * This takes care of the transition and manages creation of the view
     * while in state 1.
     *
     * @param event
     * @return the next sub-state
     */
    private int transitionFor(int event)
    {
        // 0 is also the result for unknown sub-states, so the next state 1 event shows the welcome
        // screen again.
        int currentSubState = 0;

        switch (subState)
        {
        case 0:
        {
            // Any event in sub-state 0 shows the welcome screen.
            WelcomeFragment addressScreen = WelcomeFragment.newInstance(rememberedFlag);
            if (VisaActivity.getInstance() != null)
                VisaActivity.getInstance().addFragmentToView(addressScreen, true, true);

            currentSubState = 17;
        }
            break;
        case 2:
            // Sub-state 2 follows the shipping address form. Events 12 and 10 show verification
            // screens and stay at 2; any other event moves on to card entry.
            if (event == 12)
            {
                AddressSuggestionsFragment addressSuggestionsFragment = AddressSuggestionsFragment.newInstance(CheckoutFlowData.getInstance().getSuggestedAddress(), CheckoutFlowData.getInstance().getAddress());
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addressSuggestionsFragment, false, false);
                currentSubState = 2;
            }
            else if (event == 10)
            {
                AddressVerificationNoSuggestionFragment addressVerificationNoSuggestionFragment = AddressVerificationNoSuggestionFragment.newInstance("SHIPPING_ADDRESS_ADD_MODE", CheckoutFlowData.getInstance().getAddress());
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addressVerificationNoSuggestionFragment, false, false);
                currentSubState = 2;
            }
            else
            {
                AddPaymentInstrumentFragment addPaymentInstrument = AddPaymentInstrumentFragment.newInstance("AddPaymentInstrument", null);
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addPaymentInstrument, true, false);
                currentSubState = 3;
            }
            break;
        case 3:
            // Sub-state 3 follows card entry. Event 6 adds a billing address; any other event
            // opens account creation.
            if (event == 6)
            {
                AddAddressFragment addAddressFragment = AddAddressFragment.newInstance("BILLING_ADDRESS_ADD_PI_MODE");
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addAddressFragment, true, false);
                currentSubState = 7;
            }
            else
            {
                CreateAccountFragment createAccountFragment = CreateAccountFragment.newInstance();
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(createAccountFragment, true, false);
                currentSubState = 4;
            }
            break;
        case 4:
            // Removes the top entry, normally the 4 pushed when account creation opened. Stack.pop
            // throws EmptyStackException on an empty stack, so this step needs that entry to be
            // present.
            stateStack.pop();

            // Account creation is done, so the flow moves to state 3. The result 5 becomes the
            // state 3 sub-state and is the first entry pushed on the cleared stack.
            setState(3);

            WalletIntentManager.getInstance();
            WalletIntentManager.showNextScreen();

            stateStack.clear();

            currentSubState = 5;
            break;
        case 7:
            if (event == 10)
            {
                // check and see its add or update mode
                String addressDefinedMode = CheckoutFlowData.getInstance().getAddressList() != null && CheckoutFlowData.getInstance().getAddressList().getAddresses().size() > 0 ? "BILLING_ADDRESS_UPDATE_PI_MODE" : "BILLING_ADDRESS_ADD_PI_MODE";
                AddressVerificationNoSuggestionFragment addressVerificationNoSuggestionFragment = AddressVerificationNoSuggestionFragment.newInstance(addressDefinedMode, CheckoutFlowData.getInstance().getBABackup());
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addressVerificationNoSuggestionFragment, false, false);
                currentSubState = 7;
            }
            else if (event == 12)
            {
                AddressSuggestionsFragment addressSuggestionsFragment = AddressSuggestionsFragment.newInstance(CheckoutFlowData.getInstance().getSuggestedAddress(), CheckoutFlowData.getInstance().getAddress());
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addressSuggestionsFragment, false, false);
                currentSubState = 7;
            }
            else
            {
                CreateAccountFragment createAccountFragment = CreateAccountFragment.newInstance();
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(createAccountFragment, true, false);
                currentSubState = 4;
            }
            break;
        case 17:
            // Sub-state 17 follows the welcome screen. It opens shipping address entry when the
            // profile requires one, otherwise card entry.
            if (CheckoutSession.getInstance().getProfile().isShippingAddressRequired())
            {
                AddShippingAddressFragment shippingAddressFragment = AddShippingAddressFragment.newInstance((BillingAddress2) null, "SHIPPING_ADDRESS_ADD_MODE");
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(shippingAddressFragment, true, false);
                currentSubState = 2;
            }
            else
            {
                // currentState is 1 here, so the mode string passed is "1".
                AddPaymentInstrumentFragment addPaymentInstrument = AddPaymentInstrumentFragment.newInstance(String.valueOf(currentState), null);
                if (VisaActivity.getInstance() != null)
                    VisaActivity.getInstance().addFragmentToView(addPaymentInstrument, true, false);
                currentSubState = 3;
            }
            break;
        default:
            currentSubState = 0;
            break;
        }

        return currentSubState;
    }

    /**
     * return back to the initial sub-state
     */
    public void resetSubState()
    {
        subState = 0;
    }

    /**
     * Restores the sub-state from the top of the stack
     */
    public void goBack()
    {
        // On an empty stack nothing changes, including subState.
        if (!stateStack.isEmpty())
        {
            if (subState != 8) // sub-state 8 is never pushed, so there is nothing to pop
                stateStack.pop();

            // If the pop empties the stack, the sub-state returns to 0.
            if (!stateStack.isEmpty())
            {
                // Example: with stack [15, 21] and subState 21, goBack pops 21 and restores 15.
                // With subState 8 and stack [5], nothing is popped and subState becomes 5.
                subState = stateStack.peek();
            }
            else
                subState = 0;

        }
    }

    /**
     * Returns the name of the field holding the given value
     *
     * @param key   which definition to search: 1 for StateDef, 2 for SubStateDef, 3 for EventDef
     * @param value value to look up
     * @return field name, or "NO MATCH"
     */
    private static String nameOf(int key, int value)
    {
        Field[] defs;

        // Keys other than 1, 2 and 3 search nothing and return "NO MATCH".
        if (key == 1)
            defs = StateDef.class.getFields();
        else if (key == 2)
            defs = SubStateDef.class.getFields();
        else if (key == 3)
            defs = EventDef.class.getFields();
        else
            defs = null;

        if (defs != null)
        {
            for (int i = 0; i < defs.length; i++)
            {
                try
                {
                    // For a static field, Field.getInt ignores its object argument. Fields that
                    // throw IllegalAccessException are skipped by the empty catch.
                    if (value == defs[i].getInt(defs[i].getName()))
                        return defs[i].getName();
                }
                catch (IllegalAccessException e)
                {
                }
            }
        }
        return "NO MATCH";
    }

    /**
     * Sets the current state and clears the sub-state stack
     *
     * @param state state to set
     */
    public void setState(@StateDef int state)
    {
        // The stack is cleared even when the state does not change, so goBack cannot return to
        // sub-states reached before this call.
        stateStack.clear();
        previousStates.add(currentState);

        // Entering state 4 always restarts at sub-state 0. Setting the state it is already in,
        // other than 4, keeps subState: setState(3) in state 3, sub-state 5, keeps 5 but empties
        // the stack.
        if (currentState != state || state == 4)
        {
            currentState = state;
            subState = 0;
        }
    }

    public void resetRemembered()
    {
        // Later WelcomeFragment, challenge and fingerprint calls then receive false.
        rememberedFlag = false;
    }

    @SuppressWarnings("unused")
    public void startLogin(boolean rememberedFlag)
    {
        // Authentication is cleared before a path is chosen, so each startLogin call starts
        // unauthenticated.
        CheckoutSession.getInstance().setAuthenticated(false);
        this.rememberedFlag = rememberedFlag;

        // TextUtils.isEmpty treats both null, meaning no saved name, and an empty string as no
        // remembered user.
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString("vco_rememberedUsername", null))) // we have saved a user name
        {
            if (PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false) // fp is enabled
                    && FingerprintManager.getInstance().isFingerprintAvailable())
            {
                CheckoutSession.getInstance();
                // The fingerprint path needs all four of these: a saved name, the preference on,
                // the hardware available, and a non-empty stored refresh token. loadRefreshToken
                // is called once for each check.
                if (CheckoutSession.loadRefreshToken() != null)
                {
                    CheckoutSession.getInstance();
                    if (CheckoutSession.loadRefreshToken().length() > 0)
                    {
                        // Analytics are recorded only when rememberedFlag is false.
                        if (!rememberedFlag)
                        {
                            Analytics2.getInstance();
                            Analytics2.trackEvent(60, "Touch ID");
                        }

                        // Go to FP view when a user name is remembered and fingerprint sign-in is available
                        setState(2);
                        // In state 2, sub-state 0, event 34 sets fingerprint enabled from
                        // rememberedFlag and ends in sub-state 21.
                        handleEvent(34);
                        return;
                    }
                }
            }

            if (!rememberedFlag)
            {
                Analytics2.getInstance();
                Analytics2.trackEvent(60, "Sign In");
            }

            setState(2);
            // In state 2, sub-state 0, event 4 shows the challenge fragment for the flow's user
            // and ends in sub-state 15.
            handleEvent(4);
        }
        else
        {
            CheckoutSession.getInstance().setAccessToken("");
            // subState is reset here because setState(1) keeps it when the state is already 1, as
            // on the first call. Event 4 then shows WelcomeFragment and moves to 17.
            subState = 0;
            setState(1);
            handleEvent(4);
        }
    }

    /**
     * Later checks override earlier ones, so WelcomeFragment and VerificationCodeFragment decide the header
     * whatever the fragment count. Does nothing without an activity.
     */
    public static void updateHeader(final ExpandableHeader header)
    {
        // Controlling back arrow depending on back stack count
        if (VisaActivity.getInstance() != null)
        {
            // With one fragment or none, the up arrow is hidden and right navigation is shown. The
            // exception is an unauthenticated user on the review screen, or on a 3DS page that
            // reports isThreeDs.
            if (VisaActivity.getInstance().getFragmentCount() <= 1)
            {
                header.setDisplayHomeAsUpEnabled(false);
                header.showRightNavigation(true);
                if (!CheckoutSession.getInstance().isAuthenticated())
                {
                    if (VisaActivity.getInstance().getForegroundFragment() instanceof ReviewAndContinueFragment)
                    {
                        header.setDisplayHomeAsUpEnabled(true);
                        header.showRightNavigation(false);
                    }
                    else if (VisaActivity.getInstance().getForegroundFragment() instanceof ThreeDsWebViewFragment)
                    {
                        VisaActivity.getInstance().getForegroundFragment();
                        if (ThreeDsWebViewFragment.isThreeDs())
                        {
                            header.setDisplayHomeAsUpEnabled(true);
                            header.showRightNavigation(false);
                        }
                    }
                }
            }
            else
            {
                // With a deeper back stack, the up arrow is shown and right navigation is hidden.
                header.setDisplayHomeAsUpEnabled(true);
                header.showRightNavigation(false);
            }

            if (VisaActivity.getInstance().getForegroundFragment() instanceof WelcomeFragment)
            {
                header.setDisplayHomeAsUpEnabled(false);
                header.showRightNavigation(true);
            }

            if (VisaActivity.getInstance().getForegroundFragment() instanceof VerificationCodeFragment)
            {
                header.setDisplayHomeAsUpEnabled(false);
                header.showRightNavigation(false);
            }
        }
    }

    @Override
    public void reset()
    {
        // Clearing instance makes the next getInstance create a new navigator instead of reusing
        // this one's states and stacks.
        super.reset();
        instance = null;
    }

}
