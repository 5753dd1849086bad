package com.pelvinex.internal;

/**
 * AddressArguments as the service reads and writes it (JSON fields by name).
 */
public class AddressArguments implements java.io.Serializable {
    private int titleResId;
    private int buttonLabelResId;
    private int nextButtonLabelResId;
    private String modeName;
    private boolean paymentInstrumentFlow;
    private String view;
    private String callback;
    private String context;
    private AutoCompleteTextView addressAutoCompleteView;
    private AutoCompleteTextView mexicoAutoCompleteView;

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getButtonLabelResId() {
        return buttonLabelResId;
    }

    public void setButtonLabelResId(int buttonLabelResId) {
        this.buttonLabelResId = buttonLabelResId;
    }

    public int getNextButtonLabelResId() {
        return nextButtonLabelResId;
    }

    public void setNextButtonLabelResId(int nextButtonLabelResId) {
        this.nextButtonLabelResId = nextButtonLabelResId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public boolean isPaymentInstrumentFlow() {
        return paymentInstrumentFlow;
    }

    public void setPaymentInstrumentFlow(boolean paymentInstrumentFlow) {
        this.paymentInstrumentFlow = paymentInstrumentFlow;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public AutoCompleteTextView getAddressAutoCompleteView() {
        return addressAutoCompleteView;
    }

    public void setAddressAutoCompleteView(AutoCompleteTextView addressAutoCompleteView) {
        this.addressAutoCompleteView = addressAutoCompleteView;
    }

    public AutoCompleteTextView getMexicoAutoCompleteView() {
        return mexicoAutoCompleteView;
    }

    public void setMexicoAutoCompleteView(AutoCompleteTextView mexicoAutoCompleteView) {
        this.mexicoAutoCompleteView = mexicoAutoCompleteView;
    }
}
