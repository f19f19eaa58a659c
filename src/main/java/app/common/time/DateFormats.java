package app.common.time;

import app.common.date.DateUtils;

import java.util.Date;

/** Time-of-day text helpers; the same parsing and formatting as DateUtils. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Date parse(String text, String pattern) {
        return DateUtils.parse(text, pattern);
    }

    public static String format(Date date, String pattern) {
        return DateUtils.format(date, pattern);
    }
}
