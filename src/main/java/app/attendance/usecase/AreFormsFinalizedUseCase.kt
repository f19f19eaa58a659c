/*
 * Tells whether any pending form of the user is finalized; an empty list gives false, and the cast
 * throws if the cache is another type.
 */
package app.attendance.usecase

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

class AreFormsFinalizedUseCase(private val formRepository: FormRepository) {
    suspend fun execute(userId: Long) =
        (formRepository.cache as AttendanceFormCacheImpl)
            .loadPendingForms(userId, null)
            .any { it.isFinalized }
}
