/*
 * Serves the POP list screen. It reads POP headers and detail rows from PplusDb, and it retires a
 * header by changing its status rather than removing the row. It builds the PopModel list by
 * keeping only report rows whose promo matches items the store account carries in
 * InventoryModuleDatabase. timeProvider supplies the timestamp for the status change.
 */
package app.promo.repository

import androidx.lifecycle.LiveData
import app.attendance.contract.PageController
import app.attendance.model.AttendanceType
import app.promo.model.PopModel
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PopTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class PopDataSourceImpl (
     private val database: PplusDb,
     private val inventoryDb: InventoryModuleDatabase,
     private val timeProvider: PageController,
) : PopDataSource{

    private val popTransactionDao = database.popTransactionDao()
    private val popDetailDao      = database.popTransactionDetailDao()
    private val titleDao          = database.labelDao()
    private val popManufacturerDao = database.promoItemMapDao()
    private val storeItemDao         = inventoryDb.itemOwnerMappingDao()
    private val itemDao         = inventoryDb.inventoryItemDao()

    override fun getTransaction(itemId: Long): PopTransaction? {
        return popTransactionDao.findById(itemId)
    }

    override fun getTitle(): String? {
        return titleDao.getValueByKey("device_pop", "POP")
    }

    /**
     * The header row stays in the table; only its status and a timestamp formatted as yyyy-MM-dd
     * HH:mm:ss are updated.
     */
    override fun deleteTransaction(transactionId: Long) {
        popTransactionDao.updateStatus(
            transactionId,
            2,
            timeProvider.now().date.formatDateDefault("yyyy-MM-dd HH:mm:ss")
        )
    }

    override fun observeDetails(transactionId: Long): LiveData<List<PopTransactionDetail>> {
        return popDetailDao.observeByTransaction(transactionId)
    }


    override fun hasDetails(transactionId: Long): Boolean {
        return popDetailDao.getByTransaction(transactionId).isNotEmpty()
    }

    override fun getItems(transactionId: Long, accountId: Long): List<PopModel> {
        // The header must exist, or the !! throws. Its transactionDate limits the report rows
        // fetched for this account.
        val transaction = popTransactionDao.findById(transactionId)!!
        val reportItems = popDetailDao.getReportRows(transactionId, accountId, transaction.transactionDate)
        // keep only promos that have at least one matching item in the store
        return reportItems.filter { item ->
            val promoId = item.promoId
            // The value countByPromoId gives for the promo selects which item ids
            // getItemIdsByPromo returns. Through AttendanceType.fromId, it also selects how those
            // ids are matched against the store's items. Types outside the three cases drop the
            // row.
            val type = popManufacturerDao.countByPromoId(promoId)
            val rawItemIds = popManufacturerDao.getItemIdsByPromo(promoId, type)
            when (AttendanceType.fromId(type)) {
                AttendanceType.STORE_SPECIFIC_ITEMS ->
                    storeItemDao.countIdsIn(accountId, rawItemIds) > 0
                // Before counting how many of the ids the account carries, active-item promos
                // narrow the ids with filterActiveItemIds and all-item promos with filterItemIds.
                // A count of zero drops the row.
                AttendanceType.ALL_ACTIVE_STORE_ITEMS -> {
                    val activeItemIds = itemDao.filterActiveItemIds(rawItemIds)
                    storeItemDao.countIdsIn(accountId, activeItemIds) > 0
                }
                AttendanceType.ALL_STORE_ITEMS -> {
                    val itemIds = itemDao.filterItemIds(rawItemIds)
                    storeItemDao.countIdsIn(accountId, itemIds) > 0
                }
                else -> false
            }
        }.map { item ->
            val isUpdated = when {
                (item.type != null) && item.type > 0 ->
                    item.status == 1

                else -> false
            }
            // isUpdated is true only for a positive type with status 1. A null or zero type gives
            // false whatever the status.
            PopModel(
                id = item.id,
                headerId = item.headerId,
                promoId = item.promoId,
                promoName = item.promoName,
                materialId = item.materialId,
                materialName = item.materialName,
                type = item.type,
                isUpdated = isUpdated,
                allocation = item.allocation
            )

        }
    }


}
