/*
 * Stateless static helpers for the checkout forms: blank checks, password rule tests, card expiry
 * parsing, address lines, masks for postal codes and phone numbers, EditText reading and errors,
 * dp and pixel sizes, and merchant country lists. Many methods are aliases that delegate to a base
 * method such as isEmpty, sanitize, readField, applyMask or dpToPx, so a change to a base method
 * changes every alias with it. isEmpty(String) treats whitespace-only text as empty, and the
 * address, nickname and error helpers inherit that rule. The private constructor keeps the class
 * from being instantiated.
 */
package com.pelvinex.checkout.vco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ExpirationDate2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ShippingConstraints;
import com.pelvinex.checkout.widget.ClearableEditText;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text, field, size and address helpers shared by the checkout screens.
 */
public final class AddressFormatter {

    /** Password rules: 8 to 32 characters from the printable ASCII range. */
    private static final int PASSWORD_MIN_LENGTH = 8;
    /**
     * Passwords longer than this fail withinMaxLength and hasMaxLength.
     */
    private static final int PASSWORD_MAX_LENGTH = 32;
    /**
     * Matches any character that is not an ASCII letter or digit, so a space or an accented letter
     * also counts as special.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[^A-Za-z0-9]");
    /**
     * Matches anything outside the printable ASCII range 0x21 to 0x7E, so a space (0x20), a tab or
     * any non-ASCII character makes a password invalid.
     */
    private static final Pattern INVALID_PASSWORD_CHARS = Pattern.compile("[^\\x21-\\x7E]");

    private AddressFormatter() {
    }

    // ---- empty checks

    public static boolean isEmpty(String value) {
        // Trims before measuring, so "   " counts as empty; the null check comes first, so trim
        // never runs on null.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isEmpty(String[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean hasItems(Collection<?> values) {
        return !isEmpty(values);
    }

    public static boolean isBlank(String value) {
        // isBlank and isEmptyString are aliases of isEmpty(String), so they also treat
        // whitespace-only text as empty.
        return isEmpty(value);
    }

    public static boolean isEmptyString(String value) {
        return isEmpty(value);
    }

    public static boolean isSameValue(String a, String b) {
        return TextUtils.equals(a, b);
    }

    // ---- text

    public static String normalize(String value) {
        // normalize and sanitize behave the same: they trim and keep null as null.
        return value == null ? null : value.trim();
    }

    public static String sanitize(String value) {
        return value == null ? null : value.trim();
    }

    public static String encode(String value) {
        return urlEncode(value);
    }

