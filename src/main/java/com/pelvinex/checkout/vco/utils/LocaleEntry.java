package com.pelvinex.checkout.vco.utils;

import com.pelvinex.internal.Language;

import java.util.Locale;

/**
 * One supported locale: its country, language, tag (such as "en-US") and display name.
 */
public final class LocaleEntry {

    private final CountryInfo country;
    private final Language language;
    private final String tag;
    private final String displayName;
    private final Locale locale;

    public LocaleEntry(CountryInfo country, Language language, String tag, String displayName) {
        this.country = country;
        this.language = language;
        this.tag = tag;
        this.displayName = displayName;
        String[] parts = tag.split("-");
        this.locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }

    public CountryInfo getCountry() {
        return country;
    }

    public Language getLanguage() {
        return language;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Locale getLocale() {
        return locale;
    }

    /** The locale the account is kept in. */
    public Locale getAccount() {
        return locale;
    }

    /** The tag the checkout sends, such as "en-US". */
    public String getCheckoutId() {
        return tag;
    }
}
