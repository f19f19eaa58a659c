package app.cache.model

/** A work-hour reminder alarm: when it fires (epoch millis, -1 for none) and its type (1-4). */
data class ScheduledReminder(
    val triggerAt: Long,
    val type: Int
)
