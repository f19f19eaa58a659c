package app.attendance.usecase

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

class IsFinalizeFormsAllowedUseCase(
    private val formRepository: FormRepository,
    private val areFormsFinalizedUseCase: AreFormsFinalizedUseCase
) {
    /**
     * Returns true only when the forms are not all finalized and some pending form has a
     * transactionId and isRequired. An empty pending list returns false.
     */
    suspend fun execute(itineraryId: Long): Boolean {
        // Throws ClassCastException unless formCache is an AttendanceFormCacheImpl.
        val forms = (formRepository.formCache as AttendanceFormCacheImpl).loadPendingForms(itineraryId, null)
        // Do not allow finalize if all forms are already finalized
        if (areFormsFinalizedUseCase.execute(itineraryId)) return false
        // Do not allow finalize if no forms are available in the itinerary.
        if (forms.all { it.transactionId == null }) return false
        // Do not allow finalize if forms answered < 1
        if (forms.all { it.transactionId == null || (it.transactionId != null && !it.isRequired) })
            return false
        return true
    }
}
