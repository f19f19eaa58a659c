package app.domain.model

/** A field mapping of an activity, with the activity's and the field's names. */
data class ActivityFieldMapEntry(
    var activityId: Long = 0,
    var activityName: String? = null,
    var activityFieldMappingId: Long = 0,
    var activityFieldName: String? = null
)
