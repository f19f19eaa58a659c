package app.cache.port

import app.model.AttendanceForm
import app.model.Timestamp

/**
 * Declares the members the use cases call; FormRepository needs an AttendanceFormCacheImpl here, and any other type
 * throws on the cast.
 */
interface FormCache {
    suspend fun finalizeForms(formId: Long, timestamp: Timestamp?)

    suspend fun loadPendingForms(formId: Long, filterId: Long?): List<AttendanceForm>
}
