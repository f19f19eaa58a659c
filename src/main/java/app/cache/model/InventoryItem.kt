package app.cache.model

/**
 * An unsent not-carried row of the dashboard's unsent data, as DashboardDataSourceImpl builds it
 * from a transaction_not_carried row: the store it belongs to (modifiedBy, fragmentName) and the
 * item reported not carried there (salesmanName, itemName). The list groups the rows by store.
 */
data class InventoryItem(
    var id: Long? = null,
    var itemId: Long? = null,
    var salesmanName: Long = 0,
    var name: Long = 0,
    var modifiedBy: Long = 0,
    var fragmentName: String? = null,
    var itemName: String? = null,
    var deviceModifiedBy: String? = null,
    var deviceModifiedDatetime: String? = null,
    var deviceCreatedDatetime: String? = null
) {
    /** The names the unsent list's grouper, adapter and store lambda read. */
    val storeId: Long get() = modifiedBy
    val storeName: String? get() = fragmentName
    val itemKey: Long get() = salesmanName
    val brandName: String? get() = itemName
}
