/*
 * Static helpers shared across the app. They cover dollar formatting, pipe-separated lists,
 * lenient number and flag parsing, password and username rules, date and countdown text, reward
 * messages written into TextViews, root detection, dialer and map intents, and conversion of
 * NephosApi SKU and store-locator responses into browse Product and StoreInfo models. toSkuDetails
 * is the main conversion: it calls toPricings, toImages, fillAnalytic, the promo and terms
 * helpers, toSpecDescriptions and fetchChildProducts for each item, and stores its product list in
 * a static field that buildShipmode later reads, so buildShipmode must follow toSkuDetails. The
 * two number formats are created lazily and shared by every caller. Many methods log a caught
 * exception to Crittercism and return a fallback such as null, "", 0 or false instead of throwing.
 */
package app.staples.mobile.cfa.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.store.StoreHours2;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Analytic;
import com.talterel.mobile.common.access.channel.model.browse.BulletDescription;
import com.talterel.mobile.common.access.channel.model.browse.Description;
import com.talterel.mobile.common.access.channel.model.browse.Discount;
import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.browse.Shipmode;
import com.talterel.mobile.common.access.channel.model.browse.SkuDetails;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.access.channel.model.member.RewardDetail;
import com.talterel.mobile.common.access.channel.model.member.YearToDateSpend;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreFeatures;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocatorAddress;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreWorkingHours;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreFeature;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.sku.BaseCategory;
import com.talterel.mobile.common.access.nephos.model.sku.Category;
import com.talterel.mobile.common.access.nephos.model.sku.Images;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.Items;
import com.talterel.mobile.common.access.nephos.model.sku.Price;
import com.talterel.mobile.common.access.nephos.model.sku.PriceAdjustment;
import com.talterel.mobile.common.access.nephos.model.sku.PriceInfo;
import com.talterel.mobile.common.access.nephos.model.sku.ShippingConf;
import com.talterel.mobile.common.access.nephos.model.sku.Specification;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * All members are static, and the fields act as process-wide state that every caller shares.
 */
