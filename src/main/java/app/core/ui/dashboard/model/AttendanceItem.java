package app.core.ui.dashboard.model;

/**
 * A dashboard row ordered by a primary and a secondary key (RecordComparator's kinds 0 and 1).
 */
public class AttendanceItem {
    public String primaryKey;
    public String secondaryKey;
}
