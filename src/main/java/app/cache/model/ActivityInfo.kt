package app.cache.model

/** An activity found by the activity search. */
data class ActivityInfo(
    var id: Long = 0,
    var code: String? = null,
    var name: String? = null,
    var order: Int = 0,
    var isRequired: Int = 0,
    var frequencyId: Long = 0
)
