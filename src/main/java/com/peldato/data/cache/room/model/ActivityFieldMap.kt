package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_activity_field_mapping. */
data class ActivityFieldMap(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "activity_id")
    var activityId: Long = 0,
    @Json(name = "field_id")
    var fieldId: Long = 0,
    @Json(name = "field_name")
    var fieldName: String? = null,
    @Json(name = "choices")
    var choices: String? = null,
    @Json(name = "is_required")
    @get:JvmName("getIsRequired") @set:JvmName("setIsRequired")
    var isRequired: Int = 0,
    @Json(name = "has_attachment_remarks")
    var hasAttachmentRemarks: Int? = null,
    @Json(name = "min_picture_count")
    var minPictureCount: Int? = null,
    @Json(name = "max_picture_count")
    var maxPictureCount: Int? = null,
    @Json(name = "min_file_count")
    var minFileCount: Int? = null,
    @Json(name = "max_file_count")
    var maxFileCount: Int? = null,
    @Json(name = "max_file_size")
    var maxFileSize: Int? = null,
    @Json(name = "file_total_size")
    var fileTotalSize: Long? = null,
    @Json(name = "file_type")
    var fileType: String? = null,
    @Json(name = "date_format")
    var dateFormat: Int? = null,
    @Json(name = "final_status")
    var finalStatus: String? = null,
    @Json(name = "sequence")
    var sequence: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "version")
    var version: Int = 0,
    @Json(name = "created_date")
    var createdDate: String? = null,
    @Json(name = "modified_date")
    var modifiedDate: String? = null,
    @Json(name = "modified_by")
    var modifiedBy: String? = null
) {
    /** final_status as the activity repository names it: the answer that closes the activity. */
    val fieldValue: String?
        get() = finalStatus

    /** has_attachment_remarks as the activity list reads it: 0 none, 1 required, 2 optional. */
    val remarksMode: Int?
        get() = hasAttachmentRemarks
}
