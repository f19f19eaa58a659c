package app.inventory.dashboard

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * The items mapped to a store for share of shelf, from the map that ITEM_STORE_UPLOAD selects (as
 * the transaction's details are made): what SosTransactionCreator and the list's add button check
 * before a transaction is made.
 */
class SosStoreMappings(private val database: InventoryModuleDatabase) {
    fun storeProductDao() = this
    fun storeItemDao() = this

    private fun mappedItems(): String =
        if (database.configDao().getInt("ITEM_STORE_UPLOAD", 0) == 1)
            "SELECT item_id FROM item_store_sos_map WHERE store_id IN (?, 0) AND status = 1"
        else "SELECT item_id FROM item_owner_mapping WHERE owner_id IN (?, 0) AND for_sos > 0 AND status = 1"

    fun countByStoreId(storeId: Long): Int =
        database.query("SELECT COUNT(DISTINCT item_id) FROM (" + mappedItems() + ")", arrayOf<Any?>(storeId))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** The store's mapped items that have an active unit of measure (moduleType 3: share of shelf). */
    fun getIdsByStoreId(storeId: Long, moduleType: Int): List<Long> =
        database.query("SELECT DISTINCT m.item_id FROM (" + mappedItems() + ") m"
                + " JOIN item_uom_mapping u ON u.item_id = m.item_id AND u.status = 1", arrayOf<Any?>(storeId))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
}
