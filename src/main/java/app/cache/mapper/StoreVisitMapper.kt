package app.cache.mapper

import app.cache.model.AttendanceSummary
import app.model.StoreVisit
import app.attendance.state.VisitStatus

class StoreVisitMapper {
    /** The report repository calls the mapping as an extension of the row. */
    @JvmName("mapStoreVisitRow")
    fun AttendanceSummary.mapStoreVisit(): StoreVisit = mapStoreVisit(this)

    fun mapStoreVisit(storeVisit: AttendanceSummary): StoreVisit {
        // Branches are checked in order and the first match wins. A cancelled but visited store is
        // a DEVIATION, not CANCELLED or ATTENDED.
        val status = when {
            storeVisit.isCancelled && !storeVisit.isVisited -> VisitStatus.CANCELLED

            (storeVisit.isCancelled && storeVisit.isVisited) ||
                    (!storeVisit.isScheduled && storeVisit.isVisited) -> VisitStatus.DEVIATION

            storeVisit.isScheduled && !storeVisit.isVisited && !storeVisit.isMissed -> VisitStatus.OPEN

            storeVisit.isScheduled && storeVisit.isVisited -> VisitStatus.ATTENDED

            // Every visited combination is handled above, so this applies only to unvisited,
            // uncancelled rows that are unscheduled or already missed.
            storeVisit.isMissed -> VisitStatus.MISSED

            else -> null
        }
        // Missing store names, timestamps and agendas become empty strings.
        // status is null when a row is none of cancelled, visited, scheduled or missed.
        return StoreVisit(
            id = storeVisit.id,
            storeId = storeVisit.storeId,
            storeName = storeVisit.storeName.orEmpty(),
            timestamp = storeVisit.timestamp.orEmpty(),
            agenda = storeVisit.agenda.orEmpty(),
            cancelRemarks = storeVisit.cancelRemarks,
            state = status,
            attendanceId = storeVisit.attendanceId,
            attendanceDate = storeVisit.attendanceDate
        )
    }
}
