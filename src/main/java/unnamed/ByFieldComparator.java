/*
 * Orders AttendanceItem objects for sorting: id 0 compares their getName values and id 1 their
 * getCycleDescription values, both through Kotlin's compareValues, which puts a null before any
 * non-null value and otherwise uses compareTo.
 */
package unnamed;

import app.dashboard.model.AttendanceItem;

import java.util.Comparator;

public final class ByFieldComparator<T> implements Comparator {
    public final int id;

    @Override // java.util.Comparator
    public final int compare(Object attendanceItem, Object attendanceItem2) {
        String str;
        String str2;
        // Any id other than 0 or 1 reaches throw null, which raises a NullPointerException on the
        // first comparison.
        switch (this.id) {
            case 0:
                str = ((AttendanceItem) attendanceItem).getName();
                str2 = ((AttendanceItem) attendanceItem2).getName();
                break;
            case 1:
                int result;
                result = kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceItem) attendanceItem).getCycleDescription(), ((AttendanceItem) attendanceItem2).getCycleDescription());
                return result;
            default:
                throw null;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(str, str2);
    }

    public ByFieldComparator(int i) {
        this.id = i;
    }
}
