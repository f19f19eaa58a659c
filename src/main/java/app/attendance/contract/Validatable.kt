package app.attendance.contract

/**
 * Contract that exposes a single read-only validity flag.
 */
interface Validatable {

    val isValid: Boolean

    /** The time in / time out screen's name for a network monitor's flag. */
    fun isConnected(): Boolean = isValid
}
