package app.cache.dao

import app.attendance.model.AttendanceIn
import com.peldato.data.cache.room.model.Overtime

interface OvertimeDao {

    /**
     * The code and default lookups return AttendanceIn, while the name lookup returns the Overtime
     * row.
     */
    fun findOvertimeByCode(code: String): AttendanceIn?

    fun getDefaultOvertime(): AttendanceIn?

    fun getOvertimeByName(title: String): Overtime?

    /** The attendance details page's name: the overtime of the day (yyyy-MM-dd) of a time-in. */
    fun getByDate(date: String): Overtime? = getOvertimeByName(date)

    fun insertOvertimes(items: List<Overtime>)
}
