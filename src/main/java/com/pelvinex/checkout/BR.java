package com.pelvinex.checkout;

/**
 * Bindable property ids, as the data binding compiler makes them: _all is 0 and the names follow in
 * alphabetical order; the binding classes hold these numbers.
 */
public class BR {
    public static final int _all = 0;
    public static final int city = 6;
    public static final int colony = 7;
    public static final int complement = 8;
    public static final int containerVisibility = 9;
    public static final int dublin = 13;
    public static final int email = 15;
    public static final int line1 = 23;
    public static final int line2 = 24;
    public static final int line3 = 25;
    public static final int municipality = 26;
    public static final int phone = 29;
    public static final int postalCode = 31;
    public static final int showAddressLine2 = 32;
    public static final int showInfo = 33;
    public static final int showSpinnerHint = 34;
    public static final int stateProvinceCode = 35;
    public static final int validator = 38;
    public static final int version = 39;
    public static final int viewModel = 40;
    public static final int viewmodel = 41;
}
