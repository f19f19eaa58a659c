/*
 * Compares two AttendanceItem objects for sorting, with the field picked by id: 0 uses label and 1
 * uses description. In both cases the pair goes to u1.a.a.a.B, and its result is returned as the
 * comparison.
 */
package unnamed;

import app.attendance.model.AttendanceItem;

import java.util.Comparator;

public final class ByGroupComparator<T> implements Comparator {
    public final int id;

    @Override // java.util.Comparator
    public final int compare(Object attendanceItem, Object attendanceItem2) {
        String str;
        String str2;
        // An id other than 0 or 1 throws a NullPointerException on the first compare call.
        switch (this.id) {
            case 0:
                str = ((AttendanceItem) attendanceItem).label;
                str2 = ((AttendanceItem) attendanceItem2).label;
                break;
            case 1:
                int result;
                result = u1.a.a.a.B(((AttendanceItem) attendanceItem).description, ((AttendanceItem) attendanceItem2).description);
                return result;
            default:
                throw null;
        }
        return u1.a.a.a.B(str, str2);
    }

    public ByGroupComparator(int i) {
        this.id = i;
    }
}
