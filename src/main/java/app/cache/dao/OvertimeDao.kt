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

    fun insertOvertimes(items: List<Overtime>)
}
