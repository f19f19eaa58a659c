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

    // The names the activity details screen reads the activity by: its item for the visit
    // (transaction), its field mappings, and is_required under the ActivityInfo slot it fills.
    var transaction: ActivityState?
        get() = state
        set(value) { state = value }
    val activityId: Long get() = id
    val mappings: List<ActivityMappingView> get() = maps
    val description: Int get() = isRequired
}
