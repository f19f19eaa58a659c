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
) {
    // The names the activity details screen reads and keeps a field by.
    var label: String?
        get() = fieldName
        set(value) { fieldName = value }
    var value: String?
        get() = answer
        set(value) { answer = value }
    var signature: String?
        get() = s3Path
        set(value) { s3Path = value }
    val required: Int get() = isRequired
    val type: String? get() = fieldCode
    val withRemarks: Int? get() = hasAttachmentRemarks
    val minPhotos: Int? get() = minPictureCount
    val maxPhotos: Int? get() = maxPictureCount
    val minFiles: Int? get() = minFileCount
    val maxFiles: Int? get() = maxFileCount
    val maxTotalFileSize: Long? get() = fileTotalSize

    /** Bytes of the files picked so far for this field (screen state, not a column). */
    var totalFileSize: Long = 0

    /** Photos or files the field holds now (screen state, not a column). */
    var attachmentCount: Int = 0

    /** The field's photos or files as last listed (screen state, not a column). */
    var details: List<com.peldato.data.cache.room.model.ActivityItemDetail>? = null

    val count: Int get() = attachmentCount

    var signatureFileName: String?
        get() = s3Path
        set(value) { s3Path = value }
    val title: String? get() = fieldName
}
