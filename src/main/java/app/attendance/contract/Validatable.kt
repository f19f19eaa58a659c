package app.attendance.contract

/**
 * Contract that exposes a single read-only validity flag.
 */
interface Validatable {

    val isValid: Boolean
}
