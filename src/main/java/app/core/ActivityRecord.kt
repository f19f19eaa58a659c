package app.core

/** An activity's record for a visit: the same thing as AttendanceActivity. */
typealias ActivityRecord = app.model.AttendanceActivity
