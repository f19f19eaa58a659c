/*
 * Orders attendance activities alphabetically by their activity name.
 */
package app.attendance.usecase

import app.model.AttendanceActivity

class ActivityComparator : Comparator<AttendanceActivity> {
    override fun compare(o1: AttendanceActivity, o2: AttendanceActivity): Int {
        return compareValues(o1.activityName, o2.activityName)
    }
}
