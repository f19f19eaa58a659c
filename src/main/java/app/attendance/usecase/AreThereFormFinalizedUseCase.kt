/*
 * Like the finalized-form check, but a finalized pending form counts only if it also has a
 * non-null transaction id.
 */
package app.attendance.usecase

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

class AreThereFormFinalizedUseCase(private val formRepository: FormRepository) {
    suspend fun execute(userId: Long) =
        (formRepository.cache as AttendanceFormCacheImpl)
            .loadPendingForms(userId, null)
            .any { it.transactionId != null && it.isFinalized }
}
