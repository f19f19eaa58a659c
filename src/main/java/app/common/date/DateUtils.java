/*
 * Thin wrappers over the app's date helpers, adding null handling and a same-day check.
 */
package app.common.date;

import app.util.AppUtilsKt;

import java.util.Calendar;
import java.util.Date;

/** Date text helpers: format, parse (null when the text doesn't fit the pattern) and same-day test. */
public final class DateUtils {
    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return AppUtilsKt.formatDateDefault(date, pattern);
    }

    public static Date parse(String text, String pattern) {
        // A null text returns null before reaching toDate.
        if (text == null) {
            return null;
        }
        return AppUtilsKt.toDate(text, pattern);
    }

    public static boolean isSameDay(Date first, Date second) {
        // A missing date never matches, not even another missing one.
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // Compared in the default time zone; 31 December and 1 January differ in year even though
        // they are only a day apart.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
