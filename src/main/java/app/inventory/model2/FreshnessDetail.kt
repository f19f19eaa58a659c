package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
open class FreshnessDetail(
    var id: Long,
    var headerId: Long,
    var itemId: Long,
    var lotNo: String?,
    var expiryDate: String?,
    var expiryLabel: String?,
    var uomId: Long,
    var quantity: Double?,
    var isNew: Int?,
    var status: Long,
    var modifiedDate: String?,
    var createdDate: String?,
    var modifiedBy: String?,
    var version: Long
) {
    // The generated DAO reads isNew through getIsNew().
    fun getIsNew(): Int? = isNew
}
