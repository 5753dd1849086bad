package com.pelvinex.checkout.vco.utils;

/**
 * LocaleEntry as the service reads and writes it (JSON fields by name).
 */
public class LocaleEntry implements java.io.Serializable {
    private Locale locale;
    private CountryInfo country;
    private String language;
    private String checkoutId;
    private String account;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public CountryInfo getCountry() {
        return country;
    }

    public void setCountry(CountryInfo country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
