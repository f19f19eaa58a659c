/*
 * Reads the current time from the use case's time provider and passes it with activityId to the
 * attendance cache's finalizeActivities on the default dispatcher, then runs onDone on the main
 * thread.
 */
package app.activity.usecase

import app.attendance.usecase.ActivityUseCase
import app.cache.attendance.AttendanceActivityCacheImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FinalizeActivitiesCoroutine(
    private val useCase: ActivityUseCase,
    private val activityId: Long,
    private val onDone: () -> Unit
) {
    suspend fun run() = withContext(Dispatchers.Default) {
        val repository = useCase.activityRepository
        val timeProvider = useCase.timeProvider
        val timestamp = timeProvider.now()

        (repository.activityCache as AttendanceActivityCacheImpl).finalizeActivities(activityId, timestamp)

        withContext(Dispatchers.Main) {
            onDone.invoke()
        }
    }
}
