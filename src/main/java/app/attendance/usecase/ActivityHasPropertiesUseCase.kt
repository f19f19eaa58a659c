/*
 * Reports whether the activity repository finds an activity for the id, so a null lookup gives
 * false.
 */
package app.attendance.usecase

import app.cache.repository.ActivityRepository

class ActivityHasPropertiesUseCase(
    private val activityRepository: ActivityRepository
) {
    suspend fun execute(activityId: Long): Boolean {
        return activityRepository.getActivity(activityId) != null
    }
}
