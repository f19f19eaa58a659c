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
    val isNew: Int?,
    val itemName: String? = null
) {
    // The freshness list's names (FreshnessRepositoryImpl): the lot a row belongs to among the item's
    // lots (its label, else its expiry date, else its lot number) and the new-row flag.
    val rank: String?
        get() = expiryLabel?.takeIf { it.isNotEmpty() } ?: expiryDate ?: lotNo
    val stockCount: Int?
        get() = isNew
}
