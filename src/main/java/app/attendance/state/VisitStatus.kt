package app.attendance.state

/**
 * The state of a scheduled store visit.
 */
enum class VisitStatus {
    OPEN,
    SCHEDULED,
    NOTIFIED,
    ONGOING,
    CHECKIN,
    CHECKOUT,
    ATTENDED,
    DEVIATION,
    MISSED,
    CANCELLED
}
