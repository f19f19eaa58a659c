/*
 * Manages POP headers for a store account. createTransaction builds a header coded from the
 * account id and the current time. deleteTransaction removes a header together with its details,
 * attachment rows and image files. hasItemsForDate uses the same promo-to-store item matching as
 * PopDataSourceImpl.getItems. User details come from PreferenceStore and the clock from
 * PageController.
 */
package app.promo.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.attendance.contract.PageController
import app.attendance.model.AttendanceType
import AppPreferences.PreferenceStore
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PopTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.io.File

class PopRepositoryImpl(
    private val context: Context,
    private val database: PplusDb,
    private val inventoryDb: InventoryModuleDatabase,
    private val timeProvider: PageController,
    private val preferences: AppPreferences.PreferenceStore
) : PopRepository {

    private val promoDao = database.promoDao()
    private val popDetailDao = database.popTransactionDetailDao()
    private val attachmentDao = database.attachmentDao()
    private val popManufacturerDao = database.promoItemMapDao()
    private val storeItemDao         = inventoryDb.itemOwnerMappingDao()
    private val itemDao         = inventoryDb.inventoryItemDao()

    private val popTransactionDao  = database.popTransactionDao()

    /**
     * The code is the account id followed by a 14-digit yyyyMMddHHmmss timestamp, so account 42
     * gives 42 and then those digits. USER_ID is parsed with toLong, which throws
     * NumberFormatException when the value is not numeric.
     */
    override fun createTransaction(date: String, accountId: Long): PopTransaction? {
        val now = timeProvider.now().date
        val prefix = accountId.toString() + now.formatDateDefault("yyyyMMddHHmmss")
        val transaction = PopTransaction(
            0L,
            0L,
            prefix,
            accountId,
            date,
            preferences.getString("USER_ID", "0").toLong(),
            now.formatDateDefault("yyyy-MM-dd HH:mm:ss"),
            preferences.getString("USER_FULL_NAME", ""),
            now.formatDateDefault("yyyy-MM-dd HH:mm:ss"),
            1,
            0
        )
        // The inserted row is read back by its generated id, so the caller receives the stored
        // values, or null if that read finds nothing.
        val id = popTransactionDao.insertTransaction(transaction)
        return popTransactionDao.findById(id)
    }

    override fun getDetails(transactionId: Long): List<PopTransactionDetail> {
        return popDetailDao.getAllByHeader(transactionId)
    }

    /**
     * Attachments are found through detail ids, so they and their files under filesDir/pop/images
     * must be removed before the detail and header rows are deleted. A file that no longer exists
     * is skipped.
     */
    override fun deleteTransaction(transactionId: Long) {
        val tableId = attachmentDao.getTableId("txn_pop_detail")
        val detailResults = popDetailDao.getByTransaction(transactionId)
        detailResults?.forEach { record ->
            val attachments = attachmentDao.getAttachments(tableId, record.id)
            attachments?.forEach { attachment ->
                attachmentDao.deleteAttachment(attachment.getId())
                val file = File(File(context.filesDir, "pop/images"), attachment.getFilename())
                if (file.exists()) file.delete()
            }
        }
        popDetailDao.deleteById(transactionId)
        popTransactionDao.deleteById(transactionId)
    }

    override fun isSubmitted(transactionId: Long): Boolean =
        popTransactionDao.hasPending(transactionId)

    override fun observeTransactions(accountId: Long): LiveData<List<PopTransaction>> =
        popTransactionDao.observeByActivity(accountId)

    override fun hasItemsForDate(accountId: Long, transactionDate: String): Boolean {
        // Returns true when at least one promo for the account and date matches an item the store
        // carries; with no promo ids, it returns false.
        val promoIds = promoDao.findIdsByStoreAndDate(accountId, transactionDate)
        return promoIds.filter { promoId ->
            val manufacturerId = popManufacturerDao.countByPromoId(promoId)
            val rawItemIds = popManufacturerDao.getItemIdsByPromo(promoId, manufacturerId)
            val type = AttendanceType.fromId(manufacturerId)
            when (type) {
                AttendanceType.STORE_SPECIFIC_ITEMS ->
                    storeItemDao.countIdsIn(accountId, rawItemIds) > 0
                AttendanceType.ALL_ACTIVE_STORE_ITEMS ->  {
                        val activeItemIds = itemDao.filterActiveItemIds(rawItemIds)
                        storeItemDao.countIdsIn(accountId, activeItemIds) > 0
                    }
                AttendanceType.ALL_STORE_ITEMS  ->
                { val itemIds = itemDao.filterItemIds(rawItemIds)
                    storeItemDao.countIdsIn(accountId, itemIds) > 0
                }
                else -> false
            }
        }.isNotEmpty()
    }

    /**
     * A missing code becomes an empty string.
     */
    override fun getReference(transactionId: Long): String =
        popTransactionDao.findCodeById(transactionId).orEmpty()

}
