package app.domain.model

/** A field mapping of an activity with its field's code and the item's answer to it. */
data class ActivityMappingView(
    var id: Long = 0,
    var activityId: Long = 0,
    var fieldId: Long = 0,
    var fieldName: String? = null,
    var choices: String? = null,
    var isRequired: Int = 0,
    var hasAttachmentRemarks: Int? = null,
    var minPictureCount: Int? = null,
    var maxPictureCount: Int? = null,
    var minFileCount: Int? = null,
    var maxFileCount: Int? = null,
    var maxFileSize: Int? = null,
    var fileTotalSize: Long? = null,
    var fileType: String? = null,
    var dateFormat: Int? = null,
    var finalStatus: String? = null,
    var sequence: Int = 0,
    var status: Int = 0,
    var version: Int = 0,
    var createdDate: String? = null,
    var modifiedDate: String? = null,
    var modifiedBy: String? = null,
    var fieldCode: String? = null,
    var s3Path: String? = null,
    var answer: String? = null
)
