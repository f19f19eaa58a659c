package app.cache.attendance

import app.cache.dao.AttendanceDao
import app.cache.mapper.DomainMapper
import com.peldato.data.cache.PplusDb

/**
 * Holds the attendance DAO taken from db when this object is built.
 */
class ActivityDaoHolder(
    db: PplusDb,
    private val adapter: DomainMapper
) {
    val activityQueries = db.attendanceDao()

    /** The same DAO, under the names the attendance use cases read. */
    val attendanceDao: AttendanceDao
        get() = activityQueries

    val dao: AttendanceDao
        get() = activityQueries
}
