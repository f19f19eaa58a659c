package app.user

/**
 * The user's type (app_user's user_type_id). ScheduleNotifier picks the due-date rule by the
 * position of the type here: a roving user is due on the latest scheduled visit of the cycle,
 * a stationary one on that visit or else on the latest working day of the cycle.
 */
enum class Role(val id: Long) {
    Roving(1),
    Stationary(2)
}
