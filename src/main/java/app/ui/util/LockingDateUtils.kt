package app.ui.util

import app.inventory.InventoryUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object LockingDateUtils {

    @JvmStatic
    fun isDateNotInFuture(isDate: Boolean, lockingDate: Int, lockingTime: String?, fromDate: String): Boolean {
        var isInFuture = false
        if (isDate) {
            val date = buildLockingDate(lockingDate, lockingTime, fromDate)
            val currentDate = InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss")

            // The locking date is read in the device time zone and the current time as UTC, so the
            // two are compared as instants.
            val dateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            dateFormat2.timeZone = TimeZone.getTimeZone("UTC")
            try {
                if (dateFormat1.parse(date).after(dateFormat2.parse(currentDate))) {
                    isInFuture = true
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                return false
            }
            return !isInFuture
        }
        return false
    }

    /**
     * convert a 'lockingDate' and 'lockingTime' and 'fromDate' to a date string
     *
     * @param lockingDate number of days added to fromDate
     * @param lockingTime time appended to the date when it is not empty
     * @param fromDate date as string in yyyy-MM-dd format
     * @return the locking date as a string; fromDate is used unchanged when it can't be parsed
     */
    @JvmStatic
    fun buildLockingDate(lockingDate: Int, lockingTime: String?, fromDate: String): String {
        var date = fromDate
        // A null lockingTime and an empty one both count as no time.
        val hasLockingTime = lockingTime?.length ?: 0 > 0
        val builder = StringBuilder()
        // With a time, only the date is formatted and the time is appended. Without one, the time
        // part is 00:00:00, because fromDate carries no time. Example: lockingDate 3 with a
        // fromDate on the 30th of a 31-day month gives the 2nd of the next month.
        val pattern = if (hasLockingTime) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss"
        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateFormat2 = SimpleDateFormat(pattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        run {
            try {
                calendar.time = dateFormat1.parse(fromDate)
            } catch (e: ParseException) {
                // On failure, the time (if any) is still appended to the unchanged fromDate.
                return@run
            }
            calendar.add(Calendar.DATE, lockingDate)
            date = dateFormat2.format(calendar.time)
        }
        builder.append(date)
        if (hasLockingTime) {
            builder.append(" ")
            builder.append(lockingTime)
        }
        return builder.toString()
    }

    /** The near-expiry screens' names for isDateNotInFuture: the lock is due once the locking date has come. */
    @JvmStatic
    fun isLocked(isDate: Boolean, lockingDate: Int, lockingTime: String?, fromDate: String): Boolean =
        isDateNotInFuture(isDate, lockingDate, lockingTime, fromDate)

    @JvmStatic
    fun isLockDue(isDate: Boolean, lockingDate: Int, lockingTime: String?, fromDate: String): Boolean =
        isDateNotInFuture(isDate, lockingDate, lockingTime, fromDate)
}
