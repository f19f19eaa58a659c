package app.attendance.notify

/** Compares dates given as "yyyy-MM-dd..." strings by their day. */
class DateValidator {
    fun isSameDate(first: String?, second: String?): Boolean =
        first != null && second != null && first.take(10) == second.take(10)
}
