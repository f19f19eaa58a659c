/*
 * Orders AttendanceItem values by getName for id 0 and by getTimeStamp for id 1, using Kotlin's
 * compareValues, which ranks a null below any non-null value. Any other id throws.
 */
package unnamed;

import app.dashboard.model.AttendanceItem;

import java.util.Comparator;

/**
 * Compares two items by name ({@code id} 0) or by order ({@code id} 1).
 */
public final class DescriptorNameComparator<T> implements Comparator<T> {
    public final int id;

    public DescriptorNameComparator(int id) {
        this.id = id;
    }

    @Override
    public final int compare(T t, T t2) {
        switch (this.id) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceItem) t).getName(), ((AttendanceItem) t2).getName());
            case 1:
                // id 1 sorts by timestamp in ascending natural order, not by name.
                return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceItem) t).getTimeStamp(), ((AttendanceItem) t2).getTimeStamp());
            default:
                throw null;
        }
    }
}
