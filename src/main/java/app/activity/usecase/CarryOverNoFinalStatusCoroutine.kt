/*
 * Runs the second answered-activities use case for the stored id on Dispatchers.Default, then
 * returns the list through the callback on Dispatchers.Main.
 */
package app.activity.usecase

import app.attendance.usecase.AnsweredActivitiesUseCase2
import app.model.AttendanceActivity as AnsweredActivityChildAttendance2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarryOverNoFinalStatusCoroutine(
    private val repository: AnsweredActivitiesUseCase2,
    private val userId: Long,
    private val callback: (activitiesAnswered: List<AnsweredActivityChildAttendance2>) -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            var activities: List<AnsweredActivityChildAttendance2>
            // The value held in userId is passed as attendanceId, and no other argument, such as a
            // date, narrows the query.
            activities = repository.execute(attendanceId = userId)
            withContext(Dispatchers.Main) {
                callback(activities)
            }
        }
    }


}
