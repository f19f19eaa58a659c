package app.attendance.state

/**
 * The frequency an activity or form is due at; code matches the code of a frequency row.
 */
enum class FrequencyType(val code: String) {
    ONETIME("ONETIME"),
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY"),
    QUARTERLY("QUARTERLY"),
    YEARLY("YEARLY")
}
