/*
 * Orders attendance items by primaryKey for kind 0 or by secondaryKey for kind 1. Both use
 * Kotlin's compareValues, which puts null keys first, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import java.util.Comparator;

import app.core.ui.dashboard.model.AttendanceItem;

public final class RecordComparator<T> implements Comparator<T> {
    public final int kind;

    public RecordComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(T t, T t2) {
        int i = this.kind;
        if (i == 0) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceItem) t).primaryKey, ((AttendanceItem) t2).primaryKey);
        }
        if (i == 1) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((AttendanceItem) t).secondaryKey, ((AttendanceItem) t2).secondaryKey);
        }
        throw null;
    }
}
