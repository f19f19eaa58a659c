package formkit.android.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The current time as text in the given pattern. */
public class DateUtils {
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String currentDate(String pattern) {
        return formatNow(pattern);
    }
}
