/*
 * Counts the user as having answered if any pending activity has a non-null transaction id; an
 * empty list gives false.
 */
package app.attendance.usecase

import app.cache.attendance.AttendanceActivityCacheImpl
import app.cache.repository.ActivityRepository

class HasAnsweredActivityUseCase(private val activityRepository: ActivityRepository) {
    suspend fun execute(userId: Long) =
        (activityRepository.cache as AttendanceActivityCacheImpl)
            .loadPendingActivities(userId, null)
            .any { it.transactionId != null }
}
