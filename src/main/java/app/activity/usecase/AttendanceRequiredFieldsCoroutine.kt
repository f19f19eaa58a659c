/*
 * Loads the required fields for one activity on Dispatchers.IO, then passes them to the callback
 * on Dispatchers.Main. Invoke suspends until the callback has returned.
 */
package app.activity.usecase

import app.attendance.usecase.ActivityHolder
import app.model.ActivityField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttendanceRequiredFieldsCoroutine(
    private val repository: ActivityHolder,
    private val userId: Long,
    private val activityId: Long?,
    private val callback: (activitiesFields: List<ActivityField>) -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            var activities: List<ActivityField>
            // A null activityId is passed on unchanged as activityLocalId. If this call throws,
            // the callback is skipped and the exception reaches the caller.
            activities = repository.activityRepository.getRequiredFields(
                userId = userId,
                activityLocalId = activityId
            )
            withContext(Dispatchers.Main) {
                callback(activities)
            }
        }
    }


}
