/*
 * Holds a fixed set of supported checkout locales, each pairing a CountryRegistry country with a
 * Language, a tag and a display name, built once in a static block. getByTag finds an entry by its
 * exact tag, while findByLocale matches a java.util.Locale by comparing its country and language
 * codes against every entry and falls back to the en-US entry when none matches.
 */
package com.pelvinex.checkout.vco.utils;

import com.pelvinex.internal.Language;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LocaleRegistry {

    /**
     * Keyed by tag, and each key equals the tag stored in its entry; HashMap order is unspecified,
     * so the order in which findByLocale scans is too.
     */
    private static HashMap<String, LocaleEntry> localeMap;

    static {
        // Countries come from CountryRegistry.countriesByCode, so that registry has to hold each
        // code used here by the time this class loads; a missing code would leave a null country
        // in the entry.
        localeMap = new HashMap<>();

        // USA
        localeMap.put("en-US", new LocaleEntry(CountryRegistry.countriesByCode.get("US"), Language.ENGLISH, "en-US", "United States"));

        localeMap.put("en-AU", new LocaleEntry(CountryRegistry.countriesByCode.get("AU"), Language.ENGLISH, "en-AU", "Australia"));
        localeMap.put("en-CA", new LocaleEntry(CountryRegistry.countriesByCode.get("CA"), Language.ENGLISH, "en-CA", "Canada"));
        // Canada, China and Hong Kong each have one entry per language, so findByLocale needs the
        // language as well as the country to pick between them.
        localeMap.put("fr-CA", new LocaleEntry(CountryRegistry.countriesByCode.get("CA"), Language.FRENCH, "fr-CA", "Canada (French)"));
        localeMap.put("en-CN", new LocaleEntry(CountryRegistry.countriesByCode.get("CN"), Language.ENGLISH, "en-CN", "China"));
        localeMap.put("zh-CN", new LocaleEntry(CountryRegistry.countriesByCode.get("CN"), Language.CHINESE, "zh-CN", "China (Simplified Chinese)"));
        localeMap.put("es-AR", new LocaleEntry(CountryRegistry.countriesByCode.get("AR"), Language.SPANISH, "es-AR", "Argentina (Spanish)"));
        localeMap.put("es-CL", new LocaleEntry(CountryRegistry.countriesByCode.get("CL"), Language.SPANISH, "es-CL", "Chile (Spanish)"));
        localeMap.put("es-MX", new LocaleEntry(CountryRegistry.countriesByCode.get("MX"), Language.SPANISH, "es-MX", "Mexico (Spanish)"));
        localeMap.put("es-PE", new LocaleEntry(CountryRegistry.countriesByCode.get("PE"), Language.SPANISH, "es-PE", "Peru (Spanish)"));

        localeMap.put("en-ZA", new LocaleEntry(CountryRegistry.countriesByCode.get("ZA"), Language.ENGLISH, "en-ZA", "South Africa"));
        localeMap.put("en-NZ", new LocaleEntry(CountryRegistry.countriesByCode.get("NZ"), Language.ENGLISH, "en-NZ", "New Zealand"));

        localeMap.put("en-MY", new LocaleEntry(CountryRegistry.countriesByCode.get("MY"), Language.ENGLISH, "en-MY", "Malaysia"));
        localeMap.put("en-SG", new LocaleEntry(CountryRegistry.countriesByCode.get("SG"), Language.ENGLISH, "en-SG", "Singapore"));
        localeMap.put("en-HK", new LocaleEntry(CountryRegistry.countriesByCode.get("HK"), Language.ENGLISH, "en-HK", "Hong Kong"));
        localeMap.put("zh-HK", new LocaleEntry(CountryRegistry.countriesByCode.get("HK"), Language.CHINESE, "zh-HK", "Hong Kong (Traditional Chinese)"));

        localeMap.put("es-CO", new LocaleEntry(CountryRegistry.countriesByCode.get("CO"), Language.SPANISH, "es-CO", "Colombia (Spanish)"));

        localeMap.put("en-AE", new LocaleEntry(CountryRegistry.countriesByCode.get("AE"), Language.ENGLISH, "en-AE", "United Arab Emirates"));
        localeMap.put("pt-BR", new LocaleEntry(CountryRegistry.countriesByCode.get("BR"), Language.PORTUGUESE, "pt-BR", "Brazil (Portuguese)"));
        localeMap.put("fr-FR", new LocaleEntry(CountryRegistry.countriesByCode.get("FR"), Language.FRENCH, "fr-FR", "France (French)"));
        localeMap.put("en-IN", new LocaleEntry(CountryRegistry.countriesByCode.get("IN"), Language.ENGLISH, "en-IN", "India (UK English)"));
        // Polish is stored under the bare tag "pl", so getByTag needs exactly "pl" and returns
        // null for a tag such as "pl-PL".
        localeMap.put("pl", new LocaleEntry(CountryRegistry.countriesByCode.get("PL"), Language.POLISH, "pl", "Poland (Polish)"));
        localeMap.put("en-IE", new LocaleEntry(CountryRegistry.countriesByCode.get("IE"), Language.ENGLISH, "en-IE", "Ireland (UK English)"));
        localeMap.put("es-ES", new LocaleEntry(CountryRegistry.countriesByCode.get("ES"), Language.SPANISH, "es-ES", "Spain (Spanish)"));
        localeMap.put("en-GB", new LocaleEntry(CountryRegistry.countriesByCode.get("GB"), Language.ENGLISH, "en-GB", "United Kingdom (UK English)"));
        localeMap.put("en-KW", new LocaleEntry(CountryRegistry.countriesByCode.get("KW"), Language.ENGLISH, "en-KW", "Kuwait"));
        localeMap.put("en-SA", new LocaleEntry(CountryRegistry.countriesByCode.get("SA"), Language.ENGLISH, "en-SA", "Saudi Arabia"));
        localeMap.put("en-QA", new LocaleEntry(CountryRegistry.countriesByCode.get("QA"), Language.ENGLISH, "en-QA", "Qatar"));

        localeMap.put("uk-UA", new LocaleEntry(CountryRegistry.countriesByCode.get("UA"), Language.UKRAINIAN, "uk-UA", "Ukrainian (Ukraine)"));
    }

    /**
     * Requires a non-null locale. Both codes have to match, so a locale whose country is listed
     * but whose language is not registered for it falls back to en-US.
     */
    public static LocaleEntry findByLocale(Locale locale) {
        // en-US is the default; the first matching entry replaces it and ends the scan.
        LocaleEntry localeEntry = localeMap.get("en-US");
        for (Map.Entry<String, LocaleEntry> entry : localeMap.entrySet()) {
            // Locale's getCountry and getLanguage give the region and language codes, or empty
            // strings when unset, and equals compares them case-sensitively.
            if (locale.getCountry().equals(entry.getValue().getCountry().getCode())) {
                if (locale.getLanguage().equals(entry.getValue().getLanguage().getCode())) {
                    localeEntry = entry.getValue();
                    break;
                }
            }
        }
        return localeEntry;
    }

    /**
     * Exact, case-sensitive lookup with no fallback: an unknown tag returns null, unlike
     * findByLocale.
     */
    public static LocaleEntry getByTag(String tag) {
        return localeMap.get(tag);
    }
}
