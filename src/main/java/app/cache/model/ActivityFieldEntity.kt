package app.cache.model

/** An activity of a store visit with its transaction state; priority is the activity's order. */
data class ActivityFieldEntity(
    var activityId: Long = 0,
    var name: String? = null,
    var code: String? = null,
    var required: Int = 0,
    var priority: Int = 0,
    var finalStatus: Int? = null,
    var transactionId: Long? = null,
    var isFinalized: Int = 0,
    var txnStatus: Int = 0,
    var frequencyId: Long = 0,
    var rowId: Long = 0
) {
    /** The attendance cache's names: the activity's id, and the finalized flag it reads and clears. */
    val id: Long
        get() = activityId

    var pendingFlag: Int
        get() = isFinalized
        set(value) {
            isFinalized = value
        }
}
