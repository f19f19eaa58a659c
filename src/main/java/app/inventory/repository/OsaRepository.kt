/*
 * Declares the data access an OSA screen needs. This covers reading cycles and configuration
 * values; paging items, brands and categories by offset, limit and search text; and creating,
 * updating or removing transaction headers and details for a cycle and store. OsaRepositoryImpl
 * maps each method to one or a few DAO calls.
 */
package app.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.cache.model2.OsaDetailsListItem
import app.cache.model2.OsaHeaderListItem
import app.inventory.model2.Campaign
import app.inventory.model2.FreshnessCode
import app.inventory.model2.NamedCode
import app.inventory.model2.Reason
import app.inventory.model2.StockStatusReason
import app.inventory.osa.model.OsaItem
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

interface OsaRepository {

    /**
     * Nullable; OsaRepositoryImpl returns null whenever locking is disabled.
     */
    fun getLockTimeText(cycleId: Long?): String?
    fun getPostRange(): Int
    fun canEditCycle(cycleId: Long?): Boolean
    fun getHeaderForCycle(cycleId: Long, storeId: Long?): TransactionOsaHeader?
    fun getBackdateCycles(): List<Campaign>
    fun isLockingEnabled(): Boolean
    fun isCycleLocked(cycleId: Long?): Boolean
    fun hasOsaTransaction(cycleId: Long?, storeId: Long): Boolean
    fun getCycleNote(cycleId: Long): String
    fun setHeaderState(headerId: Long, status: Int)
    fun submitOsaTransaction(context: Context, cycleId: Long?, storeId: Long)
    /**
     * Returns LiveData, so callers observe it to receive the header list as it changes rather than
     * calling again.
     */
    fun observeHeaders(context: Context, storeId: Long?): LiveData<List<OsaHeaderListItem>>
    fun clearCycleData(cycleId: Long)
    fun insertOsaHeader(header: TransactionOsaHeader): Long
    fun getDefaultState(): Int
    fun getCycleForDate(type: Int, date: String): Campaign?
    fun getOsaStatuses(): List<StockStatusReason>
    fun getSerialNumber(itemId: Long): String
    fun getActiveReasons(): List<Reason>
    fun updateHeaderStatus(cycleId: Long?, status: Long)
    fun getCategories(cycleId: Long, offset: Int, limit: Int, search: String?): List<FreshnessCode>
    fun getCycleByPosition(position: Int): Campaign?
    fun countOpenTransactions(storeId: Long, headerId: Long): Long
    fun countOsaTransactions(storeId: Long, headerId: Long): Long
    fun searchOsaItemsFiltered(cycleId: Long, storeId: Long, searchQuery: String, offset: Int, limit: Int, search: String?): List<OsaDetailsListItem>
    fun searchOsaItems(cycleId: Long, storeId: Long, searchQuery: String, offset: Int, limit: Int, search: String?): List<OsaDetailsListItem>
    fun getHeader(cycleId: Long): TransactionOsaHeader?
    fun getBrands(cycleId: Long, offset: Int, limit: Int, search: String?): List<NamedCode>
    /**
     * Both the list and its elements are nullable, so callers must handle either being null.
     */
    fun getItemDetails(cycleId: Long, storeId: Long, all: Boolean): List<OsaItem?>?
    fun updateOsaItem(cycleId: Long, storeId: Long, detailId: Long, reasonId: Long?)
}
