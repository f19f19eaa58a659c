package app.core.cache.local.db.model

/** An itinerary visit's status as the status filter stores it: its int [value] (1 open ... 5 cancelled). */
enum class FormStatus(val value: Int) {
    OPEN(1),
    ATTENDED(2),
    DEVIATION(3),
    MISSED(4),
    CANCELLED(5),
}
