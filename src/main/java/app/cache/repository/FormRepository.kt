/*
 * Reads form definitions and submission checks from the form cache, casting the injected FormCache
 * to AttendanceFormCacheImpl to reach its formQueries and formatDate. cache and
 * attendanceFormCache both return the same formCache, and hasSubmission forwards to
 * hasSubmissionBetween, so the extra names add no behavior.
 */
package app.cache.repository

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.port.FormCache
import app.model.AttendanceForm
import app.model.Form
import java.util.Date

class FormRepository(
    val formCache: FormCache,
)
{
    /** The cache, under the names the attendance use cases use. */
    val cache: FormCache
        get() = formCache

    val attendanceFormCache: FormCache
        get() = formCache

    /** hasSubmissionBetween under the due-forms use case's name. */
    suspend fun hasSubmission(employeeId: Long, formId: Long, startDate: Date, endDate: Date): Boolean =
        hasSubmissionBetween(employeeId, formId, startDate, endDate)

    /**
     * A missing row gives null; otherwise the row's fields are copied by name into Form.
     */
    suspend fun getForm(formId: Long): Form? = when (
        val result = (formCache as AttendanceFormCacheImpl)
            .formQueries.selectById(formId)
    ) {
        null -> null

        else -> result.let {
            with (it) {
                Form(
                    id = id,
                    code = code,
                    name = name,
                    withApproval = withApproval,
                    isRequired = isRequired,
                    startDate = startDate,
                    endDate = endDate,
                    frequencyId = frequencyId,
                    sequence = sequence,
                    status = status,
                    modifiedDate = modifiedDate

                )
            }
        }
    }

    /**
     * Forwards to loadPendingForms, with employeeId as the first argument and formId, which may be
     * null, as the filter.
     */
    suspend fun listFormFields(employeeId: Long, formId: Long?): List<AttendanceForm> =
        (formCache as AttendanceFormCacheImpl).loadPendingForms(employeeId, formId)


    /**
     * Both range ends are formatted with the cache's formatDate before the query, and its Boolean
     * is returned as is; hasFormEntriesBetween follows the same steps with its own query.
     */
    suspend fun hasSubmissionBetween(employeeId: Long, formId:  Long, startDate: Date, endDate: Date): Boolean =
        (formCache as AttendanceFormCacheImpl).let {
            it.formQueries.hasSubmissionBetween(
                employeeId, formId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }

    suspend fun  hasFormEntriesBetween(employeeId: Long, formId:  Long, startDate: Date, endDate: Date): Boolean =
        (formCache as AttendanceFormCacheImpl).let {
            it.formQueries.hasFormEntriesBetween(
                employeeId, formId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }

}
