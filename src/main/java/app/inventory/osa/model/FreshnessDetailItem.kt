package app.inventory.osa.model

// A freshness detail line as the lot list shows it: the detail with its unit's name.
class FreshnessDetailItem(
    val id: Long,
    val itemId: Long,
    val lotNo: String?,
    val expiryDate: String?,
    val expiryLabel: String?,
    val uomId: Long,
    val uomName: String?,
    val quantity: Double?,
    val isNew: Int?
)
