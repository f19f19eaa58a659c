package unnamed;

import java.util.Comparator;

import app.cache.model.AttendanceRecord2;

/**
 * Kind 0 orders by field j cast to String, and kind 1 orders AttendanceRecord2 by label. Any other
 * kind throws NullPointerException.
 */
public final class LabelComparator<T> implements Comparator<T> {
    public final int kind;

    public LabelComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(T t, T t2) {
        int i = this.kind;
        if (i == 0) {
            return u1.a.a.a.B((String) ((h1.j) t).j, (String) ((h1.j) t2).j);
        }
        if (i == 1) {
            return u1.a.a.a.B(((AttendanceRecord2) t).getLabel(), ((AttendanceRecord2) t2).getLabel());
        }
        throw null;
    }
}
