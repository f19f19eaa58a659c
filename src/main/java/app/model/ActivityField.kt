/*
 * Read-only pairing of an activity with one field mapping's id and name.
 */
package app.model

data class ActivityField(
    val activityId: Long,
    val activityName: String,
    val activityFieldMappingId: Long,
    val activityFieldName: String
)
