/*
 * Holds one store's compliance row: the store id and name, an optional transaction id and date,
 * and an integer status.
 */
package app.inventory.model

data class DashboardInventoryComplianceModel(
    val storeId: Long,
    val storeName: String,
    val transactionId: Long?,
    val transactionDate:String?,
    val status: Int
)
