/*
 * Converts cached attendance rows into domain objects: activity field rows become
 * AttendanceActivity and form list rows become AttendanceForm. The mapper holds no state; each
 * call builds a new object from one row.
 */
package app.cache.mapper

import app.cache.model.ActivityFieldEntity
import app.cache.model.FormAttendanceListItem
import app.model.AttendanceActivity
import app.model.AttendanceForm

class DomainMapper {
    /**
     * Integer flags become true only when exactly 1; 0 and any other value map to false. A missing
     * name or code maps to an empty string.
     */
    fun mapActivityItem(item: ActivityFieldEntity): AttendanceActivity {
        // Priority becomes activityOrder, while final and transaction statuses and frequencyId are
        // copied unchanged.
        return AttendanceActivity(
            activityId = item.activityId,
            transactionId = item.transactionId,
            activityName = item.name.orEmpty(),
            activityRequired = item.required == 1,
            activityCode = item.code.orEmpty(),
            activityOrder = item.priority,
            finalStatus = item.finalStatus,
            isFinalized = item.isFinalized == 1,
            transactionStatus = item.txnStatus,
            frequencyId = item.frequencyId
        )
    }

    /** mapForm under the due-forms use case's name. */
    fun toDomain(item: FormAttendanceListItem): AttendanceForm = mapForm(item)

    fun mapForm(item: FormAttendanceListItem): AttendanceForm {
        // Only formRequired, isRequiredAnswered and isFinalized become booleans, each true just
        // when the stored Int is 1. isLocationRequired and locationSaveTag pass through as Ints,
        // so a row holding 2 for isLocationRequired keeps 2. A null transactionId or
        // transactionCode stays null.
        return AttendanceForm(
            formId = item.formId,
            formName = item.formName,
            formCode = item.formCode,
            formRequired = item.formRequired == 1,
            transactionId = item.transactionId,
            transactionCode = item.transactionCode,
            isRequiredAnswered = item.isRequiredAnswered == 1,
            isFinalized = item.isFinalized == 1,
            transactionStatus = item.transactionStatus,
            frequencyId = item.frequencyId,
            formSequence = item.formSequence,
            isLocationRequired = item.isLocationRequired,
            locationSaveTag = item.locationSaveTag
        )
    }
}
