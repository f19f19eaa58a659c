/*
 * Orders AttendanceForm2 objects by store name for id 0 or by timestamp for id 1; any other id
 * throws NullPointerException.
 */
package unnamed;

import app.cache.model.AttendanceForm2;

import java.util.Comparator;

/**
 * Compares forms by one of two keys, chosen by {@code id}.
 */
public final class DetailComparator<T> implements Comparator {
    public final int id;

    public DetailComparator(int id) {
        this.id = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.id;
        if (i == 0) {
            // compareValues treats null as smaller than any value, so forms without a store name
            // sort first.
            return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceForm2) obj).getStoreName(), ((AttendanceForm2) obj2).getStoreName());
        }
        if (i != 1) {
            throw null;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceForm2) obj).getTimestamp(), ((AttendanceForm2) obj2).getTimestamp());
    }
}
