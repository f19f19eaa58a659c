package app.attendance.contract

/**
 * Marker interface with no members for attendance status types.
 */
interface AttendanceStatus
