package app.inventory.osa.model

// A transaction_freshness_detail row with the page it falls on when the header's details are
// posted in blocks; selloutId holds the is_new column.
class FreshnessDetailRow(
    val id: Long,
    val headerId: Long,
    val itemId: Long,
    val lotNo: String?,
    val expiryDate: String?,
    val expiryDateLabel: String?,
    val uom: Long,
    val quantity: Double,
    val selloutId: Int,
    val status: Int,
    val modifiedDate: String?,
    val createdDate: String?,
    val modifiedBy: String?,
    val version: Long,
    val page: Int
) {
    // The freshness upload (PostFreshnessSync) names the page a row is posted on its transaction.
    val transactionId: Int
        get() = page
}
