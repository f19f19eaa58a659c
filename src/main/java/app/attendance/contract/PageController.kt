package app.attendance.contract

import app.model.Timestamp

/**
 * Offers reset and read-only first and last Timestamp bounds.
 */
interface PageController {

    fun reset()

    val first: Timestamp

    val last: Timestamp
}
