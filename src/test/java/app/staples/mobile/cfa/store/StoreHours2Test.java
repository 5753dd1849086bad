/*
 * Builds Monday-to-Saturday hours with StoreHours2.parseRange and checks getStatusText at fixed
 * times. While open, the text gives the closing time; while closed, it gives the next opening. A
 * day without hours points to the next day that has them, and an empty list gives "Closed". An
 * unknown day name makes parseRange return null.
 */
package app.staples.mobile.cfa.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The open/closed line of a store row: the store's hours, one range a day as the store search
 * gives them, against the time now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreHours2Test {

    /**
     * clear() zeroes every field first, so the result is exactly the given hour, on a fixed day
     * the test treats as Monday, in the default time zone.
     */
    private static long monday(int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.DECEMBER, 14, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void statusFollowsTheHoursOfTheDay() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<StoreHours2> hours = new ArrayList<>();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}) {
            hours.add(StoreHours2.parseRange(day, "8:00am - 9:00pm"));
        }
        assertEquals(null, StoreHours2.parseRange("Someday", "8:00am - 9:00pm"));

        String open = StoreHours2.getStatusText(context, hours, monday(10));
        assertTrue(open, open.startsWith("until ") && open.contains("9:00"));

        String closed = StoreHours2.getStatusText(context, hours, monday(22));
        assertTrue(closed, closed.startsWith("opens at ") && closed.contains("8:00"));

        // Sunday has no hours: the next opening is Monday's.
        String sunday = StoreHours2.getStatusText(context, hours, monday(12) - 86400000L);
        // 86,400,000 ms is 24 hours, so the time checked is noon on the day before that Monday.
        assertTrue(sunday, sunday.startsWith("opens at Mon") && sunday.contains("8:00"));

        // Ten o'clock is open for the filled list, yet an empty list gives "Closed" at the same
        // moment.
        assertEquals("Closed", StoreHours2.getStatusText(context, new ArrayList<StoreHours2>(), monday(10)));
    }
}
