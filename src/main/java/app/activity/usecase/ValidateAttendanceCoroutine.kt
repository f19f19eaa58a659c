/*
 * Validates the activities for an id and a date on Dispatchers.IO, then reports the resulting
 * Result to the callback on Dispatchers.Main.
 */
package app.activity.usecase

import app.attendance.usecase.ValidateAttendanceActivitiesUseCase
import app.model.Result
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateAttendanceCoroutine(
    private val repository: ValidateAttendanceActivitiesUseCase,
    private val userId: Long,
    private val date: Date,
    private val callback: (validation: Result<Unit>) -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            var validation: Result<Unit>
            // userId goes in as storeId and date as timeIn. If this call throws, the callback is
            // skipped and the exception reaches the caller.
            validation = repository.validateActivities(
                storeId = userId,
                timeIn = date
            )
            withContext(Dispatchers.Main) {
                callback(validation)
            }
        }
    }
}
