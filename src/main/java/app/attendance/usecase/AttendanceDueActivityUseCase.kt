package app.attendance.usecase

import app.model.DueActivityForm
import app.util.formatDateDefault
import java.util.Date

/**
 * The attendance's required activities that are still unanswered when their period ends by the
 * given date, as due items (type 1) for the due activities and forms list.
 */
class AttendanceDueActivityUseCase(private val validator: ValidateAttendanceActivitiesUseCase) {
    suspend fun fetchDueActivities(attendanceId: Long, date: Date): List<DueActivityForm> {
        val attendance = validator.attendanceRepository.getAttendance(attendanceId) ?: return emptyList()
        val frequencies = validator.frequencyRepository.listFrequencies()
        val required = frequencies.flatMap { validator.activityRepository.listActivities(attendanceId, it.id) }
            .filter { it.activityRequired }
        return validator.getMissingRequiredActivity(required, attendance, date).map { activity ->
            DueActivityForm(
                activity.activityId, attendanceId, 1, activity.activityName,
                frequencies.firstOrNull { it.id == activity.frequencyId }?.code ?: "",
                date.formatDateDefault("MMM dd, yyyy")
            )
        }
    }
}
