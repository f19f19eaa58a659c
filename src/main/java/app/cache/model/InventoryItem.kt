package app.cache.model

/**
 * An unsent not-carried row of the dashboard's unsent data: the store it belongs to and the item
 * (brand) reported not carried there. The list groups the rows by store.
 */
data class InventoryItem(
    var storeId: Long = 0,
    var storeName: String? = null,
    var itemKey: Long = 0,
    var brandName: String? = null
)
