/*
 * Gathers device details and stores each as a string via putValue: model, OS release, total
 * memory, locale, screen size and time zone offsets. collect runs the readers in a fixed order and
 * marks itself finished only after the last value is stored. The window manager fetched at
 * construction is the only instance state and is used only for the screen size.
 */
package com.rallavan.collect;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

final class SystemCollector extends BaseCollector {
    private final WindowManager windowManager;

    /**
     * The context is used only to look up the window service.
     */
    SystemCollector(Object target, Context context) {
        super(target);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    final String getName() {
        return "System Collector";
    }

    @Override
    final String getInternalName() {
        return "LOCAL";
    }

    @Override
    final void collect() {
        putValue(InfoKey.MOBILE_MODEL.toString(), Build.MODEL);
        putValue(InfoKey.OS_VERSION.toString(), Build.VERSION.RELEASE);
        // readTotalMemory returns bytes, so this gives MiB, e.g. 4294967296 becomes 4096; the -1
        // failure value truncates to 0.
        final long totalMemory = readTotalMemory() / (1024 * 1024);
        putValue(InfoKey.TOTAL_MEMORY.toString(), Long.toString(totalMemory));
        putValue(InfoKey.LANGUAGE.toString(), Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        putValue(InfoKey.SCREEN_AVAILABLE.toString(), getScreenSize());
        putValue(InfoKey.TIMEZONE_AUGUST.toString(), Integer.toString(getTimezoneOffset(Calendar.AUGUST)));
        putValue(InfoKey.TIMEZONE_FEBRUARY.toString(), Integer.toString(getTimezoneOffset(Calendar.FEBRUARY)));
        // Set only after every value has been stored.
        setFinished(true);
    }

    private static long readTotalMemory() {
        long result;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fr, 8192);
            String memInfoLine = in.readLine();
            // The first meminfo line has the form "MemTotal: N kB", so field 1 is kB; multiplying
            // by 1024L widens to long bytes before overflow.
            result = Integer.valueOf(memInfoLine.split("\\s+")[1]) * 1024L;
            in.close();
        } catch (IOException e) {
            // Only an IOException is caught here, and it yields -1.
            result = -1;
        }
        return result;
    }

    private String getScreenSize() {
        // The default size may exclude system bars; the branches below replace it with the full
        // panel size when possible.
        final Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // API 17 and later give real metrics directly; 14 to 16 use reflection, and any reflection
        // failure keeps the default size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);
            width = realMetrics.widthPixels;
            height = realMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
            }
        }
        // Height comes first, e.g. "1920x1080" for a portrait phone.
        return height + "x" + width;
    }

    // Minutes west of UTC on the first day of the given month in 2007
    private static int getTimezoneOffset(int month) {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendarInstance = Calendar.getInstance(timeZone);
        calendarInstance.set(Calendar.YEAR, 2007);
        calendarInstance.set(Calendar.MONTH, month);
        calendarInstance.set(Calendar.DAY_OF_MONTH, 1);
        final long timeInMillis = calendarInstance.getTimeInMillis();
        // getOffset is in milliseconds east of UTC, including daylight saving; negating gives
        // minutes west, e.g. UTC+2 becomes -120.
        return timeZone.getOffset(timeInMillis) * -1 / 1000 / 60;
    }
}
