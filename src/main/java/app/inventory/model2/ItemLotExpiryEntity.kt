package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemLotExpiryEntity(
    var id: Long,
    var distributorId: Long,
    var storeId: Long,
    var itemId: Long,
    var lotNo: String?,
    var expiryDate: String?,
    var expiryLabel: String?,
    var effectivityDate: String?,
    var expiryEffectivityEndDate: String?,
    var status: Int,
    var modifiedDate: String?,
    var createdDate: String?,
    var modifiedBy: String?,
    var version: Long
)
