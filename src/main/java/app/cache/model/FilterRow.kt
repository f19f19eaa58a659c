package app.cache.model

/** A schedule request row of a filtered list. */
data class FilterRow(
    var id: Long = 0,
    var isChangeSchedule: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var createdDate: String? = null,
    var status: Int = 0
)
