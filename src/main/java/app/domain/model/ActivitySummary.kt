package app.domain.model

/** An activity with its item for the visit (state) and its field mappings (maps). */
data class ActivitySummary(
    var id: Long = 0,
    var code: String? = null,
    var name: String? = null,
    var isRequired: Int = 0,
    var frequencyId: Long = 0
) {
    var state: ActivityState? = null
    var maps: List<ActivityMappingView> = emptyList()
}
