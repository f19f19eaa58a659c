/*
 * Fetches one user's answered activities on Dispatchers.Default and hands the list to the callback
 * on Dispatchers.Main. Each call to invoke repeats the whole lookup and suspends until the
 * callback has returned.
 */
package app.activity.usecase

import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.AnsweredActivitiesUseCase
import app.model.AttendanceActivity as AnsweredActivityChildAttendance
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnsweredActivitiesCoroutine(
    private val repository: AnsweredActivitiesUseCase,
    private val userId: Long,
    private val clock: WorkScheduleProvider,
    private val callback: (activitiesAnswered: List<AnsweredActivityChildAttendance>) -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            var activities: List<AnsweredActivityChildAttendance>
            // The start date is read from the clock inside invoke, so it reflects when the lookup
            // runs rather than when the object was built.
            val from: Date = clock.getTimeInLimit()
            activities = repository.execute(userId, from)
            withContext(Dispatchers.Main) {
                callback(activities)
            }
        }
    }


}
