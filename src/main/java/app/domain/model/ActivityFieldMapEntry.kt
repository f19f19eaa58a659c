package app.domain.model

/** A field mapping of an activity, with the activity's and the field's names. */
data class ActivityFieldMapEntry(
    var activityId: Long = 0,
    var activityName: String = "",
    var activityFieldMappingId: Long = 0,
    var activityFieldName: String? = null
) {
    /** The activity repository's names: the mapping's id, and its field name ("" when it has none). */
    val fieldId: Long
        get() = activityFieldMappingId

    val fieldName: String
        get() = activityFieldName.orEmpty()
}
