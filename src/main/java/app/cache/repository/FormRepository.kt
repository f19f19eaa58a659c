package app.cache.repository

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.port.FormCache
import app.model.AttendanceForm
import app.model.Form
import java.util.Date

/**
 * Every method casts the cache to AttendanceFormCacheImpl. Any other FormCache throws
 * ClassCastException on the first call.
 */
class FormRepository(
    private val formCache: FormCache,
)
{

    /**
     * Returns null when no form has this id. Otherwise every column is copied into Form by name.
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
                    employeeId = employeeId,
                    name = name,
                    activityName = activityName,
                    mobileForm = mobileForm,
                    webForm = webForm,
                    category = category,
                    status = status,
                    html = html,
                    authorId = authorId,
                    version = version

                )
            }
        }
    }

    /**
     * formId may be null and is passed to loadPendingForms unchanged.
     */
    suspend fun listFormFields(employeeId: Long, formId: Long?): List<AttendanceForm> =
        (formCache as AttendanceFormCacheImpl).loadPendingForms(employeeId, formId)


    /**
     * Both dates use the cache's formatDate, the same conversion the other form queries use.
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
