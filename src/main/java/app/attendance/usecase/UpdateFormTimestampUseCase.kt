/*
 * Finalizes an itinerary's forms, passing the page controller's first value to the cache as the
 * current time. The form cache must be an AttendanceFormCacheImpl, or the cast throws.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

class UpdateFormTimestampUseCase(private val formRepository: FormRepository,
                                 private val timeProvider: PageController) {
    suspend fun updateTimestamp(itineraryId: Long) {
        val formCache = formRepository.formCache as AttendanceFormCacheImpl
        val now = timeProvider.first
        formCache.finalizeForms(itineraryId, now)
    }
}
