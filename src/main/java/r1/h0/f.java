package r1.h0;

import java.util.Date;

import app.util2.AppUtilsKt;

/** The app's date helpers under the shortened name its callers use; each hands on to app.util2's. */
public final class f {

    private f() {
    }

    /** The date in the given pattern. */
    public static String r(Date date, String format) {
        return AppUtilsKt.formatTo(date, format);
    }

    /** The text read with the given pattern, or null when it doesn't fit. */
    public static Date f0(String text, String format) {
        return AppUtilsKt.toDate(text, format);
    }

    /** Whether the date lies between the other two. */
    public static boolean J(Date date, Date start, Date end) {
        return AppUtilsKt.isBetween(date, start, end);
    }
}
