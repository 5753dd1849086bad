/*
 * Models a store's opening periods as millisecond ranges in a repeating seven-day cycle whose zero
 * is the Unix epoch, and turns them into display text. parseHours splits a raw hours string into a
 * first section and optional Saturday and Sunday sections, reformats each pair of four-digit
 * times, and passes each day's range to parseRange, which builds one instance per day.
 * getStatusText and getStatusParts take that list and the current time, chain the ranges that
 * cover the present to find the closing time or else find the nearest opening, and return
 * localized open or closed text. describeHours sorts the list and merges consecutive days with
 * identical hours into a weekly summary. All formatters are static and pinned to the default
 * zone's offset at class load, and EPOCH_OFFSET shifts week times so local Monday midnight is zero
 * for sorting and day comparisons.
 */
package app.staples.mobile.cfa.store;

import android.content.Context;

import app.staples.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class StoreHours2 implements Serializable, Comparable {

    public static final String TAG = StoreHours2.class.getSimpleName();
    /**
     * Ordered from Thursday because the day index times one day is added to times parsed on the
     * epoch date, and the epoch fell on a Thursday; index 0 must stay Thursday for that sum to
     * land on the right weekday.
     */
    private static final String[] DAYS = new String[]{"Thursday", "Friday", "Saturday", "Sunday", "Monday", "Tuesday", "Wednesday"};
    /**
     * Parsing yields a moment on the epoch date, so the parsed value is the time of day shifted by
     * the zone offset set in the static block.
     */
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("hh:mma", Locale.US);
    private static final DateFormat DAY_FORMAT = new SimpleDateFormat("EEE");
    private static final DateFormat DAY_LABEL_FORMAT = new SimpleDateFormat("EEE");
    /**
     * Style 3 is DateFormat.SHORT; it is used for every time shown in status and summary text.
     */
    private static final DateFormat SHORT_TIME_FORMAT = DateFormat.getTimeInstance(3);
    // Shift applied to week-relative times so that local Monday midnight maps to zero
    private static int EPOCH_OFFSET;
    /**
     * Week-relative start in milliseconds, kept in [0, one week) by the constructor.
     */
    private int start;
    /**
     * Week-relative end, always greater than start and at most one week past it, so it exceeds one
     * week when a range wraps past the cycle's end.
     */
    private int end;
    /**
     * Number of following days merged into this entry by describeHours; 0 means a single day.
     */
    private int spanDays;
    /**
     * Initialize SimpleDates for sorting/parsing/formatting days of week.
     */
    static {
        // Includes daylight saving at load time; the offset is then fixed for the life of the
        // class, so formatting keeps it even after a later clock change.
        int currOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // 345600000 is four days; wrapToWeek subtracts this value, moving zero from Thursday to
        // Monday and adding the zone offset to turn UTC into local time, e.g. at UTC-5 the value
        // is four days plus five hours.
        EPOCH_OFFSET = (345600000 - currOffset);
        // A fixed-offset zone does not switch rules mid-week, so parsing and formatting stay
        // consistent with EPOCH_OFFSET.
        SimpleTimeZone tzRef = new SimpleTimeZone(currOffset, "Current");
        TIME_FORMAT.setTimeZone(tzRef);
        DAY_FORMAT.setTimeZone(tzRef);
        DAY_LABEL_FORMAT.setTimeZone(tzRef);
        SHORT_TIME_FORMAT.setTimeZone(tzRef);
    }

    @Override
    public int compareTo(Object another) {
        // A non-StoreHours2 argument throws ClassCastException here.
        StoreHours2 rhs = (StoreHours2) another;
        if (rhs != null) {
            // Orders by local start measured from Monday midnight, then by end, so sorted lists
            // begin with Monday; a null argument sorts before this.
            int d = Integer.signum(wrapToWeek(start) - wrapToWeek(rhs.start));
            if (d == 0) {
                d = Integer.signum(wrapToWeek(end) - wrapToWeek(rhs.end));
            }
            return d;
        } else {
            return 1;
        }
    }

    private StoreHours2(long start, long end) {
        // The double modulo keeps negative input inside [0, one week): -3600000 % 604800000 is
        // -3600000, and adding a week then taking the modulo again gives 601200000.
        this.start = ((int) (((start % 604800000) + 604800000) % 604800000));
        this.end = ((int) (((end % 604800000) + 604800000) % 604800000));
        // A range ending at or before its start wraps into the next cycle, so equal start and end
        // give a range one full week long.
        if (this.end <= this.start) {
            this.end += 604800000;
        }
    }

    /**
     * Splits the hours string into its weekday, Saturday and Sunday sections
     * and builds one range per day of the week.
     */
    public static ArrayList<StoreHours2> parseHours(String hours) {
        if (hours != null) {
            char[] hoursArray = hours.trim().toCharArray();
            StringBuilder thuFri = new StringBuilder();
            StringBuilder sat = new StringBuilder();
            StringBuilder sun = new StringBuilder();
            int i = 0;
            // Each loop stops with i on the character just before the next section's "S"; that
            // character is appended to both neighbouring sections, and trim removes it when it is
            // whitespace.
            for (; i < hoursArray.length; i++) {
                thuFri.append(hoursArray[i]);
                if ((i + 2 < hoursArray.length) && (hoursArray[(i + 1)] == 'S') && (hoursArray[(i + 2)] == 'a')) {
                    break;
                }
            }
            for (; i < hoursArray.length; i++) {
                sat.append(hoursArray[i]);
                if ((i + 2 < hoursArray.length) && (hoursArray[(i + 1)] == 'S') && (hoursArray[(i + 2)] == 'u')) {
                    break;
                }
            }
            for (; i < hoursArray.length; i++) {
                sun.append(hoursArray[i]);
            }
            // Each section splits on ':' into a label and a "start-end" pair of four-digit times,
            // e.g. "Saturday: 0900-1800", so the times themselves must contain no colon.
            String[] thuFriHours = thuFri.toString().trim().split(":");
            String[] satHours = sat.toString().trim().split(":");
            String[] sunHours = sun.toString().trim().split(":");

            ArrayList<StoreHours2> hoursList = new ArrayList<StoreHours2>();
            for (int j = 0; j < 7; j++) {
                // The Saturday and Sunday sections apply only to a day whose full name equals
                // their label, ignoring case; every other day, including those two when the labels
                // do not match, gets the first section's times, whose index 1 must exist.
                if ((!DAYS[j].equalsIgnoreCase(satHours[0].trim())) && (!DAYS[j].equalsIgnoreCase(sunHours[0].trim()))) {
                    String[] individualTimes = thuFriHours[1].trim().split("-");
                    // "0800" and "2100" become "08:00AM - 09:00PM"; a time formatTime cannot parse
                    // becomes "", which makes parseRange return null so the day is skipped.
                    String description = formatTime(individualTimes[0]) + " - " + formatTime(individualTimes[1]);
                    if (parseRange(DAYS[j], description.trim()) != null) {
                        hoursList.add(parseRange(DAYS[j], description.trim()));
                    }
                }

                if (DAYS[j].equalsIgnoreCase(satHours[0].trim())) {
                    String[] individualTimes = satHours[1].trim().split("-");
                    String description = formatTime(individualTimes[0]) + " - " + formatTime(individualTimes[1]);
                    if (parseRange(DAYS[j], description.trim()) != null) {
                        hoursList.add(parseRange(DAYS[j], description.trim()));
                    }
                }

                if (DAYS[j].equalsIgnoreCase(sunHours[0].trim())) {
                    String[] individualTimes = sunHours[1].trim().split("-");
                    String description = formatTime(individualTimes[0]) + " - " + formatTime(individualTimes[1]);
                    if (parseRange(DAYS[j], description.trim()) != null) {
                        hoursList.add(parseRange(DAYS[j], description.trim()));
                    }
                }
            }
            return hoursList;
        }
        return null;
    }

    /**
     * Splits the sections as parseHours does but returns display strings, one per section
     * containing a colon, in section order and without assigning days.
     */
    public static ArrayList<String> parseTimeRanges(String hours) {
        if (hours != null) {
            char[] hoursArray = hours.trim().toCharArray();
            StringBuilder thuFri = new StringBuilder();
            StringBuilder sat = new StringBuilder();
            StringBuilder sun = new StringBuilder();
            int i = 0;
            for (; i < hoursArray.length; i++) {
                thuFri.append(hoursArray[i]);
                if ((i + 2 < hoursArray.length) && (hoursArray[(i + 1)] == 'S') && (hoursArray[(i + 2)] == 'a')) {
                    break;
                }
            }
            for (; i < hoursArray.length; i++) {
                sat.append(hoursArray[i]);
                if ((i + 2 < hoursArray.length) && (hoursArray[(i + 1)] == 'S') && (hoursArray[(i + 2)] == 'u')) {
                    break;
                }
            }
            for (; i < hoursArray.length; i++) {
                sun.append(hoursArray[i]);
            }
            ArrayList<String> hoursList = new ArrayList<String>();
            String[] thuFriHours = thuFri.toString().trim().split(":");
            if (thuFriHours.length > 1) {
                String[] individualTimes = thuFriHours[1].trim().split("-");
                hoursList.add(formatTime(individualTimes[0]) + " - " + formatTime(individualTimes[1]));
            }
            String[] satHours = sat.toString().trim().split(":");
            if (satHours.length > 1) {
                String[] individualTimes = satHours[1].trim().split("-");
                hoursList.add(formatTime(individualTimes[0]) + " - " + formatTime(individualTimes[1]));
            }
            String[] sunHours = sun.toString().trim().split(":");
            if (sunHours.length > 1) {
                String[] individualTimes = sunHours[1].trim().split("-");
                hoursList.add(formatTime(individualTimes[0]) + " - " + formatTime(individualTimes[1]));
            }
            return hoursList;
        }
        return null;
    }

    /**
     * Both parse and format use the default zone, so "2100" becomes "09:00PM" with the clock time
     * unchanged; unparsable input is logged and yields "".
     */
    public static String formatTime(String s) {
        String formattedTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
            Date d = sdf.parse(s);
            DateFormat f = new SimpleDateFormat("hh:mma", Locale.US);
            formattedTime = f.format(d);

        } catch (ParseException e) {
            com.crittercism.app.Crittercism.logHandledException(e);
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * Parse general time range in the specific format, i.e:
     * "Thursday" "8:00AM - 8:30PM"
     *
     * @param dayOfWeek one of "Thursday", "Friday", "Saturday", "Sunday", "Monday", "Tuesday", "Wednesday"
     * @param timeRange Of format "8:00AM - 8:30PM"
     */
    public static StoreHours2 parseRange(String dayOfWeek, String timeRange) {
        StoreHours2 res = null;
        int day = 0;
        if ((dayOfWeek != null) && (timeRange != null)) {
            String cleanDay = dayOfWeek.trim();
            // An unknown day name leaves day at 7, and the method returns null.
            while (day < 7) {
                if (cleanDay.equalsIgnoreCase(DAYS[day])) {
                    break;
                }
                day++;
            }
            if (day < 7) {
                // At most 6 days, 518400000 ms, so the int product cannot overflow before
                // widening.
                long offset = day * 86400000;
                String cleanTimes = timeRange.trim();
                String[] times = cleanTimes.split("-");
                // Anything other than exactly one '-' gives null.
                if (times.length == 2) {
                    long start = 0;
                    long end = 0;
                    try {
                        Date d = TIME_FORMAT.parse(times[0]);
                        start = d.getTime() + offset;

                        d = TIME_FORMAT.parse(times[1]);
                        end = d.getTime() + offset;
                    } catch (Exception e) {
                        com.crittercism.app.Crittercism.logHandledException(e);
                        return res;
                    }
                    // Rounds to the nearest five minutes, halves going up, e.g. 8:02 becomes 8:00
                    // and 8:03 becomes 8:05; the inner double modulo is a floor modulo so negative
                    // times, such as early Thursday east of UTC, round the same way.
                    start = (start + 150000L) - (((start + 150000L) % 300000L) + 300000L) % 300000L;
                    end = (end + 150000L) - (((end + 150000L) % 300000L) + 300000L) % 300000L;
                    // A close earlier than the open, e.g. "06:00PM - 02:00AM", belongs to the next
                    // day.
                    if (end < start) {
                        end += 86400000L;
                    }
                    res = new StoreHours2(start, end);
                }
            }
        }

        return res;
    }

    /**
     * Yields local time since Monday midnight; only one week is added back, so inputs above one
     * week, like a wrapped end, can return more than one week.
     */
    private static int wrapToWeek(int d) {
        d -= EPOCH_OFFSET;
        return d >= 0 ? d : d + 604800000;
    }

    /**
     * Callers pass the time to show first and now second; the weekday is prefixed only when the
     * two fall on different local days.
     */
    private static String formatRange(int startTime, int endTime) {
        String dateDesc;
        if (wrapToWeek(startTime) / 86400000 == wrapToWeek(endTime) / 86400000) {
            dateDesc = SHORT_TIME_FORMAT.format(Integer.valueOf(startTime));
        } else {
            dateDesc = DAY_LABEL_FORMAT.format(Integer.valueOf(startTime)) + " " + SHORT_TIME_FORMAT.format(Integer.valueOf(startTime));
        }
        return dateDesc;
    }

    public static String getStatusText(Context ctx, ArrayList<StoreHours2> hours, long dateNow) {
        if (hours != null) {
            // The remainder of epoch milliseconds is the week coordinate the ranges use and fits
            // an int.
            int extDateNow = (int) (dateNow % 604800000);

            int extCloseTime = extDateNow;
            // Each pass takes the longest remaining open time among ranges covering extCloseTime
            // and jumps to its end, so a day open until midnight followed by one opening at
            // midnight reports the later close; the week cap stops a store open around the clock
            // from looping forever.
            while (true) {
                int extendDuration = 0;
                for (StoreHours2 h : hours) {
                    int d = h.millisUntilClose(extCloseTime);
                    if (d > extendDuration) {
                        extendDuration = d;
                    }
                }
                if ((extendDuration == 0) || (extCloseTime - extDateNow >= 604800000)) {
                    break;
                }
                extCloseTime += extendDuration;
            }
            // Any advance means some range covers now, so the store is open.
            if (extCloseTime > extDateNow) {
                return ctx.getResources().getString(R.string.store_open_until) + " " + formatRange(extCloseTime, extDateNow);
            }
            // Otherwise the smallest wait until any range opens gives the next opening; a week
            // means none was found.
            int minDuration = 604800000;
            for (StoreHours2 h : hours) {
                int d = h.millisUntilOpen(extDateNow);
                if (d < minDuration) {
                    minDuration = d;
                }
            }
            if (minDuration < 604800000) {
                return ctx.getResources().getString(R.string.store_open_at) + " " + formatRange(minDuration + extDateNow, extDateNow);
            }
            return ctx.getResources().getString(R.string.store_closed);
        }

        return null;
    }

    /**
     * Makes the same decision as getStatusText but returns a status label plus a detail line from
     * the store_time format; with no opening ahead the detail is "".
     */
    public static String[] getStatusParts(Context ctx, ArrayList<StoreHours2> hours, long dateNow) {
        if (hours != null) {
            int extDateNow = (int) (dateNow % 604800000);
            String[] statusParts = new String[2];

            int extCloseTime = extDateNow;
            while (true) {
                int extendDuration = 0;
                for (StoreHours2 h : hours) {
                    int d = h.millisUntilClose(extCloseTime);
                    if (d > extendDuration) {
                        extendDuration = d;
                    }
                }
                if ((extendDuration == 0) || (extCloseTime - extDateNow >= 604800000)) {
                    break;
                }
                extCloseTime += extendDuration;
            }
            if (extCloseTime > extDateNow) {
                statusParts[0] = ctx.getResources().getString(R.string.store_open);
                statusParts[1] = String.format(ctx.getResources().getString(R.string.store_time), ctx.getResources().getString(R.string.store_open_until), formatRange(extCloseTime, extDateNow));
                return statusParts;
            }
            int minDuration = 604800000;
            for (StoreHours2 h : hours) {
                int d = h.millisUntilOpen(extDateNow);
                if (d < minDuration) {
                    minDuration = d;
                }
            }
            if (minDuration < 604800000) {
                statusParts[0] = ctx.getResources().getString(R.string.store_closed);
                statusParts[1] = String.format(ctx.getResources().getString(R.string.store_time), ctx.getResources().getString(R.string.store_open_at), formatRange(minDuration + extDateNow, extDateNow));
                return statusParts;
            }
            statusParts[0] = ctx.getResources().getString(R.string.store_closed);
            statusParts[1] = "";
            return statusParts;
        }

        return null;
    }

    public static String describeHours(Context ctx, ArrayList<StoreHours2> hours) {
        if (hours != null) {
            if (hours != null) {
                // ArrayList.clone copies only the list, so sorting and removal leave the caller's
                // list alone, but spanDays is written on the caller's objects.
                hours = (ArrayList) hours.clone();
                Collections.sort(hours);
                // Walking backwards grows a run from its end: with Monday to Friday alike,
                // Thursday absorbs Friday with spanDays 1, Wednesday absorbs Thursday with 2,
                // until Monday has 4.
                for (int i = hours.size() - 2; i >= 0; i--) {
                    StoreHours2 h1 = hours.get(i);
                    StoreHours2 h2 = hours.get(i + 1);
                    boolean merge = false;
                    int d = h2.start - h1.start;
                    if (d < 0) {
                        d += 604800000;
                    } else if (d >= 604800000) {
                        d -= 604800000;
                    }
                    // Neighbours merge only when both start and end are exactly one day later; the
                    // wrap adjustments cover the pair straddling the cycle's end.
                    if (d == 86400000) {
                        d = h2.end - h1.end;
                        if (d < 0) {
                            d += 604800000;
                        } else if (d >= 604800000) {
                            d -= 604800000;
                        }
                        if (d == 86400000) {
                            merge = true;
                            h1.spanDays = (h2.spanDays + 1);
                        }
                    }
                    if (merge) {
                        hours.remove(i + 1);
                    }
                }
            }
            StringBuilder desc = new StringBuilder();
            for (StoreHours2 h : hours) {
                if (desc.length() > 0) {
                    desc.append("\n");
                }
                StringBuilder line = new StringBuilder();
                // A merged run shows its first and last day, e.g. "Mon-Fri".
                if (h.spanDays == 0) {
                    line.append(DAY_FORMAT.format(Integer.valueOf(h.start)));
                } else {
                    line.append(DAY_LABEL_FORMAT.format(Integer.valueOf(h.start)));
                    line.append("-");
                    line.append(DAY_LABEL_FORMAT.format(Integer.valueOf(h.start + h.spanDays * 86400000)));
                }
                line.append("\t");
                if (h.start == h.end) {
                    line.append(ctx.getResources().getString(R.string.store_closed));
                } else {

                    boolean is24Hours = false;
                    int dayTime = wrapToWeek(h.start);
                    // Open all day means start at local midnight and end exactly one day later.
                    if (dayTime % 86400000 == 0) {
                        int d = wrapToWeek(h.end) - dayTime;
                        if (d < 0) {
                            d += 604800000;
                        }
                        if (d == 86400000) {
                            is24Hours = true;
                        }
                    }
                    if (is24Hours) {
                        line.append(ctx.getResources().getString(R.string.store_24hours));
                    } else {
                        line.append(SHORT_TIME_FORMAT.format(Integer.valueOf(h.start)));
                        line.append("-");
                        line.append(SHORT_TIME_FORMAT.format(Integer.valueOf(h.end)));
                    }
                }
                desc.append(line.toString());
            }
            return desc.toString();

        }

        return null;
    }

    /**
     * Returns how long the range stays open from dateNow, or 0 outside it; dateNow can exceed a
     * week after chaining, hence the modulo.
     */
    private int millisUntilClose(long dateNow) {
        int extDateNow = (int) (dateNow % 604800000);
        // A point before start is tried one week later to catch a range whose end wrapped: start a
        // week minus one hour, end a week plus two hours, point at one hour returns one hour.
        if (extDateNow < start) {
            extDateNow += 604800000;
        }
        if (extDateNow < end) {
            return end - extDateNow;
        }
        return 0;
    }

    /**
     * Returns the wait until the range next opens, or 0 while it is open at dateNow.
     */
    private int millisUntilOpen(long dateNow) {
        int extDateNow = (int) (dateNow % 604800000);
        int extEnd = end;
        int extStart = start;
        // A wrapped range brings end back into the week; otherwise the next opening is start plus
        // a week. For Monday 9:00 to 17:00 checked at Monday 18:00, the result is 6 days 15 hours.
        if (extEnd >= 604800000) {
            extEnd -= 604800000;
        } else {
            extStart += 604800000;
        }
        if (extDateNow < extEnd) {
            extDateNow += 604800000;
        }
        if (extDateNow < extStart) {
            return extStart - extDateNow;
        }
        return 0;
    }
}
