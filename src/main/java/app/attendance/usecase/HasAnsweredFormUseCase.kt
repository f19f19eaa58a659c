/*
 * Counts the user as having answered if any pending form has a non-null transaction id; no pending
 * forms gives false.
 */
package app.attendance.usecase

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

class HasAnsweredFormUseCase(private val formRepository: FormRepository) {
    suspend fun execute(userId: Long) =
        (formRepository.cache as AttendanceFormCacheImpl)
            .loadPendingForms(userId, null)
            .any { it.transactionId != null }
}
