/*
 * Holds a fixed two-item list: VisitStatus ATTENDED, then DEVIATION.
 */
package app.attendance.state

object StatusConstants {
    val statuses = listOf(
        VisitStatus.ATTENDED,
        VisitStatus.DEVIATION,
    )
}