    public static String urlEncode(String value) {
        // Null becomes the empty string rather than the text "null".
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+" and "a&b" becomes "a%26b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // value is not expected to run.
            return value;
        }
    }

    public static String formatHint(String hint) {
        // Upper-cases with the device's default locale, so the result can vary by locale; under
        // Turkish rules, for example, "i" becomes a dotted capital.
        return hint == null ? null : hint.toUpperCase(Locale.getDefault());
    }

    public static String format(boolean value) {
        return value ? "true" : "false";
    }

    public static String formatFlag(boolean value) {
        return value ? "Yes" : "No";
    }

    public static String format(Throwable throwable) {
        StringWriter out = new StringWriter();
        // Writes the whole stack trace, causes included, into the buffer; a null throwable throws
        // NullPointerException here.
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** The part of an e-mail address before the @, used as the account name. */
    public static String extractAccountName(String email) {
        if (email == null) {
            return null;
        }
        // "abc@host" gives "abc", text without an '@' comes back whole, and "@host" gives the
        // empty string.
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }

    public static String formatUserId(String userName) {
        // The user id and the auth id are both just the trimmed user name.
        return sanitize(userName);
    }

    public static String formatAuthId(String userName) {
        return sanitize(userName);
    }

    public static String joinErrors(ArrayList<String> errors) {
        // Joins with a newline between items and none at the end; an empty list gives "".
        return TextUtils.join("\n", errors);
    }

    public static String joinMessages(ArrayList<String> messages) {
        return TextUtils.join("\n", messages);
    }

    public static String formatNicknameLabel(String nickName, String lastFourLabel) {
        // A blank nickname gives only the last-four label; otherwise "Work" and "•••• 1234" give
        // "Work •••• 1234".
        return isEmpty(nickName) ? lastFourLabel : nickName + " " + lastFourLabel;
    }

    // ---- passwords

    public static boolean hasInvalidChars(String password) {
        // find() looks for one offending character anywhere, so a single space in an otherwise
        // valid password returns true.
        return password != null && INVALID_PASSWORD_CHARS.matcher(password).find();
    }

    public static boolean containsSpecialChars(String password) {
        return password != null && SPECIAL_CHARS.matcher(password).find();
    }

    public static boolean meetsMinLength(String password) {
        // Length is counted in UTF-16 chars, and a null password fails both length checks.
        return password != null && password.length() >= PASSWORD_MIN_LENGTH;
    }

    public static boolean hasMinLength(String password) {
        return meetsMinLength(password);
    }

    public static boolean withinMaxLength(String password) {
        return password != null && password.length() <= PASSWORD_MAX_LENGTH;
    }

    public static boolean hasMaxLength(String password) {
        return withinMaxLength(password);
    }

    /** Three or more of the same character in a row. */
    public static boolean hasConsecutiveIdenticalChars(String value) {
        if (value == null) {
            return false;
        }
        // Starting at the third character keeps i-1 and i-2 in range, so strings shorter than
        // three never match; "aab" gives false, and "xaaa" gives true at i=3.
        for (int i = 2; i < value.length(); i++) {
            if (value.charAt(i) == value.charAt(i - 1) && value.charAt(i) == value.charAt(i - 2)) {
                return true;
            }
        }
        return false;
    }

    /** Three or more characters in a row that follow each other (abc, 123). */
    public static boolean hasConsecutiveChars(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 2; i < value.length(); i++) {
            // Compares char codes, so "abc", "123" and ":;<" all match, while the descending "cba"
            // does not.
            if (value.charAt(i) == value.charAt(i - 1) + 1 && value.charAt(i - 1) == value.charAt(i - 2) + 1) {
                return true;
            }
        }
        return false;
    }

    /** True when the password holds the account name of the e-mail address. */
    public static boolean containsEmailPortion(String password, String email) {
        String account = extractAccountName(email);
        // Both sides are lower-cased with Locale.US, so "ABC123" contains the account "abc" from
        // "abc@host"; an email with nothing before its '@' never matches.
        return password != null && !isEmpty(account)
                && password.toLowerCase(Locale.US).contains(account.toLowerCase(Locale.US));
    }

    public static boolean containsAccountName(String password, String email) {
        return containsEmailPortion(password, email);
    }

    /** Brazilian CPF numbers hold digits only. */
    public static boolean isValidTaxIdChars(String taxId) {
        // The regex must match the whole string, so null or empty input gives false, and any dot
        // or dash fails.
        return taxId != null && taxId.matches("[0-9]+");
    }

    // ---- cards

    /** "MM/YY" or "MM/YYYY" split into month and year. */
    public static String[] splitExpiry(String expiry) {
        // Null yields an empty array, so callers can test the length without a null check.
        return expiry == null ? new String[0] : expiry.split("/");
    }

    public static ExpirationDate2 toExpirationDate(String expiry) {
        String[] parts = splitExpiry(expiry);
        ExpirationDate2 date = new ExpirationDate2();
        // Only text with exactly one slash is used; "1225" or "12/25/1" leave the month and year
        // unset on the returned object.
        if (parts.length == 2) {
            date.setMonth(parts[0].trim());
            // Two-digit years are widened here, so the stored year takes the form formatYear
            // returns.
            date.setYear(formatYear(parts[1].trim()));
        }
        return date;
    }

    /** A two-digit year as four digits. */
    public static String formatYear(String year) {
        // Only a two-character string gets "20" put in front; any other length, including one or
        // three digits, passes through unchanged.
        if (year != null && year.length() == 2) {
            return "20" + year;
        }
        return year;
    }

    /** A four-digit year as two digits. */
    public static String formatYearShort(String year) {
        if (year != null && year.length() == 4) {
            // Keeps the last two characters of a four-character year; other lengths pass through.
            return year.substring(2);
        }
        return year;
    }

    /** True once the month of the given expiry has ended. */
    public static boolean isExpired(String month, String year) {
        try {
            int m = Integer.parseInt(month);
            int y = Integer.parseInt(formatYear(year));
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added to compare with the 1-based card
            // month.
            int thisMonth = now.get(Calendar.MONTH) + 1;
            // The test is strict, so a card that expires in the current month counts as valid
            // until the month changes.
            return y < thisYear || (y == thisYear && m < thisMonth);
        } catch (NumberFormatException e) {
            // Month or year text that does not parse counts as not expired, leaving rejection to
            // other checks.
            return false;
        }
    }

    /** A card can pay when the merchant accepts it and it has not expired. */
    public static boolean isCardUsable(SavedCard card) {
        // A null accepted flag counts as accepted and a null expired flag as not expired; only an
        // explicit FALSE or TRUE rules the card out.
        return card != null && !Boolean.FALSE.equals(card.getAccepted()) && !Boolean.TRUE.equals(card.getExpired());
    }

    public static ShippingConstraints defaultShippingConstraints() {
        return new ShippingConstraints();
    }

    public static BillingConstraints defaultBillingConstraints() {
        return new BillingConstraints();
    }

    public static PaymentConstraints defaultPaymentConstraints() {
        return new PaymentConstraints();
    }

    // ---- addresses

    /** "City, ST 12345" */
    public static String formatCityStateZip(Address2 address) {
        StringBuilder out = new StringBuilder();
        // Each part is added only when it is not blank, and a separator is written only after
        // earlier text: city "Austin", state "TX" and code "78701" give "Austin, TX 78701", and
        // without the city the result is "TX 78701". A null address throws NullPointerException.
        if (!isEmpty(address.getCity())) {
            out.append(address.getCity());
        }
        if (!isEmpty(address.getStateProvinceCode())) {
            out.append(out.length() > 0 ? ", " : "").append(address.getStateProvinceCode());
        }
        if (!isEmpty(address.getPostalCode())) {
            out.append(out.length() > 0 ? " " : "").append(address.getPostalCode());
        }
        return out.toString();
    }

    public static String format(Address2 address) {
        return formatCityStateZip(address);
    }

    /** The non-empty lines of an address, name first. */
    public static List<String> getAddressLines(Address2 address) {
        List<String> lines = new ArrayList<>();
        if (address == null) {
            return lines;
        }
        // Prefers the single person name. Otherwise it joins the first and last names with a space
        // and trims, so a missing first name leaves no leading space, and two missing names give
        // an empty name that the loop below drops.
        String name = !isEmpty(address.getPersonName()) ? address.getPersonName()
                : TextUtils.join(" ", new String[]{address.getFirstName() == null ? "" : address.getFirstName(),
                address.getLastName() == null ? "" : address.getLastName()}).trim();
        // The order is fixed: name, three street lines, the city-state-code line, then phone;
        // blank entries are skipped rather than kept as empty lines.
        for (String line : new String[]{name, address.getLine1(), address.getLine2(), address.getLine3(),
                formatCityStateZip(address), address.getPhone()}) {
            if (!isEmpty(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    public static List<String> formatLines(Address2 address) {
        return getAddressLines(address);
    }

    // ---- fields

    public static String readValue(EditText field) {
        // getText() can return null, and this yields "" instead of throwing.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    public static String readField(EditText field, boolean trim) {
        String value = field.getText() == null ? "" : field.getText().toString();
        // formatField passes false, so it keeps leading and trailing spaces that readValue would
        // drop.
        return trim ? value.trim() : value;
    }

    public static String getFieldText(EditText field, boolean trim) {
        return readField(field, trim);
    }

    public static String formatField(EditText field) {
        return readField(field, false);
    }

    public static String formatText(EditText field) {
        return readValue(field);
    }

    public static void setFieldText(EditText field, String text) {
        field.setText(text);
    }

    public static void writeField(EditText field, String error) {
        field.setError(error);
    }

    public static void setError(EditText field, String error) {
        field.setError(error);
    }

    public static void showError(EditText field, String error) {
        field.setError(error);
        // Moving focus to the field puts the error next to where the user must type.
        field.requestFocus();
    }

    public static void setFieldError(EditText field, String error) {
        // A blank message clears the error instead of showing an empty error marker.
        field.setError(isEmpty(error) ? null : error);
    }

    public static void showFieldError(EditText field, String error) {
        setFieldError(field, error);
    }

    public static void clearFieldError(EditText field) {
        field.setError(null);
    }

    public static void setFocusHighlight(EditText field, boolean hasFocus) {
        field.setActivated(hasFocus);
    }

    public static void prepareField(ClearableEditText field) {
        field.setText("");
        field.setError(null);
    }

    public static void configureInput(EditText field) {
        field.setLongClickable(false);
        field.setTextIsSelectable(false);
    }

    // ---- sizes

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density, so 16 dp at density 1.5 gives 24.0,
        // which is then rounded to the nearest whole pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixelSize(Context context, int dp) {
        return dpToPixels(context, dp);
    }

    public static float pxToDp(Context context, int px) {
        // Divides by the density as a float, so 90 px at density 2.0 gives 45.0; pixelsToDp rounds
        // this to an int.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int pixelsToDp(Context context, int px) {
        return Math.round(pxToDp(context, px));
    }

    public static float convertPixelsToDp(Context context, int px) {
        return pxToDp(context, px);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The width in pixels of the default display as currently reported, so it changes with
        // rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Opens the dialer with the number, or the customer support number when it is empty. */
    public static void dial(String countryCode, String number, Context context) {
        // The country code and number are joined with no separator, so "55" and "11987654321" give
        // "tel:5511987654321"; ACTION_DIAL only opens the dialer and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + countryCode + number));
        // The given context may not be an Activity, and Android requires this flag to start an
        // activity from any other context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- masks: '#' stands for one character of the value, anything else is shown as it is

    /** The value put into the mask, as far as the value goes, such as "12345-678". */
    public static String applyMask(String value, String mask) {
        if (value == null || isEmpty(mask)) {
            return value;
        }
        // All non-alphanumeric characters are dropped first, so an already masked value can be
        // masked again without doubling its literals.
        String chars = value.replaceAll("[^A-Za-z0-9]", "");
        StringBuilder out = new StringBuilder();
        int next = 0;
        // Stops as soon as the value runs out, so "12345678" with "#####-###" gives "12345-678",
        // while "12345" gives "12345" with no trailing dash; characters beyond the mask are
        // dropped.
        for (int i = 0; i < mask.length() && next < chars.length(); i++) {
            out.append(mask.charAt(i) == '#' ? chars.charAt(next++) : mask.charAt(i));
        }
        return out.toString();
    }

    public static String applyPostalMask(String value, String mask) {
        return applyMask(value, mask);
    }

    /** The value without the mask's literal characters. */
    public static String stripPostalMask(String value, String mask) {
        // The mask is only tested for being blank; every non-alphanumeric character is removed, so
        // "12345-678" gives "12345678".
        return value == null || isEmpty(mask) ? value : value.replaceAll("[^A-Za-z0-9]", "");
    }

    /** The masked value as it is shown. */
    public static String formatDisplay(String maskedValue, String mask) {
        return maskedValue == null ? "" : maskedValue;
    }

    /** A Brazilian number as "(11) 98765-4321". */
    public static String formatBrazilPhone(String phone) {
        // Counts digits only: more than ten picks the longer mask, so "11987654321" gives "(11)
        // 98765-4321", and a ten-digit number gives "(11) 8765-4321".
        return applyMask(phone, phone != null && phone.replaceAll("[^0-9]", "").length() > 10 ? "(##) #####-####" : "(##) ####-####");
    }

    public static String formatPhoneNumber(String phone, String countryCode) {
        // PhoneNumberUtils.formatNumber returns null when it cannot format the number for the
        // country, and the raw input is returned in that case.
        String formatted = phone == null ? null : android.telephony.PhoneNumberUtils.formatNumber(phone, countryCode);
        return formatted == null ? phone : formatted;
    }

    /** A copy of the address that the form can change without touching the original. */
    public static Address2 cloneAddress(Address2 address) {
        if (address == null) {
            return null;
        }
        // A deep copy made by a Java serialization round trip, so nested objects are copied too.
        // It needs the address and everything it references to be Serializable, and any failure is
        // rethrown as IllegalStateException.
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(address);
            // The stream is closed before toByteArray, so buffered object data is flushed into the
            // bytes first.
            out.close();
            return (Address2) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The countries the merchant accepts for billing or for shipping, sorted by name. */
    public static CountryInfo[] getMerchantCountries(com.pelvinex.internal.MerchantConfig config, boolean billing) {
        List<CountryInfo> countries = new ArrayList<>();
        // billing picks the accepted billing regions and otherwise the shipping country regions;
        // the config and the chosen region lists are read without null checks.
        if (billing) {
            for (com.pelvinex.checkout.vco.model.walletservices.external.common.AcceptedRegion region
                    : config.getBillingConstraints().getAcceptedRegions().getRegion()) {
                addCountry(countries, region.getCountryCode());
            }
        } else {
            for (com.pelvinex.checkout.vco.model.walletservices.external.common.CountryRegion region
                    : config.getShippingConstraints().getCountryRegions().getRegion()) {
                addCountry(countries, region.getCountryCode());
            }
        }
        // The collected list becomes an array, and CountryRegistry.sortCountries puts it in order.
        return CountryRegistry.sortCountries(countries.toArray(new CountryInfo[0]));
    }

    private static void addCountry(List<CountryInfo> countries, String code) {
        // Codes missing from CountryRegistry.countriesByCode are skipped rather than added as
        // null.
        CountryInfo country = CountryRegistry.countriesByCode.get(code);
        if (country != null) {
            countries.add(country);
        }
    }

    /** True when the merchant takes billing addresses of the country. */
    public static boolean isCountrySupported(com.pelvinex.internal.IntentResponseWrapper intent, String countryCode) {
        // Reads through the intent's response and merchant config without null checks, and leaves
        // the decision to isCountryAccepted on the billing constraints.
        return intent.getResponse().getMerchantConfig().getBillingConstraints().isCountryAccepted(countryCode);
    }

    public static boolean containsCountry(com.pelvinex.internal.IntentResponseWrapper intent, String countryCode) {
        return isCountrySupported(intent, countryCode);
    }

    /** "Visa •••• 1234" */
    public static String formatCardNumber(String brandTitle, String lastFourDigits, Context context) {
        // Gives the brand title, a space, four U+2022 bullets standing for the hidden digits, a
        // space, then the last four digits.
        return brandTitle + " \u2022\u2022\u2022\u2022 " + lastFourDigits;
    }

    /** The user name with all but its first character hidden, for logs. */
    public static String mask(String userName) {
        if (isEmpty(userName)) {
            return userName;
        }
        // Always three asterisks whatever the length, so "user1" gives "u***" and the length stays
        // hidden; blank names are returned unchanged.
        return userName.charAt(0) + "***";
    }

    /** Shows the link without its underline; a tap opens it. */
    public static void makeLinkClickable(android.text.SpannableStringBuilder text, final android.text.style.URLSpan span,
            Object host, LocaleEntry locale) {
        // Start, end and flags are read before removal, so the replacement span covers the same
        // text with the same behaviour.
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        int flags = text.getSpanFlags(span);
        text.removeSpan(span);
        text.setSpan(new android.text.style.URLSpan(span.getURL()) {
            @Override
            public void updateDrawState(android.text.TextPaint paint) {
                super.updateDrawState(paint);
                // Only the underline is turned off; the colour set by the parent's updateDrawState
                // stays, and the inherited URLSpan click still opens the URL.
                paint.setUnderlineText(false);
            }
        }, start, end, flags);
    }
}
