package app.sync.inventory

import app.inventory.InventoryUtils
import com.peldato.pplus2.sync.InventoryUpdateService

/**
 * Returns true on every path, even when nothing was processed.
 */
internal suspend fun InventoryUpdateService.updateNearExpiryTransactions(): Boolean {
    // Check if the near expiry module is active.  If it is not, bail out.
    if (!isModuleActive("device_near_expiry")) return true

    val dao = invDb.nearExpiryDao()
    var list = dao.allHeaders
    // When near-expiry data handling is enabled, keep only headers within the post range
    if (db.settingsDao().getInt("NEAR_EXPIRY_DATA_HANDLING", 0) == 1) {
        // The range setting defaults to 7 and is read once per header.
        list = list.filter { header ->
            val postRange = db.settingsDao().getInt("NEAR_EXPIRY_POST_RANGE", 7)
            // Headers with a cycle id that is found for their owner are skipped.
            val isCycleCount = run {
                val cycleId = header.cycleId
                // A null cycle id short-circuits, so such headers are never treated as cycle
                // counts.
                cycleId != null && invDb.transactionHeaderDao.hasItemInCycle(header.ownerId, cycleId)
            }
            dao.existsByStatus(header.id, postRange) && !isCycleCount
        }
    }
    // Process only if there are items remaining in the list
    if (list.isNotEmpty()) {
        InventoryUpdateService.showMessage(this@updateNearExpiryTransactions, "Updating Near Expiry Transactions ")
        dao.processItems(
            this@updateNearExpiryTransactions,
            list,
            true,
            false,
            InventoryUtils.isNotCarriedActive(application)
        )
    }
    return true
}
