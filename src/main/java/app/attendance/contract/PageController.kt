package app.attendance.contract

import app.model.Timestamp

/**
 * Offers reset and read-only first and last Timestamp bounds.
 */
interface PageController {

    fun reset()

    val first: Timestamp

    val last: Timestamp?

    /** The current time: the trusted (server) time when there is one, else the device's. */
    fun now(): Timestamp = last ?: first
    fun currentDate(): Timestamp = now()
    fun currentTime(): Timestamp = now()
    fun getSession(): Timestamp = now()
    fun getDateHelper(): Timestamp = now()
    fun clock(): Timestamp = now()
    /** The trusted (server) time, or null when there is none. */
    fun serverTime(): Timestamp? = last

    /** The names the schedule rules read the clock by: the controller itself and its current date. */
    fun getViewController(): PageController = this
    fun getCurrentTime(): java.util.Date? = now().date
}
