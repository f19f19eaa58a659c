/*
 * Inventory download counts as idle only while DOWNLOAD_ITEM is 0.
 */
package app.sync.inventory

import com.peldato.pplus2.sync.SyncServiceV2

class IsInventoryDownloadIdle(
    val service: SyncServiceV2,
) {
    suspend operator fun invoke(): Boolean = service.invDb.configDao().getInt("DOWNLOAD_ITEM", 0) == 0
}
