package app.domain.model

/** A field of an activity item with the answer given to it. */
data class ActivityFieldValue(
    var name: String? = null,
    var fieldMappingId: Long = 0,
    var fieldId: Long = 0,
    var fieldCode: String? = null,
    var s3Path: String? = null,
    var answer: String? = null
) {
    // The names the activity list reads a field's answer by: its kind (field code), its value
    // and, for a signature, the stored file name.
    val type: String? get() = fieldCode
    val value: String? get() = answer
    val signature: String? get() = s3Path
}
