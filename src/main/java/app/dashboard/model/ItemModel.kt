package app.dashboard.model

/** A dashboard card's figure: its label, the count and the count after deductions. */
data class ItemModel(
    val label: String?,
    val value: Int,
    val deducted: Int? = null
) {
    /** What a performance card binding shows: the label as its title, the count as its figure. */
    val title: String? get() = label
    val subtitle: String get() = value.toString()

    /** The count after deductions, shown under the figure; empty when none is given. */
    @JvmField val details: String = deducted?.toString() ?: ""
}
