package app.dashboard.model

/** A dashboard card's figure: its label, the count and the count after deductions. */
data class ItemModel(
    val label: String?,
    val value: Int,
    val deducted: Int = 0
)
