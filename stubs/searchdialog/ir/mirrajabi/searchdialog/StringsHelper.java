// Stand-in for the search-dialog library (JitPack only): colours where the query stands in a title.
package ir.mirrajabi.searchdialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public final class StringsHelper {
    private StringsHelper() {
    }

    public static SpannableStringBuilder highlightLCS(String text, String query, int color) {
        SpannableStringBuilder result = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || query == null || query.isEmpty()) {
            return result;
        }
        String haystack = text.toLowerCase(Locale.getDefault());
        String needle = query.toLowerCase(Locale.getDefault());
        for (int at = haystack.indexOf(needle); at >= 0; at = haystack.indexOf(needle, at + needle.length())) {
            result.setSpan(new ForegroundColorSpan(color), at, at + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