public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();
    /**
     * Created on first use as a copy of the currency format with no fraction digits, so changing
     * it does not touch currencyFormat.
     */
    private static DecimalFormat wholeNumberFormat;
    /**
     * Replaced by each toSkuDetails call that passes its empty-input check and returned by
     * buildShipmode; it stays null until such a call has happened.
     */
    private static List<Product> products;
    /**
     * Fetched from Access on every fetchChildProducts call just before the request is sent.
     */
    private static NephosApi nephosApi;
    /**
     * Built on the first getCurrencyFormat call and then handed to every caller, so a caller that
     * changes its settings changes them for all.
     */
    private static DecimalFormat currencyFormat;
    /**
     * Under the InputFilter contract, returning null keeps the typed or pasted text as is and
     * returning "" discards it; the filter therefore lets through only chunks made entirely of
     * ASCII letters and spaces.
     */
    public static InputFilter nameInputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // The inserted text is source[start, end). A deletion gives an empty chunk, which the
            // first pattern accepts, so erasing is never blocked. For example, typing "a" passes
            // and typing "3" is refused.
            if (source.subSequence(start, end).toString().matches("^[a-zA-Z ]*$") || source.subSequence(start, end).toString().matches("^[a-zA-Z]")) {
                return null;
            } else {
                // The whole chunk is dropped, not just the bad characters, so pasting "Ann-Marie"
                // inserts nothing.
                return "";
            }
        }
    };

    /** Formats a number as a dollar amount. Returns a shared US currency
     * {@link DecimalFormat} that uses the system's decimal and grouping separators,
     * a leading minus sign for negative amounts and half-up rounding.
     *
     * @return A {@link DecimalFormat} for formatting a dollar amount
     */
    public static DecimalFormat getCurrencyFormat() {
        // The instance is built once and cached, and later calls return the same object.
        if (currencyFormat == null) {
            // The cast relies on NumberFormat.getCurrencyInstance returning a DecimalFormat for
            // Locale.US, as it does on Android.
            currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
            final DecimalFormatSymbols symbols = currencyFormat.getDecimalFormatSymbols();
            // A no-argument DecimalFormatSymbols takes the device's default locale, so the dollar
            // pattern stays US while the separators follow the device; on a German device 1234.5
            // prints as "$1.234,50".
            final DecimalFormatSymbols sysSymbols = new DecimalFormatSymbols();
            symbols.setMonetaryDecimalSeparator(sysSymbols.getMonetaryDecimalSeparator());
            symbols.setGroupingSeparator(sysSymbols.getGroupingSeparator());
            currencyFormat.setDecimalFormatSymbols(symbols);
            // Replaces the locale's negative pattern with a leading minus, so -5 prints as
            // "-$5.00" and never in parentheses.
            currencyFormat.setNegativePrefix('-' + currencyFormat.getPositivePrefix());
            currencyFormat.setNegativeSuffix(currencyFormat.getPositiveSuffix());
            // HALF_UP rounds 0.125 to "$0.13", where the default HALF_EVEN would give "$0.12".
            currencyFormat.setRoundingMode(RoundingMode.HALF_UP);
        }
        return currencyFormat;
    }

    /** Formats an amount not to display decimal places using half-up rounding.
     *
     * @return A {@link DecimalFormat} for formatting a dollar amount
     */
    public static DecimalFormat getWholeNumberFormat() {
        if (wholeNumberFormat == null) {
            // Cloning keeps the zero-fraction settings off the shared currency format. With
            // HALF_UP, 12.5 prints as "$13" and 12.49 as "$12".
            wholeNumberFormat = (DecimalFormat) getCurrencyFormat().clone();
            wholeNumberFormat.setMinimumFractionDigits(0);
            wholeNumberFormat.setMaximumFractionDigits(0);
        }
        return wholeNumberFormat;
    }

    /**
     * Html.fromHtml parses tags and entities, and toString drops the spans, so "<b>A&amp;B</b>"
     * becomes "A&B". A null input returns null.
     */
    public static String stripHtml(String orig) {
        return orig == null ? null : Html.fromHtml(orig).toString();
    }

    /**
     * Splits on '|' and turns every empty field into a null entry. A null or empty input returns
     * null, not an empty list. For example, "a||b|" gives ["a", null, "b", null]: the double bar
     * yields one null and the trailing bar yields a final null.
     */
    public static List<String> splitPipe(String orig) {
        List<String> list = null;

        if (orig == null) return list;
        int origLen = orig.length();
        if (origLen == 0) return list;

        list = new ArrayList<String>();

        // The bound is <= origLen so that the empty field after a trailing '|' is still visited
        // and recorded as null.
        for (int i = 0; i <= origLen; i++) {

            int start = i;
            int next = start;
            while (next < origLen && orig.charAt(next) != '|') {
                next++;
            }
            if (next > start) {
                list.add(orig.substring(start, next));
            } else {
                list.add(null);
            }
            // Jumps to the separator (or to the end), and the loop's i++ then steps past it to the
            // first character of the next field.
            i = next;
        }
        return list;
    }

    /**
     * Rejoins parts with '|', trimming each part and writing null or blank parts as empty fields;
     * a null or empty list returns null. For example, [" a ", null, "b"] gives "a||b", which
     * splitPipe turns back into ["a", null, "b"].
     */
    public static String joinPipe(List<String> orig) {
        String joined = null;
        if (orig == null || orig.size() == 0) return joined;
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (String part : orig) {
            // A separator goes before every part except the first, so the result always holds size
            // minus one bars, even when parts are empty.
            if (!first) sb.append("|");
            if (part != null) {
                part = part.trim();
                if (!part.isEmpty()) sb.append(part);
            }
            first = false;
        }
        joined = sb.toString();
        return joined;

    }

    /**
     * Recognises "Y", "true" and "on" as true and "N" and "false" as false, ignoring case. Any
     * other text, such as "off" or "yes", returns defval, as do null and "". For example,
     * parseBoolean("OFF", true) returns true.
     */
    public static boolean parseBoolean(String input, boolean defval) {
        boolean result = defval;
        if (input == null || input.isEmpty()) {
            result = defval;
        } else if (input.equalsIgnoreCase("N")) {
            result = false;
        } else if (input.equalsIgnoreCase("Y")) {
            result = true;
        } else if (input.equalsIgnoreCase("false")) {
            result = false;
        } else if (input.equalsIgnoreCase("true")) {
            result = true;
        } else if (input.equalsIgnoreCase("on")) {
            result = true;
        }
        return result;
    }

    /**
     * Null, "" and "FREE" (in any case) return 0. Any other text goes to Float.parseFloat, which
     * throws NumberFormatException on input such as "$5", so callers strip currency signs first.
     */
    public static float parseFloat(String input) {
        if (TextUtils.isEmpty(input) || "FREE".equalsIgnoreCase(input)) {
            return 0;
        }
        return Float.parseFloat(input);
    }

    /**
     * Null or "" returns 0. Other text goes to Integer.parseInt, so "12.5" or " 7" throws
     * NumberFormatException.
     */
    public static int parseInt(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        return Integer.parseInt(input);
    }

    public static boolean hasFingerprintSensor(MainActivity context) {
        // The && chain short-circuits, so FingerprintManagerCompat is queried only on API 23 and
        // later and only when the rooted flag is false.
        return !MainActivity.isRooted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    /**
     * A strong password has at least 8 characters, no spaces and at least three of four kinds:
     * digit, lowercase, uppercase and one of @#$%*!&. For example, "abcDEF12" has three kinds and
     * passes, while "abcdefgh1" has two and fails. The password must not be null.
     */
    public static boolean isStrongPassword(String password) {
        boolean rc;

        boolean hasLength = hasMinLength(password);
        boolean noSpaces = !password.contains(" ");
        int composition = 0;

        // Check for at least 3 types of characters
        boolean hasDigit = hasDigit(password);
        if (hasDigit) {
            composition++;
        }

        boolean hasLower = hasLowercase(password);
        if (hasLower) {
            composition++;
        }

        boolean hasUpper = hasUppercase(password);
        if (hasUpper) {
            composition++;
        }
        boolean hasSpecChar = hasSpecialChar(password);
        if (hasSpecChar) {
            composition++;
        }

        // composition > 2 means that three or four of the character kinds are present.
        rc = hasLength && noSpaces && (composition > 2);
        return rc;
    }

    public static boolean hasUppercase(String source) {
        // Each of these checks compiles its pattern on every call. Only ASCII A to Z counts here,
        // so an accented capital is not counted.
        Pattern pattern = Pattern.compile(".*[A-Z].*");
        return pattern.matcher(source).matches();
    }

    public static boolean hasDigit(String source) {
        Pattern pattern = Pattern.compile(".*\\d+.*");
        return pattern.matcher(source).matches();
    }

    public static boolean hasLowercase(String source) {
        Pattern pattern = Pattern.compile(".*[a-z].*");
        return pattern.matcher(source).matches();
    }

    public static boolean hasSpecialChar(String source) {
        // Only these seven characters count as special, so a password whose only symbol is "?" or
        // "^" gets no credit for it.
        Pattern pattern = Pattern.compile(".*[@#$%*!&].*");
        return pattern.matcher(source).matches();
    }

    public static boolean hasMinLength(String source) {
        // length() counts UTF-16 code units, so a character outside the BMP counts as two.
        return source.length() >= 8;
    }

    /**
     * Turns a "yyyy-MM-dd" string into the month name, the day and an ordinal suffix taken from
     * string resources. The input must be in that form. Both formats use the default locale, so
     * the month name is localised.
     */
    public static String formatOrdinalDate(String date, Context context) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM d");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = sdf2.format(date1);
        int day = date1.getDate();
        // Picks the suffix from the day's last digit and checks 11 to 13 first. So 1 and 21 get
        // st, 2 and 22 get nd, 3 and 23 get rd, but 11, 12 and 13 all get th, as does every day
        // ending in 0 or 4 to 9.
        switch (day % 10) {
            case 1:
                if (day == 11 || day == 12 || day == 13) {
                    formattedDate = formattedDate.concat(context.getResources().getString(R.string.th));
                } else {
                    formattedDate = formattedDate.concat(context.getResources().getString(R.string.st));
                }
                break;
            case 2:
                if (day == 11 || day == 12 || day == 13) {
                    formattedDate = formattedDate.concat(context.getResources().getString(R.string.th));
                } else {
                    formattedDate = formattedDate.concat(context.getResources().getString(R.string.nd));
                }
                break;
            case 3:
                if (day == 11 || day == 12 || day == 13) {
                    formattedDate = formattedDate.concat(context.getResources().getString(R.string.th));
                } else {
                    formattedDate = formattedDate.concat(context.getResources().getString(R.string.rd));
                }
                break;
            default:
                formattedDate = formattedDate.concat(context.getResources().getString(R.string.th));
                break;
        }
        return formattedDate;
    }

    /**
     * Applies the same ordinal rule as formatOrdinalDate but returns only the suffix. new
     * Date(String) throws IllegalArgumentException on text it cannot parse; that exception is
     * logged here and the method returns null.
     */
    public static String getDaySuffix(String date, Context context) {
        try {
            Calendar cal = Calendar.getInstance();
            Date da = new Date(date);
            cal.setTime(da);
            int dateV = cal.get(Calendar.DAY_OF_MONTH);
            String suffix;
            switch (dateV % 10) {
                case 1:
                    if (dateV == 11 || dateV == 12 || dateV == 13) {
                        suffix = context.getResources().getString(R.string.th);
                    } else {
                        suffix = context.getResources().getString(R.string.st);
                    }
                    break;
                case 2:
                    if (dateV == 11 || dateV == 12 || dateV == 13) {
                        suffix = context.getResources().getString(R.string.th);
                    } else {
                        suffix = context.getResources().getString(R.string.nd);
                    }
                    break;
                case 3:
                    if (dateV == 11 || dateV == 12 || dateV == 13) {
                        suffix = context.getResources().getString(R.string.th);
                    } else {
                        suffix = context.getResources().getString(R.string.rd);
                    }
                    break;
                default:
                    suffix = context.getResources().getString(R.string.th);
            }
            return suffix;
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return null;
    }

    public static void showRewardExpiry(Date d1, Date d2, TextView textView, Context context) {
        // The absolute difference is used, so argument order doesn't matter for the countdown; d2
        // is the date shown when the expiry is far off.
        long diff = Math.abs(d1.getTime() - d2.getTime());
        long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
        // Gives the minutes left over after whole hours: 19,800,000 ms is 330 minutes, minus 5
        // hours (300 minutes), which leaves 30, so 5 h 30 min.
        long diffMin = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));
        // More than 168 hours (a week) shows the full expiry date. Only this branch sets the text
        // colour; the other branches leave whatever colour the view already has.
        if (diffHours > 168) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd, yyyy");
            textView.setTextColor(context.getResources().getColor(R.color.staples_dark_666666_shade));
            textView.setText(String.format(context.getResources().getString(R.string.expire_on_format_rewards), sdf2.format(d2)));
            return;
        } else if (diffHours <= 168 && diffHours >= 48) {
            int days = (int) (diffHours / 24L);
            textView.setText(String.format(context.getResources().getString(R.string.expire_in_format_rewards), days));
            return;
        } else if (diffHours <= 48 && diffHours >= 24) {
            textView.setText(context.getResources().getString(R.string.expires_tomorrow));
            return;
        } else if (diffHours <= 24 && diffHours >= 24) {
            textView.setText(context.getResources().getString(R.string.expires_today));
            return;
        } else if (diffHours < 24) {
            String hour = String.format(context.getResources().getString(R.string.rewards_validity), diffHours, diffMin);
            String format = String.format(context.getResources().getString(R.string.expire_format_rewards), hour);
            textView.setText(format);
            return;
        }

    }

    /**
     * Fills up to three messages in sequence, and each later one overwrites textMessage: first an
     * earn-more-by-date prompt, then a redeem-now total, then a tier-upgrade prompt. When more
     * than one applies, the last one set wins. A null member leaves both views untouched.
     */
    public static void showRewardsInfo(Member member, TextView textMessage, TextView textAction, Context context) {
        if (member == null) {
            return;
        }
        float ytdSpendAmount = 0;
        if (member.getRewardDetails() != null) {
            RewardDetail rewardDetail = member.getRewardDetails().isEmpty() ? null : member.getRewardDetails().get(0);
            if (rewardDetail != null) {
                // The rewards total goes through parseFloat, so it must be plain numeric text or
                // "FREE". A total of 3.5 falls in [0, 5) and leaves 1.5 to earn, shown as "$1.50"
                // along with the month-end date.
                float RewardsRedeemed = parseFloat(rewardDetail.getRewardsTotalAmount());
                if (RewardsRedeemed >= 0 && RewardsRedeemed < 5) {
                    ytdSpendAmount = 5 - RewardsRedeemed;
                    // endOfMonthDate returns "" for an empty or unparseable end date, which
                    // suppresses the message; the shop-now action text is still set.
                    if (!TextUtils.isEmpty(endOfMonthDate(rewardDetail.getRewardsEndDate()))) {
                        textMessage.setVisibility(View.VISIBLE);
                        textMessage.setText(String.format(context.getResources().getString(R.string.earn_reward_message_by_date), getCurrencyFormat().format(ytdSpendAmount), endOfMonthDate(rewardDetail.getRewardsEndDate())));
                    }
                    textAction.setText(context.getResources().getString(R.string.rewards_shop_now));
                }
            }
            List<Reward> rewardList = SessionManager.getAllRewards();
            if (rewardList.size() > 0) {
                Date currentDate = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                float redeemableAmount = 0;
                // A reward counts only if its MM/dd/yyyy expiry is within 15 days of now in either
                // direction (see isRecent), its applied flag is not Y, true or on, and its amount
                // starts with "$". For example, "$10" adds 10 and "10" is skipped. A reward whose
                // date won't parse is logged and skipped.
                for (Reward reward : rewardList) {
                    if (reward != null) {
                        try {
                            if (reward.getExpiryDate() != null && AppUtils.isRecent(currentDate, formatter.parse(reward.getExpiryDate())) && !AppUtils.parseBoolean(reward.isIsApplied(), false)) {
                                if (reward.getAmount() != null && reward.getAmount().startsWith("$")) {
                                    redeemableAmount += AppUtils.parseFloat(reward.getAmount().substring(1));
                                }
                            }
                        } catch (ParseException e) {
                            Crittercism.logHandledException(e);
                        }
                    }
                }
                // The redeem-now text is set only for a positive sum, so rewards that are all
                // applied or have no amounts leave the earlier message in place.
                if (redeemableAmount > 0) {
                    textMessage.setText(String.format(context.getResources().getString(R.string.redeem_now_message), getCurrencyFormat().format(redeemableAmount)));
                }
            }
        } else {
            textMessage.setVisibility(View.GONE);
        }

        if (member.getYearToDateSpend() != null && member.getYearToDateSpend().size() > 0) {
            YearToDateSpend yearToDateSpend = member.getYearToDateSpend().get(0);
            if (yearToDateSpend != null) {
                String upgradeTier = yearToDateSpend.getUpgradeTier();
                if (upgradeTier != null && yearToDateSpend.getYtdSpendAmount() != null) {
                    float YtdSpendAmount = parseFloat(yearToDateSpend.getYtdSpendAmount());
                    // A plus upgrade tier measures the spend left against 500 and a premier tier
                    // against 1000. For example, a plus member with 450 spent has 50 left, and
                    // since that is under 100 the upgrade message shows "$50.00".
                    if ("plus".equalsIgnoreCase(upgradeTier)) {
                        ytdSpendAmount = 500 - YtdSpendAmount;
                    } else if ("premier".equalsIgnoreCase(upgradeTier)) {
                        ytdSpendAmount = 1000 - YtdSpendAmount;
                    }
                    // For any other tier name, ytdSpendAmount keeps its earlier value (0, or 5
                    // minus the rewards total), which is below 100, so this message is set in that
                    // case too.
                    if (ytdSpendAmount < 100) {
                        textMessage.setText(String.format(context.getResources().getString(R.string.earn_reward_base_member), getCurrencyFormat().format(ytdSpendAmount), upgradeTier));
                        textAction.setText(context.getResources().getString(R.string.rewards_shop_now));
                    }
                }
            }
        }
    }

    /**
     * Returns true when the two dates are less than 360 hours (15 days) apart in either direction:
     * 359 h gives true and 360 h gives false. A null date throws inside the try, and the method
     * logs it and returns false.
     */
    public static boolean isRecent(Date d1, Date d2) {
        try {
            long diff = Math.abs(d1.getTime() - d2.getTime());
            long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
            if (diffHours < 360) {
                return true;
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return false;
    }

    /**
     * Reports root if any check succeeds, in this order: the build carries test-keys, one of the
     * listed su paths exists, "which su" prints a path, or a PATH directory holds su.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        int i = 0;
        boolean z = false;
        // The bound 10 is the array's length, so adding a path to the list also means raising this
        // bound.
        while (i < 10) {
            z = new File(paths[i]).exists();
            if (z) {
                break;
            }
            i++;
        }
        // Because || short-circuits, the which subprocess runs only when no listed file was found,
        // and the PATH scan runs only when which reported nothing.
        if (z || canRunSuBinary() || isSuInPath()) {
            return true;
        }

        return false;
    }

    /**
     * Runs /system/xbin/which su and returns true if it prints at least one line. No output, or
     * any failure to start or read the process (for example, when which is missing), returns
     * false. The process is destroyed on every path.
     */
    private static boolean canRunSuBinary() {
        boolean flag = true;
        Process process = null;
        BufferedReader in;
        try {
            String[] executeArr = {"/system/xbin/which", "su"};
            process = Runtime.getRuntime().exec(executeArr);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() == null) {
                flag = false;
                if (process != null) {
                    process.destroy();
                }
            } else if (process != null) {
                process.destroy();
            }
        } catch (Throwable localThrowable) {
            flag = false;
            if (process != null) {
                process.destroy();
            }
        }
        return flag;
    }

    /**
     * Checks each ':'-separated directory in the PATH environment variable for a file named su.
     */
    private static boolean isSuInPath() {
        for (String path : System.getenv("PATH").split(":")) {
            if (new File(path, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves an MM/dd/yyyy date to the last day of its month, keeping the same format. An April
     * input gives day 30 and a February input in a leap year gives day 29. Empty or unparseable
     * input returns "".
     */
    public static String endOfMonthDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;
        try {
            date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            // The Calendar only supplies the month's length; the day is written into date itself,
            // and that is the value formatted.
            date.setDate(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            return sdf.format(date).toString();
        } catch (ParseException e) {
            Crittercism.logHandledException(e);
        }
        return "";
    }

    /**
     * Returns the milliseconds from now until a time in the form yyyy-MM-dd'T'HH:mm:ss with a
     * numeric zone offset. A past time gives a negative value. An empty or unparseable string
     * gives 0, which looks the same as a time that is exactly now.
     */
    public static long millisUntil(String dateString) {
        long millis = 0;
        if (!TextUtils.isEmpty(dateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            try {
                Date date = sdf.parse(dateString);
                Date now = Calendar.getInstance().getTime();
                millis = date.getTime() - now.getTime();
            } catch (ParseException e) {
                Crittercism.logHandledException(e);
            }
        }
        return millis;
    }

    /**
     * Splits the value into days, hours, minutes and seconds and picks the format for the largest
     * non-zero unit. Lower units are passed along even when zero. Under one second, or any
     * negative value, returns "".
     */
    public static String formatTimeRemaining(long millis, Context context) {
        String timeRemaining = "";
        try {
            // The constants are one day (86,400,000 ms), one hour (3,600,000) and one minute
            // (60,000). For example, 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, so the
            // days format is used.
            long diffSeconds = millis % 86400000 % 3600000 % 60000 / 1000;
            long diffMinutes = millis % 86400000 % 3600000 / 60000;
            long diffHours = millis % 86400000 / 3600000;
            long diffDays = millis / 86400000;
            if (diffDays >= 1) {
                timeRemaining = String.format(context.getResources().getString(R.string.time_remaining_days),
                        diffDays, diffHours, diffMinutes, diffSeconds);
            } else if (diffHours >= 1) {
                timeRemaining = String.format(context.getResources().getString(R.string.time_remaining_hours),
                        diffHours, diffMinutes, diffSeconds);
            } else if (diffMinutes >= 1) {
                timeRemaining = String.format(context.getResources().getString(R.string.time_remaining_minutes),
                        diffMinutes, diffSeconds);
            } else if (diffSeconds >= 1) {
                timeRemaining = String.format(context.getResources().getString(R.string.time_remaining_seconds),
                        diffSeconds);
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return timeRemaining;
    }

    public static float getDefaultWidthPx(Context context) {
        // Converts 200 dp to pixels for the current display, giving 400 px at a density of 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
    }

    /**
     * Converts a list of store hours into day hours, skipping entries that cannot be parsed.
     *
     * @param storeHoursStrings List of store hours with a day name and an hours range
     * @return List of day hours in the order of the input
     */
    public static ArrayList<StoreHours2> toDayHours(List<StoreHours> storeHoursStrings) {
        ArrayList<StoreHours2> dayHours = new ArrayList<>();
        for (StoreHours hours : storeHoursStrings) {
            StoreHours2 sh = StoreHours2.parseRange(hours.getDayName(), hours.getHours());
            if (sh != null) {
                dayHours.add(sh);
            }
        }
        return dayHours;
    }

    /**
     * Convenience method to call a store.
     *
     * @param store   store info describing the store to call, maybe null
     * @param context for escalations
     * @return true iff the dialer was started
     */
    public static boolean callStore(StoreInfo store, Context context) {
        String storePhone;
        // A null store, null phone or empty phone returns false without starting anything.
        if (store == null || (storePhone = store.phoneNumber) == null || storePhone.isEmpty())
            return false;

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storePhone));

        try {
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Crittercism.logHandledException(e);
            ((MainActivity) context).showErrorDialog(R.string.store_no_phone, false);
            return false;
        }
        return true;
    }

    /**
     * Convenience method to open a store map.
     *
     * @param store   store info describing the store to look at, maybe null
     * @param context for escalations
     * @return true iff a map activity was started
     */
    public static boolean openStoreMap(StoreInfo store, Context context) {
        if (store == null) return false;

        // Locale.ENGLISH makes %f print a '.' decimal point on every device; %f gives six
        // decimals, so 42.1 becomes "42.100000". Each doubled %% yields a literal %, which puts a
        // URL-encoded space and '#' before the store number in the label.
        Uri geoLoc = Uri.parse(String.format(Locale.ENGLISH,
                "http://maps.google.com/maps?&daddr=%f,%f(Staples%%20%%23%s)",
                store.latitude, store.longitude, store.storeNumber));

        // Try Google maps first and then fall back to any map
        Intent geoIntent = new Intent(Intent.ACTION_VIEW, geoLoc);
        // Targets the Google Maps activity directly. If that app is missing, startActivity throws
        // ActivityNotFoundException and the catch retries with an implicit intent, which any app
        // handling the URL may open.
        geoIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            context.startActivity(geoIntent);
        } catch (ActivityNotFoundException e) {
            Crittercism.logHandledException(e);
            geoIntent = new Intent(Intent.ACTION_VIEW, geoLoc);
            try {
                context.startActivity(geoIntent);
            } catch (ActivityNotFoundException e2) {
                Crittercism.logHandledException(e2);
                ((MainActivity) context).showErrorDialog(R.string.store_no_maps, false);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when no store is selected. With a store selected, it returns true only if the
     * cached member's first preferred store has no zip code and StoreManager has no preferred
     * store; a missing member or preferred-store list gives false.
     */
    public static boolean needsPreferredStore(Context context) {
        StoreManager smgr = StoreManager.getInstance(context);
        boolean pick = smgr.selectedStore == null;
        if (!pick) {
            StoreInfo prefStore = smgr.preferredStore;
            Member member = SessionManager.getCachedMember();
            pick = member != null && member.getPreferredStore() != null && member.getPreferredStore().size() > 0
                    && member.getPreferredStore().get(0) != null && TextUtils.isEmpty(member.getPreferredStore().get(0).getZipCode())
                    && prefStore == null;
        }
        return pick;
    }

    /**
     * Maps a tier code to its display string: BSE and PMR have their own strings, and PR6 and PR7
     * share the plus string. Any other code, including null, comes back unchanged.
     */
    public static String getRewardTierName(String rewardTier, Context context) {
        if ("BSE".equalsIgnoreCase(rewardTier)) {
            return context.getResources().getString(R.string.reward_base);
        } else if ("PMR".equalsIgnoreCase(rewardTier)) {
            return context.getResources().getString(R.string.reward_premier);
        } else if ("PR6".equalsIgnoreCase(rewardTier) || "PR7".equalsIgnoreCase(rewardTier)) {
            return context.getResources().getString(R.string.rewards_plus);
        }
        return rewardTier;
    }

    /**
     * Maps BSE to "premier" and PMR to "plus", the same words showRewardsInfo compares upgradeTier
     * against. Any other code, an empty string or null returns null.
     */
    public static String mapTierCode(String tierCode) {

        if (!TextUtils.isEmpty(tierCode))
            switch (tierCode) {
                case "BSE":
                    return "premier";
                case "PMR":
                    return "plus";
                default:
                    break;

            }
        return null;
    }

    /**
     * Copies a store-locator record into a StoreInfo, and a null record gives null. Address fields
     * are copied only when an address is present, and phone and fax pass through
     * StoreInfo.formatPhone. The working-hours list must be non-null, since it is iterated
     * directly.
     */
    public static StoreInfo toStoreModel(StoreInformation store) {
        if (store != null) {
            StoreInfo storeInfo = new StoreInfo();
            storeInfo.storeNumber = store.getStoreNumber();
            storeInfo.latitude = store.getLatitude();
            storeInfo.longitude = store.getLongitude();
            storeInfo.distance = store.getDistance();

            String features = null;
            List<StoreFeatures> storeFeaturesList = store.getStoreFeatures();
            if (storeFeaturesList != null) {
                // Joins the non-empty feature names with newlines, so ["A", "", "B"] becomes
                // "A\nB". A null feature list leaves features null, and an empty list gives "".
                StringBuilder featuresStr = new StringBuilder();
                for (StoreFeatures storeFeatures : storeFeaturesList) {
                    if (!TextUtils.isEmpty(storeFeatures.getFeatureName())) {
                        if (featuresStr.length() > 0) {
                            featuresStr.append("\n");
                        }
                        featuresStr.append(storeFeatures.getFeatureName());
                    }
                }
                features = featuresStr.toString();
            }
            storeInfo.features = features;

            StoreLocatorAddress storeLocatorAddress = store.getAddress();
            if (storeLocatorAddress != null) {
                storeInfo.addressLine1 = storeLocatorAddress.getAddressLine1();
                storeInfo.addressLine2 = storeLocatorAddress.getAddressLine2();
                storeInfo.city = storeLocatorAddress.getCity();
                storeInfo.state = storeLocatorAddress.getState();
                storeInfo.country = storeLocatorAddress.getCountry();
                storeInfo.postalCode = storeLocatorAddress.getZipcode();
                storeInfo.phoneNumber = StoreInfo.formatPhone(storeLocatorAddress.getPhoneNumber());
                storeInfo.faxNumber = StoreInfo.formatPhone(storeLocatorAddress.getFaxNumber());
            }
            // Unlike the text above, this keeps every feature, even ones with empty names, with
            // HTML stripped from both code and name. The empty fallback list makes the loop run
            // zero times when features are absent.
            for (StoreFeatures fet : storeFeaturesList != null ? storeFeaturesList : new ArrayList<StoreFeatures>()) {
                StoreFeature stFet = new StoreFeature();
                stFet.setCode(stripHtml(fet.getFeatureName()));
                stFet.setName(stripHtml(fet.getFeatureLabel()));
                storeInfo.storeFeatures.add(stFet);
            }
            for (StoreWorkingHours wHours : store.getStoreWorkingHours()) {
                StoreHours storeHours = new StoreHours();
                // Each three-letter day code is compared without regard to case, and Tuesday is
                // matched by the code "TUS". An entry whose code matches none of these is still
                // added, with its day name left unset.
                if ("MON".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Monday");
                } else if ("TUS".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Tuesday");
                } else if ("WED".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Wednesday");
                } else if ("THU".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Thursday");
                } else if ("FRI".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Friday");
                } else if ("SAT".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Saturday");
                } else if ("SUN".equalsIgnoreCase(wHours.getDay())) {
                    storeHours.setDayName("Sunday");
                }
                // Builds the hours as "open - close" from the two formatted times.
                String timings = StoreHours2.formatTime(wHours.getOpenTime()) + " - " + StoreHours2.formatTime(wHours.getCloseTime());
                storeHours.setHours(timings);
                storeInfo.storeHours.add(storeHours);
            }
            return storeInfo;
        } else {
            return null;
        }
    }

    /**
     * Transform Nephos SkuDetails Model into the browse SkuDetails model.
     */
    public static SkuDetails toSkuDetails(com.talterel.mobile.common.access.nephos.model.sku.SkuDetails sk) {
        // Builds one browse Product per item that has a product and collects them in a list. Null
        // or empty items return null and leave the previous products field in place. Every flag
        // and review number is stored as its String.valueOf text.
        SkuDetails details = new SkuDetails();
        if (sk == null || sk.getItems() == null || sk.getItems().size() == 0)
            return null;

        int len = sk.getItems().size();
        // The new list is stored in the static field, so a later buildShipmode call returns this
        // call's products.
        products = new ArrayList<Product>();
        for (int i = 0; i < len; i++) {
            Items it = sk.getItems().get(i);
            if (it.getProduct() != null) {
                com.talterel.mobile.common.access.nephos.model.sku.Product np = it.getProduct();
                if (np == null) {
                    continue;
                }
                Product product = new Product();
                product.setProductName(np.getName());
                product.setSku(np.getPartNumber());
                product.setProductTypeName(np.getProductTypeName());

                if (it.getInventory() != null && it.getInventory().getItems() != null
                        && it.getInventory().getItems().size() > 0 && it.getInventory().getItems().get(0) != null) {
                    // Only the first inventory entry supplies the available quantity.
                    product.setAvailablequantity(it.getInventory().getItems().get(0).getAvailablequantity());
                }

                if (np.getFlags() != null) {
                    // businessService and retailOnly both take the web-only flag as it stands.
                    product.setBopisEligible(String.valueOf(np.getFlags().isBopisEligible()));
                    product.setBusinessService(String.valueOf(np.getFlags().isWebOnly()));
                    // The out-of-stock flag passes through String.valueOf and parseBoolean and is
                    // then negated, so an out-of-stock value of true stores inStock as "false".
                    product.setInStock(String.valueOf(!AppUtils.parseBoolean(String.valueOf(np.getFlags().isOutOfStock()), false)));
                    product.setRetailOnly(String.valueOf(np.getFlags().isWebOnly()));
                    product.setHeavyWeightSku(String.valueOf(np.getFlags().isHeavyWeightSku()));
                    product.setAutoRestockFlag(String.valueOf(np.getFlags().isAutoRestockEligible()));
                }

                if (np.getReview() != null) {
                    product.setCustomerReviewCount(String.valueOf(np.getReview().getCount()));
                    product.setCustomerReviewRating(String.valueOf(np.getReview().getRating()));
                }

                product.setManufacturerName(np.getManufacturerName());
                product.setManufacturerPartNumber(np.getManufacturerPartNumber());
                product.setPartnerURL(np.getPartnerURL());

                if (np.getBaseCategory() != null) {
                    BaseCategory baseCategory = np.getBaseCategory();
                    String itemId = it.getItemID();
                    List<Analytic> analytics;
                    if (baseCategory == null) {
                        analytics = null;
                    } else {
                        // A single Analytic carries the item ID as its part number, and
                        // fillAnalytic fills its codes by walking the nested category chain.
                        Analytic analytic = new Analytic();
                        analytic.setPartNumber(itemId);
                        if (baseCategory.getCategory() != null) {
                            fillAnalytic(baseCategory.getCategory(), analytic);
                        }
                        analytics = new ArrayList<Analytic>();
                        analytics.add(analytic);
                    }
                    product.setAnalytic(analytics);
                }

                if (np.getImages() != null) {
                    product.setImage(toImages(np.getImages()));
                }

                if (np.getDescription() != null && np.getDescription().getBullets() != null
                        && np.getDescription().getBullets().size() > 0) {
                    List<BulletDescription> descriptions = new ArrayList<BulletDescription>();
                    for (int ii = 0; ii < np.getDescription().getBullets().size(); ii++) {
                        BulletDescription bd = new BulletDescription();
                        bd.setText(np.getDescription().getBullets().get(ii));
                        descriptions.add(bd);
                    }
                    product.setBulletDescription(descriptions);
                }

                if (it.getPrice() != null) {
                    // toPricings reads the shipping configuration for every ONE_TIME_PURCHASE or
                    // BOPIS price entry, so sk.getShippingConf() must be non-null when those
                    // entries exist.
                    product.setPricing(toPricings(it.getPrice(), sk.getShippingConf()));
                    product.setPromotionalOfferExpire(AppUtils.getPromoOfferMessages(it.getPrice()));
                    product.setTermsAndCondition(AppUtils.getTermsMessages(it.getPrice()));
                }
                if (np.getDescription() != null && np.getDescription().getSpecification() != null
                        && np.getDescription().getSpecification().size() > 0) {
                    product.setSpecification(toSpecDescriptions(np.getDescription().getSpecification()));
                    // Paragraphs are copied only inside the specification check, so a product with
                    // paragraphs but no specifications gets none.
                    if (np.getDescription().getParagraph() != null
                            && np.getDescription().getParagraph().size() > 0) {
                        List<Description> descriptions = new ArrayList<Description>();
                        for (int ii = 0; ii < np.getDescription().getParagraph().size(); ii++) {
                            Description pd = new Description();
                            pd.setText(np.getDescription().getParagraph().get(ii));
                            descriptions.add(pd);
                        }
                        product.setParagraph(descriptions);
                    }
                }

                // A null result means the product lists no children, and the child list stays
                // unset. Otherwise a list that starts empty is attached and filled later by the
                // request callback.
                if (AppUtils.fetchChildProducts(np) != null) {
                    product.setProduct(AppUtils.fetchChildProducts(np));
                }
                products.add(product);
            }
        }
        // details and the static products field hold the same list object.
        details.setProduct(products);
        return details;
    }

    /**
     * Requests the child products of a product. The returned list is filled in
     * asynchronously when the request completes.
     */
    private static List<Product> fetchChildProducts(com.talterel.mobile.common.access.nephos.model.sku.Product np) {
        // Sends a NephosApi SKU request for every child part number and returns at once with an
        // empty list, which the success callback fills. A failed request is ignored, so the list
        // stays empty. The list is final so that the anonymous callback can capture it.
        if (np == null || np.getChildProducts() == null || np.getChildProducts().size() <= 0) {
            return null;
        }
        int size = np.getChildProducts().size();
        final List<Product> produList = new ArrayList<Product>();
        List<String> sku = new ArrayList<String>();

        for (int i = 0; i < size; i++) {
            sku.add(np.getChildProducts().get(i).getPartNumber());
        }

        // The request combines fixed arguments with the child SKU list and the zip code currently
        // held by Access.
        ItemInformation itemInformation = new ItemInformation("StaplesDotCom", "en-US", "25",
                sku, 5051, Access.getInstance().getZipCode(), "WEB", "");
        nephosApi = Access.getInstance().getNephosApi();

        Callback<com.talterel.mobile.common.access.nephos.model.sku.SkuDetails> productCallback = new Callback<com.talterel.mobile.common.access.nephos.model.sku.SkuDetails>() {

            @Override
            public void success(com.talterel.mobile.common.access.nephos.model.sku.SkuDetails model, Response response) {
                Product pro;
                if (model == null || model.getItems() == null || model.getItems().size() == 0)
                    return;
                for (int i = 0; i < model.getItems().size(); i++) {
                    Items it = model.getItems().get(i);
                    if (it.getProduct() != null) {
                        com.talterel.mobile.common.access.nephos.model.sku.Product np = it.getProduct();
                        if (np == null) {
                            continue;
                        }
                        pro = new Product();
                        pro.setProductName(np.getName());
                        pro.setSku(np.getPartNumber());
                        pro.setProductTypeName(np.getProductTypeName());
                        if (np.getFlags() != null) {
                            // The out-of-stock flag is negated directly here, which gives the same
                            // result as the parseBoolean round trip in toSkuDetails.
                            pro.setInStock(String.valueOf(!np.getFlags().isOutOfStock()));
                            pro.setHeavyWeightSku(String.valueOf(np.getFlags().isHeavyWeightSku()));
                            pro.setAutoRestockFlag(String.valueOf(np.getFlags().isAutoRestockEligible()));
                        }
                        if (np.getReview() != null) {
                            pro.setCustomerReviewCount(String.valueOf(np.getReview().getCount()));
                            pro.setCustomerReviewRating(String.valueOf(np.getReview().getRating()));
                        }
                        if (np.getBaseCategory() != null) {
                            BaseCategory baseCategory = np.getBaseCategory();
                            Analytic analytic = new Analytic();
                            analytic.setPartNumber(it.getItemID());
                            if (baseCategory.getCategory() != null) {
                                fillAnalytic(baseCategory.getCategory(), analytic);
                            }
                            List<Analytic> analytics = new ArrayList<Analytic>();
                            analytics.add(analytic);
                            pro.setAnalytic(analytics);
                        }
                        if (np.getImages() != null) {
                            pro.setImage(toImages(np.getImages()));
                        }
                        if (np.getDescription() != null && np.getDescription().getBullets() != null
                                && np.getDescription().getBullets().size() > 0) {
                            List<BulletDescription> descriptions = new ArrayList<BulletDescription>();
                            for (int ii = 0; ii < np.getDescription().getBullets().size(); ii++) {
                                BulletDescription bd = new BulletDescription();
                                bd.setText(np.getDescription().getBullets().get(ii));
                                descriptions.add(bd);
                            }
                            pro.setBulletDescription(descriptions);
                        }
                        if (it.getPrice() != null) {
                            pro.setPricing(toPricings(it.getPrice(), model.getShippingConf()));
                            pro.setPromotionalOfferExpire(AppUtils.getPromoOfferMessages(it.getPrice()));
                            pro.setTermsAndCondition(AppUtils.getTermsMessages(it.getPrice()));
                        }
                        if (np.getDescription() != null && np.getDescription().getSpecification() != null
                                && np.getDescription().getSpecification().size() > 0) {
                            pro.setSpecification(toSpecDescriptions(np.getDescription().getSpecification()));
                            if (np.getDescription().getParagraph() != null
                                    && np.getDescription().getParagraph().size() > 0) {
                                List<Description> descriptions = new ArrayList<Description>();
                                for (int ii = 0; ii < np.getDescription().getParagraph().size(); ii++) {
                                    Description pd = new Description();
                                    pd.setText(np.getDescription().getParagraph().get(ii));
                                    descriptions.add(pd);
                                }
                                pro.setParagraph(descriptions);
                            }
                        }

                        produList.add(pro);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        };
        nephosApi.getSkuDetails(itemInformation, productCallback);

        return produList;
    }

    /**
     * Reads only the first price item's promotion messages. Returns a one-element list whose
     * single Description takes its text from PROMO_OFFER_EXPIRATION and its headline from
     * PROMO_HEADLINER; later messages of the same type overwrite earlier ones. For example,
     * [headliner "A", expiration "B"] gives text "B" and headline "A". It returns null when there
     * are no messages.
     */
    private static List<Description> getPromoOfferMessages(Price price) {
        List<Description> descList = null;
        if (price.getItem() != null && price.getItem().size() > 0 && price.getItem().get(0) != null
                && price.getItem().get(0).getPromotionMessages() != null
                && price.getItem().get(0).getPromotionMessages().size() > 0) {

            descList = new ArrayList<Description>();
            Description desc = new Description();

            for (int j = 0; j < price.getItem().get(0).getPromotionMessages().size(); j++) {
                if (price.getItem().get(0).getPromotionMessages().get(j) != null) {
                    if ("PROMO_OFFER_EXPIRATION".equalsIgnoreCase(price.getItem().get(0).getPromotionMessages().get(j).getPromoMessageType())) {
                        desc.setText(price.getItem().get(0).getPromotionMessages().get(j).getDescription());
                    } else if ("PROMO_HEADLINER".equalsIgnoreCase(price.getItem().get(0).getPromotionMessages().get(j).getPromoMessageType())) {
                        desc.setPromotionalHeadlineText(price.getItem().get(0).getPromotionMessages().get(j).getDescription());
                    }
                }
            }

            // The Description is added even when no message matched, in which case both of its
            // fields stay unset.
            descList.add(desc);
        }
        return descList;
    }

    /**
     * Uses the same shape as getPromoOfferMessages, but the Description text comes from the last
     * TERMS_AND_CONDITIONS message. A list that has messages but none of that type still returns
     * one Description with no text.
     */
    private static List<Description> getTermsMessages(Price price) {
        List<Description> descList = null;
        if (price.getItem() != null && price.getItem().size() > 0 && price.getItem().get(0) != null && price.getItem().get(0).getPromotionMessages() != null
                && price.getItem().get(0).getPromotionMessages().size() > 0) {

            descList = new ArrayList<Description>();
            Description desc = new Description();

            for (int j = 0; j < price.getItem().get(0).getPromotionMessages().size(); j++) {
                if (price.getItem().get(0).getPromotionMessages().get(j) != null) {
                    if ("TERMS_AND_CONDITIONS".equalsIgnoreCase(price.getItem().get(0).getPromotionMessages().get(j).getPromoMessageType())) {
                        desc.setText(price.getItem().get(0).getPromotionMessages().get(j).getDescription());
                    }
                }
            }

            descList.add(desc);
        }
        return descList;
    }

    /**
     * Turns each specification's name and value into a Description's name and text, keeping the
     * input order.
     */
    private static List<Description> toSpecDescriptions(List<Specification> spec) {

        List<Description> descs = new ArrayList<Description>();
        for (int i = 0; i < spec.size(); i++) {
            Description bd = new Description();
            bd.setName(spec.get(i).getName());
            bd.setText(spec.get(i).getValue());
            descs.add(bd);
        }
        return descs;
    }

    /**
     * Converts the first price item's PriceInfo entries and emits a Pricing only for
     * ONE_TIME_PURCHASE and BOPIS entries. Every entry must have a non-null purchase option type
     * and price type. A missing or empty PriceInfo list returns null.
     */
    private static List<Pricing> toPricings(Price price, ShippingConf shippingConf) {
        if (price.getItem() == null || price.getItem().isEmpty() || price.getItem().get(0) == null || price.getItem().get(0).getPriceInfo() == null
                || price.getItem().get(0).getPriceInfo().size() <= 0)
            return null;
        List<Pricing> pricingList = new ArrayList<Pricing>();
        Pricing pricing;
        // The static ProductItem sort fields are reset here and then set from any AUTO_RESTOCK
        // entry. After the call, sortAscending is true only if this price had an auto-restock
        // option, and the label and value hold that entry's final price and savings. For example,
        // [AUTO_RESTOCK, ONE_TIME_PURCHASE] gives one Pricing with sortAscending true.
        ProductItem.sortAscending = false;
        for (int j = 0; j < price.getItem().get(0).getPriceInfo().size(); j++) {
            if (price.getItem().get(0).getPriceInfo().get(j).getPurchaseOptionType().equalsIgnoreCase("AUTO_RESTOCK")) {
                PriceInfo priceInfo = price.getItem().get(0).getPriceInfo().get(j);
                new ProductItem();
                ProductItem.defaultSortLabel = String.valueOf(priceInfo.getFinalPrice());
                ProductItem.defaultSortValue = String.valueOf(priceInfo.getTotalSavings());
                ProductItem.sortAscending = true;
            }
            if ((!price.getItem().get(0).getPriceInfo().get(j).getPurchaseOptionType().equalsIgnoreCase("ONE_TIME_PURCHASE"))
                    && (!price.getItem().get(0).getPriceInfo().get(j).getPurchaseOptionType().equalsIgnoreCase("BOPIS")))
                continue;
            pricing = new Pricing();
            PriceInfo priceInfo = price.getItem().get(0).getPriceInfo().get(j);
            pricing.setFinalPriceDeduction(String.valueOf(priceInfo.getTotalSavings()));
            pricing.setFinalPrice(String.valueOf(priceInfo.getFinalPrice()));
            pricing.setPrice(String.valueOf(priceInfo.getBasePrice()));
            pricing.setOfferId(priceInfo.getOfferId());

            if (priceInfo.getPriceAdjustment() != null && priceInfo.getPriceAdjustment().size() > 0) {
                pricing.setAdjustmentMessageDescription(priceInfo.getPriceAdjustment().get(0).getAdjustmentMessageDescription());
            }

            // The list price is set only for WAS, REG and REGPRICE price types, while price always
            // holds the base price.
            if (priceInfo.getPriceType().equalsIgnoreCase("WAS")
                    || priceInfo.getPriceType().equalsIgnoreCase("REG")
                    || priceInfo.getPriceType().equalsIgnoreCase("REGPRICE")) {

                pricing.setListPrice(String.valueOf(priceInfo.getBasePrice()));
            }

            pricing.setPrice(String.valueOf(priceInfo.getBasePrice()));
            if (price.getItem().get(0).getUnitOfMeasureComposite() != null) {
                pricing.setUnitOfMeasure(price.getItem().get(0).getUnitOfMeasureComposite().getUnitOfMeasure());
            }

            // Only the first adjustment becomes a Discount. A present but empty adjustment list
            // gives an empty discount list, and a null list leaves the discount unset.
            if (price.getItem().get(0).getPriceInfo().get(j).getPriceAdjustment() != null) {
                List<PriceAdjustment> priceAdjustmentList = price.getItem().get(0).getPriceInfo().get(j).getPriceAdjustment();
                List<Discount> discountList = new ArrayList<Discount>();
                Discount discount = new Discount();
                if (priceAdjustmentList.size() > 0 && priceAdjustmentList.get(0) != null) {
                    discount.setName(priceAdjustmentList.get(0).getAdjustmentType());
                    if (priceAdjustmentList.get(0).getAdjustment() != null) {
                        discount.setAmount(String.valueOf(priceAdjustmentList.get(0).getAdjustment().getAdjustmentPrice()));
                        discount.setDeductFromListPrice(String.valueOf(priceAdjustmentList.get(0).getAdjustment().isApplyToFinalPrice()));
                    }
                    discountList.add(discount);
                }
                pricing.setDiscount(discountList);
            }
            // The heavy-weight charge is set only when the fee is positive, so a zero fee leaves
            // the field unset rather than "0.0".
            if (shippingConf.getHeavyWeightShippingFee() > 0) {
                pricing.setHeavyWeightShipCharge(String.valueOf(shippingConf.getHeavyWeightShippingFee()));
            }
            if (price.getItem().get(0).getPromotionMessages() != null) {
                // Each Pricing gets its own list from getPromoOfferMessages, rebuilt for every
                // entry.
                pricing.setDescription(getPromoOfferMessages(price));
            }
            pricingList.add(pricing);
        }
        return pricingList;
    }

    private static List<Image> toImages(Images images) {
        List<Image> imageList = new ArrayList<Image>();
        // Copies the standard image URLs in order; getStandard() must be non-null.
        for (int i = 0; i < images.getStandard().size(); i++) {
            Image image = new Image();
            image.setUrl(images.getStandard().get(i));
            imageList.add(image);
        }
        return imageList;
    }

    /**
     * Walks the nested category chain by recursion until it reaches a null level. Each level's ID
     * is checked for CL, DP, CG and SC in that order, and the first match decides which pair of
     * fields it fills. A later level of the same kind overwrites an earlier one, and an ID with
     * none of these markers fills nothing while the walk continues.
     */
    private static void fillAnalytic(Category aCategory, Analytic aAnalytic) {
        if (aCategory == null || aCategory.getId() == null || aAnalytic == null) {
            return;
        }
        if (aCategory.getId().contains("CL")) {
            aAnalytic.setClassCode(aCategory.getId());
            aAnalytic.setClassName(aCategory.getName());
        } else if (aCategory.getId().contains("DP")) {
            aAnalytic.setDepartmentCode(aCategory.getId());
            aAnalytic.setDepartmentName(aCategory.getName());
        } else if (aCategory.getId().contains("CG")) {
            aAnalytic.setCategoryCode(aCategory.getId());
            aAnalytic.setCategoryName(aCategory.getName());
        } else if (aCategory.getId().contains("SC")) {
            aAnalytic.setSuperCategoryCode(aCategory.getId());
            aAnalytic.setSuperCategoryName(aCategory.getName());
        }
        aCategory = aCategory.getCategory();
        fillAnalytic(aCategory, aAnalytic);
    }

    /**
     * Wraps the list from the most recent toSkuDetails call, not a copy. It is null if no such
     * call has got past its empty check.
     */
    public static Shipmode buildShipmode() {
        Shipmode sm = new Shipmode();
        sm.setProduct(products);
        return sm;
    }

    public static String computeExpiryMillis(String expiresInStr) {
        // Turns a lifetime in seconds into an absolute epoch time in milliseconds: "3600" gives
        // now plus 3,600,000. Long.valueOf throws NumberFormatException on null or non-numeric
        // text.
        long expiresInMillis = System.currentTimeMillis() + (Long.valueOf(expiresInStr) * 1000);
        return String.valueOf(expiresInMillis);
    }

    /**
     * Parses a timestamp with milliseconds and a numeric zone offset and reformats it. Null
     * returns null. The "EST" text is a literal in the pattern, and the clock time itself is
     * written in the device's default time zone.
     */
    public static String formatEst(String est) {
        String result = null;
        Date date = null;

        if (est != null) {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                date = parser.parse(est);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'EST' yyyy");
            result = sdf.format(date).toString();
        }
        return result;
    }

    public static int daysBetween(Date d1, Date d2) {
        // Counts whole days apart in either direction, truncating, so 47 hours gives 1.
        long diff = Math.abs(d1.getTime() - d2.getTime());
        return (int) (TimeUnit.MILLISECONDS.toHours(diff) / 24);
    }

    public static String getGreeting(Context context) {
        String greetingStr = "";
        try {
            // Uses the device's current hour: 0 to 11 gives morning, 12 to 15 afternoon, 16 to 20
            // evening and 21 to 23 night. Any failure is logged and returns "".
            Calendar c = Calendar.getInstance();
            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
            if (timeOfDay >= 0 && timeOfDay < 12) {
                greetingStr = context.getResources().getString(R.string.good_morning);
            } else if (timeOfDay >= 12 && timeOfDay < 16) {
                greetingStr = context.getResources().getString(R.string.good_afternoon);
            } else if (timeOfDay >= 16 && timeOfDay < 21) {
                greetingStr = context.getResources().getString(R.string.good_evening);
            } else if (timeOfDay >= 21 && timeOfDay < 24) {
                greetingStr = context.getResources().getString(R.string.good_night);
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return greetingStr;
    }

    public static boolean isValidUsername(String text) {
        // A name that starts or ends with a space, '-' or '_' is rejected before the pattern is
        // tried. So "-bob" gives false and "bob smith" gives true. An empty string passes this
        // check but fails the pattern, which needs at least one character, and a null name throws
        // NullPointerException.
        if (!text.startsWith(" ") && !text.startsWith("-") && !text.startsWith("_") && !text.endsWith(" ") && !text.endsWith("-") && !text.endsWith("_")) {
            Pattern pattern;
            Matcher matcher;
            final String USERNAME_PATTERN = "[A-Za-z 0-9-_]+";
            pattern = Pattern.compile(USERNAME_PATTERN);
            matcher = pattern.matcher(text);
            boolean isValid = matcher.matches();
            return isValid;
        } else {
            return false;
        }
    }
}
