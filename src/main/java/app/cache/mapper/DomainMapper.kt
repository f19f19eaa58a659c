package app.cache.mapper

import app.cache.model.ActivityFieldEntity
import app.cache.model.FormAttendanceListItem
import app.model.AttendanceActivity
import app.model.AttendanceForm

class DomainMapper {
    /**
     * Integer flags become true only when exactly 1; 0 and any other value map to false.
     */
    fun mapActivityItem(item: ActivityFieldEntity): AttendanceActivity {
        return AttendanceActivity(
            id = item.id,
            transactionId = item.transactionId,
            name = item.name,
            required = item.required == 1,
            description = item.description,
            mappingId = item.mappingId,
            photoMin = item.photoMin,
            locationRequired = item.locationRequired == 1,
            photoMax = item.photoMax,
            remarks = item.remarks
        )
    }

    /**
     * formRequired, isRequiredAnswered and isFinalized are read as 1-means-true, while
     * isLocationRequired and locationSaveTag pass through as raw Int values.
     */
    fun mapForm(item: FormAttendanceListItem): AttendanceForm {
        return AttendanceForm(
            id = item.formId,
            name = item.formName,
            code = item.formCode,
            required = item.formRequired == 1,
            transactionId = item.transactionId,
            transactionCode = item.transactionCode,
            isRequiredAnswered = item.isRequiredAnswered == 1,
            isFinalized = item.isFinalized == 1,
            status = item.transactionStatus,
            frequencyId = item.frequencyId,
            sequence = item.formSequence,
            locationRequired = item.isLocationRequired,
            locationSaveTag = item.locationSaveTag
        )
    }
}
