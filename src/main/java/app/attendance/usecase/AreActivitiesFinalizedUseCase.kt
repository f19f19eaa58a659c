/*
 * Tells whether any of the user's pending activities is finalized; an empty list gives false, and
 * the cast throws if the cache is another type.
 */
package app.attendance.usecase

import app.cache.attendance.AttendanceActivityCacheImpl
import app.cache.repository.ActivityRepository

class AreActivitiesFinalizedUseCase(private val activityRepository: ActivityRepository) {
    suspend fun execute(userId: Long) =
        (activityRepository.cache as AttendanceActivityCacheImpl).loadPendingActivities(userId, null)
            .any { it.isFinalized }
}
