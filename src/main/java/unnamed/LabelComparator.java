/*
 * Comparator with two orderings. Kind 0 sorts Kotlin pairs by their second component read as a
 * String, and kind 1 sorts attendance records by their in-timestamp. Both use compareValues, so
 * null keys sort first, and any other kind throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;

import app.cache.model.AttendanceRecord2;

public final class LabelComparator<T> implements Comparator<T> {
    public final int kind;

    public LabelComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(T t, T t2) {
        int i = this.kind;
        if (i == 0) {
            return kotlin.comparisons.ComparisonsKt.compareValues((String) ((kotlin.Pair) t).getSecond(), (String) ((kotlin.Pair) t2).getSecond());
        }
        if (i == 1) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceRecord2) t).getInTimestamp(), ((AttendanceRecord2) t2).getInTimestamp());
        }
        throw null;
    }
}
